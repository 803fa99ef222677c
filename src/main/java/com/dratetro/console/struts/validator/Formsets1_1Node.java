package com.dratetro.console.struts.validator;

import org.jdom.Document;

public class Formsets1_1Node extends FormsetsNode {
   public Formsets1_1Node(Document document) {
      super(document);
   }
}
