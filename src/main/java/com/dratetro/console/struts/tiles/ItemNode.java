package com.dratetro.console.struts.tiles;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;

import org.jdom.Element;

/**
 * Tree node wrapping one item element of a putList.
 */
public class ItemNode extends Node implements ChildNode {
  private Element element;

  public ItemNode(Element element) {
    this.element = element;
  }

  public Element getElement() {
    return element;
  }

  /**
   * The label is the value attribute.
   */
  public String toString() {
    return element.getAttributeValue("value");
  }

  public String getIconPath() {
    return null;
  }

  public Class getViewClass() {
    return ItemView.class;
  }
}
