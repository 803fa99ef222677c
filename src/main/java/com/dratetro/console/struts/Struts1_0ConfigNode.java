/*
 * Root tree node for a Struts 1.0 configuration; only its label differs.
 */
package com.dratetro.console.struts;

import org.jdom.Document;

public class Struts1_0ConfigNode extends StrutsConfigNode {
  public Struts1_0ConfigNode(Document document) {
    super(document);
  }

  public String toString() {
    return "Struts 1.0 Config";
  }
}
