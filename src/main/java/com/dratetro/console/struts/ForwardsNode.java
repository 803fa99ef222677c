package com.dratetro.console.struts;

import javax.swing.tree.MutableTreeNode;

import org.jdom.Element;

/**
 * Tree node that owns forward elements. Its children are addressed by index.
 */
public interface ForwardsNode extends MutableTreeNode {
	public void addForward(String name, String path, boolean redirect);
	public Element getElement();
	public void removeChild(int index);
	public void moveChildUp(int index);
	public void moveChildDown(int index);
}
