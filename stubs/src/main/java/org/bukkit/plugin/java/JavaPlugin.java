// A stand-in for the server's API: the config lives in plugins/<name from plugin.yml>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private FileConfiguration config;

    public void onEnable() {
    }

    public void saveDefaultConfig() {
        File file = getConfigFile();

        if(!file.exists()) {
            file.getParentFile().mkdirs();

            try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(in, file.toPath());
            } catch(IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public FileConfiguration getConfig() {
        if(config == null) {
            // A missing file throws here; Bukkit loads an empty config instead.
            try(InputStream in = new FileInputStream(getConfigFile())) {
                config = new FileConfiguration(new Yaml().load(in));
            } catch(IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        return config;
    }

    private File getConfigFile() {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        return new File("plugins/" + description.get("name"), "config.yml");
    }
}
