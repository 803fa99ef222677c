// Stand-in for the NetBeans Open APIs (openide): a data loader, which the IDE asks for each file
// (findDataObject) whether it claims it and, if so, for the data object that represents it.
package org.openide.loaders;

import java.io.IOException;

import org.openide.filesystems.FileObject;
import org.openide.util.actions.SystemAction;

public abstract class MultiFileLoader {

	private final Class representationClass;

	/** Initializes the loader at once, as the IDE does when it first uses it. */
	protected MultiFileLoader(Class representationClass) {
		this.representationClass = representationClass;
		initialize();
	}

	protected void initialize() {
	}

	/** The primary file of the object the given file belongs to, or null when not claimed. */
	protected abstract FileObject findPrimaryFile(FileObject fo);

	protected abstract MultiDataObject createMultiObject(FileObject primaryFile)
			throws DataObjectExistsException, IOException;

	protected String defaultDisplayName() {
		return representationClass.getName();
	}

	protected SystemAction[] defaultActions() {
		return new SystemAction[0];
	}

	/** The file type's name the IDE shows. */
	public final String getDisplayName() {
		return defaultDisplayName();
	}

	/** The actions of the objects' popup menu; null entries are separators. */
	public final SystemAction[] getActions() {
		return defaultActions();
	}

	/**
	 * The IDE's call for each file: a new data object when this loader claims the file, else
	 * null. The stand-in keeps no pool of the objects made.
	 */
	public final DataObject findDataObject(FileObject fo) throws IOException {
		FileObject primaryFile = findPrimaryFile(fo);
		return primaryFile == null ? null : createMultiObject(primaryFile);
	}
}
