// Stand-in for the NetBeans Open APIs (openide): a node of the IDE's explorer, reduced to its
// display name, its children and the Cookie marker.
package org.openide.nodes;

public abstract class Node {

	/** Marker of the capabilities (open, edit, save, ...) a node or data object offers. */
	public static interface Cookie {
	}

	private final Children children;

	protected Node(Children children) {
		this.children = children;
	}

	public abstract String getDisplayName();

	public boolean isLeaf() {
		return children == Children.LEAF;
	}
}
