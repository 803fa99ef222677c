package com.dratetro.console;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Utility class for handling resourced.
 */
public class ResourceManager
{
	/**
	 * Base path from where all resources are located.
	 */
	public final static String RESOURCE_PATH =
		"/com/dratetro/console/resources";
	
	/**
	 * Map of ResourceBundle objects that have been loaded.  Cached for
	 * performance reasons.
	 */
	private static HashMap bundleCache = null;
	/**
	 * Map of Icon objects that have been loaded.  Cached for performance
	 * reasons.
	 */
	private static HashMap iconCache = null;

	/**
	 * Private constructor to prevent object instantiation.
	 */
	private ResourceManager() {}

	/**
	 * Retrieves the string for a specified key from a bundle.
	 * @param bundleName Name of bundle to load key from.
	 * @param key Key to retrieve string for.
	 * @return String for the specified key.
	 */
	public static String getString(String bundleName, String key)
	{
		// The cache is built on first use.
		if (bundleCache == null) {
			bundleCache = new HashMap();
		}
		
		ResourceBundle bundle = (ResourceBundle)bundleCache.get(bundleName);
		if (bundle == null) {
			// getBundle throws MissingResourceException for an unknown bundle, and nothing is
			// cached then.
			bundle = ResourceBundle.getBundle(bundleName);
			bundleCache.put(bundleName, bundle);
		}
		
		// A missing key yields an empty string instead of an exception, so absent text shows as
		// blank.
		String value = "";
		try {
			value = bundle.getString(key);
		} catch (Exception ex) {}
		
		return value;
	}

	/**
	 * Retrieves an icon with the given path.
	 * @param path Path of icon to retrieve.
	 * @return Icon with the specified path.
	 */
	public static Icon getIcon(String path)
	{
		if (iconCache == null) {
			iconCache = new HashMap();
		}
		
		Icon icon = (Icon)iconCache.get(path);
		if (icon == null) {
			// The path is resolved through this class's getResource, so a path starting with "/"
			// is absolute on the classpath, e.g. RESOURCE_PATH + "/name.gif". The class is looked
			// up once and kept in resourceManagerClass.
			icon = new ImageIcon(
				(resourceManagerClass == null ?
				 (resourceManagerClass =
				  loadClassByName("com.dratetro.console.ResourceManager")) :
				 resourceManagerClass).getResource(path));
			iconCache.put(path, icon);
		}
		
		return icon;
	}

	static Class resourceManagerClass;

	static Class loadClassByName(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// Turns the checked exception into an Error, so callers need not handle it.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
