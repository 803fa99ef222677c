package com.dratetro.console;

/**
 * Utility class with methods for file names.
 */
public class FileUtil
{
	/**
	 * Retrieves the extension of a file name: the text after its last dot.
	 * @param fileName File name.
	 * @return Extension without the dot; an empty string if the name has no dot,
	 * null for a null name.
	 */
	public static String getFileExtension(String fileName)
	{
		if (fileName == null) {
			return null;
		}
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? "" : fileName.substring(dot + 1);
	}
}
