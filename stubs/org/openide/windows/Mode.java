// Stand-in for the NetBeans Open APIs (openide): an area of a workspace and the windows docked
// into it; nothing is drawn on screen.
package org.openide.windows;

import java.util.ArrayList;
import java.util.List;

public class Mode {

	private final List components = new ArrayList();

	Mode() {
	}

	/** Docks the window here, moving it out of any other mode. */
	public void dockInto(TopComponent component) {
		if (component.mode != this) {
			if (component.mode != null) {
				component.mode.undock(component);
			}
			components.add(component);
			component.mode = this;
		}
	}

	/** The windows docked here, in docking order. */
	public TopComponent[] getTopComponents() {
		return (TopComponent[]) components.toArray(new TopComponent[components.size()]);
	}

	void undock(TopComponent component) {
		components.remove(component);
		component.mode = null;
	}
}
