package com.dratetro.console;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * A class for saving and loading user preferences.
 */
public abstract class Preferences implements Serializable
{
	/**
	 * Application window location configuration key.
	 */
	public static final String CONFIG_WINDOW_LOCATION = "WINDOW_LOCATION";
	/**
	 * Application window size configuration key.
	 */
	public static final String CONFIG_WINDOW_SIZE = "WINDOW_SIZE";
	/**
	 * Recent files list configuration key.
	 */
	public static final String CONFIG_RECENT_FILES = "RECENT_FILES";
	/**
	 * Look and feel configuration key.
	 */
	public static final String CONFIG_LOOK_AND_FEEL = "LOOK_AND_FEEL";
	
	/**
	 * Output options pretty output enabled key.
	 */
	public static final String CONFIG_PRETTY_OUTPUT_ENABLED = "PRETTY_OUTPUT_ENABLED";
	/**
	 * Output options newline key.
	 */
	public static final String CONFIG_NEWLINE_TYPE = "NEWLINE_TYPE";
	/**
	 * Output options 'between' number key.
	 */
	public static final String CONFIG_BETWEEN_NUMBER = "BETWEEN_NUMBER";
	/**
	 * Output options indent number key.
	 */
	public static final String CONFIG_INDENT_NUMBER = "INDENT_NUMBER";
	/**
	 * Output options indent type key.
	 */
	public static final String CONFIG_INDENT_TYPE = "INDENT_TYPE";
	/**
	 * Output options attributes on new lines key.
	 */
	public static final String CONFIG_ATTRIBUTES_ON_NEW_LINES =
		"ATTRIBUTES_ON_NEW_LINES";
	/**
	 * Output options expand empty elements key.
	 */
	public static final String CONFIG_EXPAND_EMPTY_ELEMENTS =
		"EXPAND_EMPTY_ELEMENTS";
	/**
	 * Output options "System Default" string key.
	 */
	public static final String CONFIG_NEWLINE_DEFAULT = "System Default";
	/**
	 * Output options "DOS/Windows (\r\n)" string key.
	 */
	public static final String CONFIG_NEWLINE_WINDOWS = "DOS/Windows (\\r\\n)";
	/**
	 * Output options "Unix (\n)" string key.
	 */
	public static final String CONFIG_NEWLINE_UNIX = "Unix (\\n)";
	/**
	 * Output options "Mac (\r)" string key.
	 */
	public static final String CONFIG_NEWLINE_MAC = "Mac (\\r)";
	
	/**
	 * Holds all of the preferences.
	 */
	private HashMap properties;
	
	/**
	 * Retrieves the name of the preferences file.
	 * @return Name of the preferences file.
	 */
	protected abstract String getFileName();

	/**
	 * Initializes a Preferences object.
	 */
	public Preferences()
	{
		// Start from an empty map so that a missing or unreadable file leaves no preferences
		// rather than a null map.
		properties = new HashMap();
		
		try {
			// load() calls the abstract getFileName() from this constructor, before subclass
			// fields are initialized, so getFileName() must return a value that does not depend on
			// instance fields.
			load();
		} catch (Exception ex) {
			// Any failure while reading or casting the stored map discards it and starts over
			// empty; the exception is not reported.
			properties = new HashMap();
		}
	}
	
	/**
	 * Returns the property value associated with the specified key.
	 * @param property Key to retrieve value for.
	 * @return Value associated with the specified key.
	 */
	public Object get(String property)
	{
		// Returns null for a key that was never set; callers cast the value to the type they
		// stored.
		return properties.get(property);
	}
	
	/**
	 * Sets the key and value for a property.
	 * @param property Name of the property to set.
	 * @param value New value of the property.
	 */
	public void set(String property, Object value)
	{
		// Replaces any earlier value; nothing reaches disk until save() is called.
		properties.put(property, value);
	}
	
	/**
	 * Loads a set of preferences.
	 * @throws Exception Thrown if unable to load preferences.
	 */
	public void load() throws Exception
	{
		File configFile = new File(System.getProperty("user.home") +
			File.separator + getFileName());
		// A missing or unreadable file is not an error; the current properties are kept unchanged.
		if (!configFile.exists() || !configFile.canRead()) {
			return;
		}
		
		ObjectInputStream ois = new ObjectInputStream(
			new FileInputStream(configFile));
		try {
			// Replaces the whole map; a file holding anything but a HashMap throws
			// ClassCastException. The stream is closed even when reading fails.
			properties = (HashMap)ois.readObject();
		} finally {
			ois.close();
		}
	}
	
	/**
	 * Saves the preferences.
	 * @throws Exception Thrown if unable to save preferences.
	 */
	public void save() throws Exception
	{
		File configFile = new File(System.getProperty("user.home") +
			File.separator + getFileName());
		ObjectOutputStream oos = new ObjectOutputStream(
			new FileOutputStream(configFile));
		try {
			// The map is written as one serialized object, so every stored value must be
			// Serializable; the stream is closed even when writing fails.
			oos.writeObject(properties);
		} finally {
			oos.close();
		}
	}
}
