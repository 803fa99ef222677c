package com.dratetro.console.struts.tiles;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;

import org.jdom.Element;

/**
 * Tree node wrapping one bean element of a putList.
 */
public class BeanNode extends Node implements ChildNode {
  private Element element;

  public BeanNode(Element element) {
    this.element = element;
  }

  public Element getElement() {
    return element;
  }

  /**
   * The label is the classtype attribute.
   */
  public String toString() {
    return element.getAttributeValue("classtype");
  }

  public String getIconPath() {
    return "/com/dratetro/console/resources/bean.gif";
  }

  public Class getViewClass() {
    return BeanView.class;
  }
}
