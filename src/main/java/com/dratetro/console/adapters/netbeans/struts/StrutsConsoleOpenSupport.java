/*
 * Opens a Struts config file in the console window rather than a text editor: the support is bound
 * to the primary entry, and each top component it creates is a StrutsConsolePanel for the kept
 * data object.
 */
package com.dratetro.console.adapters.netbeans.struts;

import org.openide.cookies.OpenCookie;
import org.openide.loaders.OpenSupport;
import org.openide.windows.CloneableTopComponent;

public class StrutsConsoleOpenSupport extends OpenSupport implements OpenCookie {

	private StrutsConsoleDataObject dataObject;

	public StrutsConsoleOpenSupport(StrutsConsoleDataObject obj) {
		super(obj.getPrimaryEntry());
		this.dataObject = obj;
	}

	protected CloneableTopComponent createCloneableTopComponent() {
		return new StrutsConsolePanel(this.dataObject);
	}

}
