/*
 * Root tree node for Struts 1.2; it inherits the 1.1 root and changes only its label.
 */
package com.dratetro.console.struts;

import org.jdom.Document;

public class Struts1_2ConfigNode extends Struts1_1ConfigNode {
  public Struts1_2ConfigNode(Document document) {
    super(document);
  }

  public String toString() {
    return "Struts 1.2 Config";
  }
}
