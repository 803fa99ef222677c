/*
 * Tree node that can add a named putList child and expose its element.
 */
package com.dratetro.console.struts.tiles;

import javax.swing.tree.MutableTreeNode;

import org.jdom.Element;

public interface PutListsNode extends MutableTreeNode {
    public void addPutList(String name);
    public Element getElement();
}
