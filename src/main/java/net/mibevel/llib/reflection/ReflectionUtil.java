package net.mibevel.llib.reflection;

import org.bukkit.Bukkit;

public class ReflectionUtil {

    // The version, such as v1_8_R3, ends the server class's package. Nested classes take a dot.
    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        String version = packageName.substring(packageName.lastIndexOf('.') + 1);

        return Class.forName("net.minecraft.server." + version + "." + name.replace('.', '$'));
    }
}
