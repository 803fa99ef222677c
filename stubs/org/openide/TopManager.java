// Stand-in for the NetBeans Open APIs (openide): the IDE's central manager, reduced to its
// window manager.
package org.openide;

import org.openide.windows.WindowManager;

public class TopManager {

	private static final TopManager DEFAULT = new TopManager();

	private final WindowManager windowManager = new WindowManager();

	public static TopManager getDefault() {
		return DEFAULT;
	}

	public WindowManager getWindowManager() {
		return windowManager;
	}
}
