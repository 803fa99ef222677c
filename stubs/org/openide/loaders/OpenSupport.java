// Stand-in for the NetBeans Open APIs (openide): opens a data object in a window the subclass
// makes, keeping the one window while it is open.
package org.openide.loaders;

import org.openide.windows.CloneableTopComponent;

public abstract class OpenSupport {

	private CloneableTopComponent component;

	/** The entry of the file to open; the window itself comes from the subclass. */
	public OpenSupport(MultiDataObject.Entry entry) {
	}

	protected abstract CloneableTopComponent createCloneableTopComponent();

	/** Makes a window unless one is open, and opens it. */
	public void open() {
		if (component == null || !component.isOpened()) {
			component = createCloneableTopComponent();
		}
		component.open();
	}
}
