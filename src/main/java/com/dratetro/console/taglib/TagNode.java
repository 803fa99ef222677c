package com.dratetro.console.taglib;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;
import com.dratetro.console.jdom.JDOMUtil;

import org.jdom.Element;

/**
 * Tree node wrapping one tag element.
 */
public class TagNode extends Node implements ChildNode {
  private Element element;

  public TagNode(Element element) {
    this.element = element;
  }

  public Element getElement() {
    return element;
  }

  /**
   * The label is the text of the name child, or "" when it is missing.
   */
  public String toString() {
    return JDOMUtil.getChildText(element, "name");
  }

  public String getIconPath() {
    return null;
  }

  public Class getViewClass() {
    return TagView.class;
  }
}
