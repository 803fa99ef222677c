// Stand-in for the NetBeans Open APIs (openide): the IDE's window system, here one workspace.
package org.openide.windows;

public class WindowManager {

	private final Workspace currentWorkspace = new Workspace();

	public Workspace getCurrentWorkspace() {
		return currentWorkspace;
	}
}
