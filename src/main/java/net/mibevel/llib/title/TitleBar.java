/*
 * Builds a title or subtitle packet once, using reflection on the server's internal classes, and
 * sends that same packet to any player it is given. The text is colour-translated by CC before it
 * is wrapped in a chat component. Reflective failures are rethrown unchecked through SneakyThrows.
 */
package net.mibevel.llib.title;

import java.lang.reflect.Field;

import lombok.SneakyThrows;

import net.mibevel.llib.LyraPlugin;
import net.mibevel.llib.reflection.ReflectionUtil;
import net.mibevel.llib.utils.CC;

import org.bukkit.entity.Player;

public class TitleBar {

    public final LyraPlugin plugin = LyraPlugin.getLyraPlugin();
    private final String title;
    private final Object titlePacket;


    @SneakyThrows
    public TitleBar(String title, boolean subtitle) {
        this.title = title;
        Class<?> enumTitleAction = ReflectionUtil.getNMSClass("PacketPlayOutTitle.EnumTitleAction");
        // When the flag is true this uses the second constant of the title action enum, and the
        // first constant otherwise.
        this.titlePacket = ReflectionUtil.getNMSClass("PacketPlayOutTitle")
                .getConstructor(enumTitleAction, ReflectionUtil.getNMSClass("IChatBaseComponent"))
                .newInstance(subtitle ? enumTitleAction.getEnumConstants()[1] : enumTitleAction.getEnumConstants()[0], getChatComponentText(title));
    }

    @SneakyThrows
    public void sendPacket(Player player) {
        // The packet is sent through the player's handle and its playerConnection field, which are
        // looked up by name at run time.
        Object entityPlayer = player.getClass().getMethod("getHandle").invoke(player);

        Field field = entityPlayer.getClass().getField("playerConnection");
        field.setAccessible(true);

        Object playerConnection = field.get(entityPlayer);

        playerConnection.getClass().getMethod("sendPacket", ReflectionUtil.getNMSClass("Packet"))
                .invoke(playerConnection, titlePacket);
    }

    @SneakyThrows
    public Object getChatComponentText(String text) {
        return ReflectionUtil.getNMSClass("ChatComponentText")
                .getConstructor(String.class)
                .newInstance(CC.translate(text));
    }

    public LyraPlugin getPlugin() {
        return plugin;
    }

    public String getTitle() {
        return title;
    }

    public Object getTitlePacket() {
        return titlePacket;
    }
}
