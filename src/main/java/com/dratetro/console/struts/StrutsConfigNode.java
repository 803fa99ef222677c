/*
 * Base for the root tree node of a Struts configuration; the node is backed by the document's root
 * element.
 */
package com.dratetro.console.struts;

import com.dratetro.console.Node;

import org.jdom.Document;
import org.jdom.Element;

public abstract class StrutsConfigNode extends Node {
  private Document document;

  public StrutsConfigNode(Document document) {
    this.document = document;
  }

  public Element getElement() {
    return document.getRootElement();
  }

  public String getIconPath() {
    return "/com/dratetro/console/resources/xml.gif";
  }

  /**
   * Null: the root node has no view of its own.
   */
  public Class getViewClass() {
    return null;
  }
}
