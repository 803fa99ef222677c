package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;

import org.jdom.Element;

/**
 * Tree node wrapping one exception element, global or under an action.
 */
public class ExceptionNode extends Node implements ChildNode {
  private Element element;

  public ExceptionNode(Element element) {
    this.element = element;
  }

  public Element getElement() {
    return element;
  }

  /**
   * The label is the type attribute, or "[typeless]" when that attribute is missing or empty.
   */
  public String toString() {
    String type = element.getAttributeValue("type");
    return (type == null || type.length() < 1) ? "[typeless]" : type;
  }

  public String getIconPath() {
    return "/com/dratetro/console/resources/action.gif";
  }

  public Class getViewClass() {
    return ExceptionView.class;
  }
}
