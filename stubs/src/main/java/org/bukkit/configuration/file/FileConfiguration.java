// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values under paths whose parts are joined by '.'. A value missing here is read from the
 * defaults; with copyDefaults on, the defaults are also saved and count as set.
 */
public abstract class FileConfiguration {
	protected Map<String, Object> values = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() { return options; }

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

	public Object get(String path) {
		Object value = find(values, path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean isSet(String path) {
		return find(values, path) != null || (options.copyDefaults && defaults != null && defaults.isSet(path));
	}

	/** A null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] parts = path.split("\\.");
		Map<String, Object> map = values;
		for (int i = 0; i < parts.length - 1; i++) {
			Object next = map.get(parts[i]);
			if (!(next instanceof Map)) {
				if (value == null) return;
				next = new LinkedHashMap<String, Object>();
				map.put(parts[i], next);
			}
			map = (Map<String, Object>) next;
		}
		if (value == null) map.remove(parts[parts.length - 1]);
		else map.put(parts[parts.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (get(path) instanceof List) {
			// Every element becomes a string here, whatever its type, and a null element becomes
			// "null". Bukkit's getStringList keeps only strings and primitive wrappers, and it
			// skips maps, lists, nulls and other objects.
			for (Object o : (List<?>) get(path)) list.add(String.valueOf(o));
		}
		return list;
	}

	public boolean getBoolean(String path) { return get(path) instanceof Boolean && (Boolean) get(path); }

	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }

	public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }

	/** Writes the file, creating its folders. */
	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
		Map<String, Object> saved = values;
		if (options.copyDefaults && defaults != null) {
			saved = merge(defaults.values, values);
		}
		Files.write(file.toPath(), saveToString(saved).getBytes(StandardCharsets.UTF_8));
	}

	protected abstract String saveToString(Map<String, Object> map);

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> result = new LinkedHashMap<String, Object>(under);
		for (Map.Entry<String, Object> e : over.entrySet()) {
			Object below = result.get(e.getKey());
			result.put(e.getKey(), below instanceof Map && e.getValue() instanceof Map
					? merge((Map<String, Object>) below, (Map<String, Object>) e.getValue()) : e.getValue());
		}
		return result;
	}

	private static Object find(Map<String, Object> map, String path) {
		Object value = map;
		for (String part : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(part);
		}
		return value;
	}
}
