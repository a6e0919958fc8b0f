package net.mibevel.llib.redis.subscribtion;

/**
 * Marks an object whose {@link IncomingMessage} methods are registered with LyraPlugin.registerSubscriber.
 */
public interface JedisSubscriber {
}
