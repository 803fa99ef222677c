/*
 * Tree node contract for an element that holds exception children, letting views add, remove and
 * reorder them by index.
 */
package com.dratetro.console.struts;

import javax.swing.tree.MutableTreeNode;

import org.jdom.Element;

public interface ExceptionsNode extends MutableTreeNode {
	public void addException(String type, String key);
	public Element getElement();
	public void removeChild(int index);
	public void moveChildUp(int index);
	public void moveChildDown(int index);
}
