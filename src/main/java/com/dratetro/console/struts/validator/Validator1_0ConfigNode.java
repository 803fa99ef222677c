package com.dratetro.console.struts.validator;

import org.jdom.Document;

public class Validator1_0ConfigNode extends ValidatorConfigNode {
   public Validator1_0ConfigNode(Document document) {
      super(document);
   }

   @Override
   public String toString() {
      return "Validator 1.0 Config";
   }
}
