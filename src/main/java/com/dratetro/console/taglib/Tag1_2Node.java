package com.dratetro.console.taglib;

import org.jdom.Element;

/**
 * Tag node that opens in Tag1_2View instead of TagView.
 */
public class Tag1_2Node extends TagNode {

  public Tag1_2Node(Element element) {
    super(element);
  }

  public Class getViewClass() {
    return Tag1_2View.class;
  }
}
