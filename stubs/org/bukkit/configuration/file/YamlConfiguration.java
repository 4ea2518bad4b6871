// Stand-in for the Bukkit server API: loads a YAML file into a configuration; a missing or empty file gives an empty one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				// Malformed YAML throws here; a server logs it and returns the empty
				// configuration.
				Object data = new Yaml().load(r);
				if (data instanceof Map) {
					config.root = section((Map<?, ?>) data);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/** Keys are read as text, so a key written as 1 is found under "1". */
	private static Map<String, Object> section(Map<?, ?> data) {
		Map<String, Object> s = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : data.entrySet()) {
			Object v = e.getValue();
			s.put(String.valueOf(e.getKey()), v instanceof Map ? section((Map<?, ?>) v) : v);
		}
		return s;
	}
}
