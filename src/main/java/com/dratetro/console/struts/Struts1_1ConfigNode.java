/*
 * Root tree node for a Struts 1.1 configuration; Struts1_2ConfigNode extends it.
 */
package com.dratetro.console.struts;

import org.jdom.Document;

public class Struts1_1ConfigNode extends StrutsConfigNode {
  public Struts1_1ConfigNode(Document document) {
    super(document);
  }

  public String toString() {
    return "Struts 1.1 Config";
  }
}
