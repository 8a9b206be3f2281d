// Stand-in for the Bukkit API, not Bukkit itself: a plug-in's config.yml, read with SnakeYAML. A key the
// file lacks reads the value of the defaults, the config.yml bundled in the plug-in's jar.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration {

	private final Object values;
	private final Object defaults;

	/** Both are what SnakeYAML loaded: nested maps, or null for an empty or missing file. */
	public FileConfiguration(Object values, Object defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	private Object Get(String path) {
		Object value = Find(values, path);
		return value != null ? value : Find(defaults, path);
	}

	/** Follows a dotted path such as "Text.ConfigLoaded" through the nested maps. */
	private static Object Find(Object node, String path) {
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/** A number reads as its text, so "Version: 1.0" reads "1.0"; null when missing. */
	public String getString(String path) {
		Object value = Get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		Object value = Get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public int getInt(String path) {
		Object value = Get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = Get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}
