// Stand-in for the NetBeans Open APIs (openide): a window of the IDE, a Swing component that is
// opened and closed in the window system and saved between sessions under its name.
package org.openide.windows;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.JComponent;

public class TopComponent extends JComponent implements Externalizable {

	Mode mode;
	private boolean opened;

	public TopComponent() {
	}

	/** Opens the window in the current workspace. */
	public void open() {
		open(null);
	}

	/** Opens the window; null stands for the current workspace. */
	public void open(Workspace workspace) {
		opened = true;
	}

	public final boolean isOpened() {
		return opened;
	}

	/** Closes the window, undocking it, unless it refuses; returns whether it is closed. */
	public final boolean close() {
		if (opened) {
			if (!canClose()) {
				return false;
			}
			opened = false;
			if (mode != null) {
				mode.undock(this);
			}
		}
		return true;
	}

	boolean canClose() {
		return true;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(getName());
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		setName((String) in.readObject());
	}
}
