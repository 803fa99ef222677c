// Stand-in for the NetBeans Open APIs (openide): the object the IDE keeps for a recognised file,
// with its modified flag (announced as the property "modified"), its node and its cookies.
package org.openide.loaders;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.filesystems.FileObject;
import org.openide.nodes.Node;

public abstract class DataObject {

	private final FileObject primaryFile;
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private boolean modified;
	private Node nodeDelegate;

	protected DataObject(FileObject primaryFile) {
		this.primaryFile = primaryFile;
	}

	public FileObject getPrimaryFile() {
		return primaryFile;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		if (this.modified != modified) {
			this.modified = modified;
			changes.firePropertyChange("modified", !modified, modified);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	/** The node made once by createNodeDelegate. */
	public final Node getNodeDelegate() {
		if (nodeDelegate == null) {
			nodeDelegate = createNodeDelegate();
		}
		return nodeDelegate;
	}

	protected abstract Node createNodeDelegate();

	/** The cookie of the given class this object offers, or null. */
	public abstract Node.Cookie getCookie(Class type);
}
