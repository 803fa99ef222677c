package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;

import org.jdom.Element;

/**
 * Tree node wrapping one forward element, global or under an action.
 */
public class ForwardNode extends Node implements ChildNode {
  private Element element;

  public ForwardNode(Element element) {
    this.element = element;
  }

  public Element getElement() {
    return element;
  }

  /**
   * The label is the name attribute, or "[nameless]" when that attribute is missing or empty.
   */
  public String toString() {
    String name = element.getAttributeValue("name");
    return (name == null || name.length() < 1) ? "[nameless]" : name;
  }

  public String getIconPath() {
    return "/com/dratetro/console/resources/action.gif";
  }

  public Class getViewClass() {
    return ForwardView.class;
  }
}
