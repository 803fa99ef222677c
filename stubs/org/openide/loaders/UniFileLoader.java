// Stand-in for the NetBeans Open APIs (openide): a loader of single files, chosen by extension.
package org.openide.loaders;

import org.openide.filesystems.FileObject;

public abstract class UniFileLoader extends MultiFileLoader {

	// No initializer: initialize(), run by the superclass constructor, may already have set it.
	private ExtensionList extensions;

	protected UniFileLoader(Class representationClass) {
		super(representationClass);
	}

	public void setExtensions(ExtensionList extensions) {
		this.extensions = extensions;
	}

	/** The file itself when its extension is in the list, else null. */
	protected FileObject findPrimaryFile(FileObject fo) {
		return extensions != null && extensions.isRegistered(fo) ? fo : null;
	}
}
