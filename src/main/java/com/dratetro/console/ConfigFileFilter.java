package com.dratetro.console;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and configuration files (.xml and .tld).
 */
public class ConfigFileFilter extends FileFilter
{
	public boolean accept(File file)
	{
		String extension = FileUtil.getFileExtension(file.getName());
		return file.isDirectory() || extension.equalsIgnoreCase("xml") || extension.equalsIgnoreCase("tld");
	}
	
	public String getDescription()
	{
		return "Config Files (*.xml, *.tld)";
	}
}
