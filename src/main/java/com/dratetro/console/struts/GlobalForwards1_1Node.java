package com.dratetro.console.struts;

import org.jdom.Document;

public class GlobalForwards1_1Node extends GlobalForwardsNode {
   public GlobalForwards1_1Node(Document document) {
      super(document);
   }
}
