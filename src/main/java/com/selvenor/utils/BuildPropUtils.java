/*
 * Reads the system partition's build.prop into a Properties table once, at construction, and
 * forwards every query to that table. An existing instance does not see later changes to the file.
 */
package com.selvenor.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildPropUtils {

	private final Properties properties;

	/**
	 * Private, so instances come only from newInstance. A missing or unreadable file makes
	 * construction throw IOException.
	 */
	private BuildPropUtils() throws IOException {
		properties = new Properties();

		InputStream in = new FileInputStream(new File(Environment
				.getRootDirectory(), "build.prop"));
		try {
			properties.load(in);
		} finally {
			// The finally block closes the stream even when load throws.
			in.close();
		}
	}

	public static BuildPropUtils newInstance() throws IOException {
		return new BuildPropUtils();
	}

	public boolean containsKey(Object key) {
		return properties.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return properties.containsValue(value);
	}

	public Set<Map.Entry<Object, Object>> entrySet() {
		return properties.entrySet();
	}

	public String getProperty(String name) {
		// Null when the key is absent; the two-argument form returns defaultValue instead.
		return properties.getProperty(name);
	}

	public String getProperty(String name, String defaultValue) {
		return properties.getProperty(name, defaultValue);
	}

	public boolean isEmpty() {
		return properties.isEmpty();
	}

	public Enumeration<Object> keys() {
		return properties.keys();
	}

	public Set<Object> keySet() {
		return properties.keySet();
	}

	public int size() {
		return properties.size();
	}

	public Collection<Object> values() {
		return properties.values();
	}

}
