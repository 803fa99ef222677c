package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;

import org.jdom.Element;

/**
 * Tree node wrapping one plug-in element.
 */
public class PluginNode extends Node implements ChildNode {
  private Element element;

  public PluginNode(Element element) {
    this.element = element;
  }

  public Element getElement() {
    return element;
  }

  /**
   * The label is the className attribute, or "[classless]" when that attribute is missing or
   * empty.
   */
  public String toString() {
    String className = element.getAttributeValue("className");
    return (className == null || className.length() < 1) ? "[classless]" : className;
  }

  public String getIconPath() {
    return "/com/dratetro/console/resources/plugin.gif";
  }

  public Class getViewClass() {
    return PluginView.class;
  }
}
