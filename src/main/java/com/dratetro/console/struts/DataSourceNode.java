/*
 * Tree node for a data-source element: toString shows its key attribute, or "[keyless]" when that
 * attribute is absent or empty, and the node supplies DataSourceView and an icon path.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;

import org.jdom.Element;

public class DataSourceNode extends Node implements ChildNode {
  private Element element;

  public DataSourceNode(Element element) {
    this.element = element;
  }
  
  public Element getElement() {
    return element;
  }  
  
  public String toString() {
    String key = element.getAttributeValue("key");
    return (key == null || key.length() < 1) ? "[keyless]" : key;
  }
  
  public String getIconPath() {
    return "/com/dratetro/console/resources/data-source.gif";
  }
  
  public Class getViewClass() {
    return DataSourceView.class;
  }  
}
