package com.dratetro.console.struts;

import org.jdom.Document;

/**
 * Marker type: GlobalForwardsNode checks for it to create Forward1_1Node children instead of
 * ForwardNode.
 */
public class GlobalForwards1_1Node extends GlobalForwardsNode {
   public GlobalForwards1_1Node(Document document) {
      super(document);
   }
}
