// Stand-in for the NetBeans Open APIs (openide): a workspace of the window system, holding the
// IDE's "editor" mode (the area where documents open).
package org.openide.windows;

import java.util.HashMap;
import java.util.Map;

public class Workspace {

	private final Map modes = new HashMap();

	Workspace() {
		modes.put("editor", new Mode());
	}

	/** The mode of the given name, or null when the workspace has none. */
	public Mode findMode(String name) {
		return (Mode) modes.get(name);
	}
}
