package com.dratetro.console;

/**
 * Utility class with methods for manipulating strings.
 */
public class StringUtil
{
	/**
	 * Determines if the string is null or has zero characters in it.
	 * @param str String to check.
	 * @return True if string is null or has zero characters in it;
	 * otherwise false.
	 */
	public static boolean isEmpty(String str)
	{
		// Only null and "" count as empty; a whitespace-only string does not.
		return (str == null || str.length() < 1);
	}
}
