// Stand-in for the NetBeans Open APIs (openide): the file extensions a loader takes.
package org.openide.loaders;

import java.util.HashSet;
import java.util.Set;

import org.openide.filesystems.FileObject;

public class ExtensionList {

	private final Set extensions = new HashSet();

	/** Adds an extension without its dot, e.g. "xml". */
	public void addExtension(String ext) {
		extensions.add(ext);
	}

	public boolean isRegistered(FileObject fo) {
		return extensions.contains(fo.getExt());
	}
}
