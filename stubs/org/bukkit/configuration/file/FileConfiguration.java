// Stand-in for the Bukkit server API: a configuration of nested sections addressed by dotted paths, saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	/** The options are kept on the configuration itself. */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** The stored value, or while none is stored the default. */
	private Object get(String path) {
		Object v = stored(path);
		return v == null ? defaults.get(path) : v;
	}

	private Object stored(String path) {
		Object v = root;
		for (String key : path.split("\\.")) {
			v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
		}
		return v;
	}

	/** Creates missing sections on the way, and replaces a value that stands where a section must go. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null || v instanceof Map ? null : String.valueOf(v);
	}

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public double getDouble(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
	}

	public boolean getBoolean(String path) {
		Object v = get(path);
		return v instanceof Boolean && (Boolean) v;
	}

	/** Writes the file, creating missing parent folders; with copyDefaults unset keys get their defaults. */
	public void save(File file) throws IOException {
		if (copyDefaults) {
			for (Map.Entry<String, Object> d : defaults.entrySet()) {
				if (stored(d.getKey()) == null) {
					set(d.getKey(), d.getValue());
				}
			}
		}
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, w);
		}
	}
}
