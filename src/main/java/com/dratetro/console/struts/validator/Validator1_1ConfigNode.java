package com.dratetro.console.struts.validator;

import org.jdom.Document;

public class Validator1_1ConfigNode extends ValidatorConfigNode {
   public Validator1_1ConfigNode(Document document) {
      super(document);
   }

   @Override
   public String toString() {
      return "Validator 1.1 Config";
   }
}
