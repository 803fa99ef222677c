package com.dratetro.console.struts.tiles;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;

import org.jdom.Element;

/**
 * Tree node wrapping one add element of a putList.
 */
public class AddNode extends Node implements ChildNode {
  private Element element;

  public AddNode(Element element) {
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
    return AddView.class;
  }
}
