// Stand-in for the NetBeans Open APIs (openide): a window that may have clones; the stand-in
// makes no clones, so closing always closes the last one and asks closeLast.
package org.openide.windows;

import org.openide.loaders.DataObject;

public class CloneableTopComponent extends TopComponent {

	public CloneableTopComponent() {
	}

	/** A window on the data object, named after its node. */
	public CloneableTopComponent(DataObject dataObject) {
		setName(dataObject.getNodeDelegate().getDisplayName());
	}

	boolean canClose() {
		return closeLast();
	}

	/** Asked before the last window closes; false keeps it open. */
	protected boolean closeLast() {
		return true;
	}
}
