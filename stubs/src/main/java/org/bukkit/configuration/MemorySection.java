// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
// Values under dotted paths; a nested map is a section.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();

	/** The keys of this level in order; deep adds each section's keys, as dotted paths, after it. */
	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof MemorySection) {
				for (String key : ((MemorySection) entry.getValue()).getKeys(true)) keys.add(entry.getKey() + "." + key);
			}
		}
		return keys;
	}

	/**
	 * A missing path gives null here; Bukkit's MemorySection first falls back to the
	 * configuration's defaults.
	 */
	public Object get(String path) {
		if (path.isEmpty()) return this;
		int dot = path.indexOf('.');
		if (dot < 0) return map.get(path);
		Object child = map.get(path.substring(0, dot));
		return child instanceof MemorySection ? ((MemorySection) child).get(path.substring(dot + 1)) : null;
	}

	/**
	 * The separator is always a dot here; Bukkit's can be changed in the configuration's options.
	 */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) map.remove(path);
			else map.put(path, value);
			return;
		}
		Object child = map.get(path.substring(0, dot));
		if (!(child instanceof MemorySection)) {
			if (value == null) return;
			child = new MemorySection();
			map.put(path.substring(0, dot), child);
		}
		((MemorySection) child).set(path.substring(dot + 1), value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	protected void fill(Map<?, ?> values) {
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				MemorySection child = new MemorySection();
				child.fill((Map<?, ?>) value);
				value = child;
			}
			map.put(String.valueOf(entry.getKey()), value);
		}
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			values.put(entry.getKey(), value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
		}
		return values;
	}
}
