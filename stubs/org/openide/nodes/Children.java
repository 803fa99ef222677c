// Stand-in for the NetBeans Open APIs (openide): the children of a node; only LEAF (none) is used.
package org.openide.nodes;

public abstract class Children {

	public static final Children LEAF = new Children() {
	};
}
