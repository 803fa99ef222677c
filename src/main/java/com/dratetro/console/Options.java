package com.dratetro.console;

/**
 * Choices offered for the output options.
 */
public class Options
{
	/**
	 * Newline types, as stored under Preferences.CONFIG_NEWLINE_TYPE.
	 */
	public static final String[] NEWLINES = {
		Preferences.CONFIG_NEWLINE_DEFAULT,
		Preferences.CONFIG_NEWLINE_WINDOWS,
		Preferences.CONFIG_NEWLINE_UNIX,
		Preferences.CONFIG_NEWLINE_MAC
	};
	
	/**
	 * Indentation types, as stored under Preferences.CONFIG_INDENT_TYPE: "spaces" indents with
	 * spaces, anything else with tabs.
	 */
	public static final String[] INDENTATIONS = {
		"spaces",
		"tabs"
	};
	
	/**
	 * Private constructor to prevent object instantiation.
	 */
	private Options() {}
}
