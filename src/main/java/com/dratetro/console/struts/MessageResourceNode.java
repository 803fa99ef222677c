package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;

import org.jdom.Element;

/**
 * Tree node wrapping one message-resources element.
 */
public class MessageResourceNode extends Node implements ChildNode {
  private Element element;

  public MessageResourceNode(Element element) {
    this.element = element;
  }

  public Element getElement() {
    return element;
  }

  /**
   * The label is the parameter attribute, or "[parameterless]" when that attribute is missing or
   * empty.
   */
  public String toString() {
    String parameter = element.getAttributeValue("parameter");
    return (parameter == null || parameter.length() < 1) ? "[parameterless]" : parameter;
  }

  public String getIconPath() {
    return "/com/dratetro/console/resources/message-resources.gif";
  }

  public Class getViewClass() {
    return MessageResourceView.class;
  }
}
