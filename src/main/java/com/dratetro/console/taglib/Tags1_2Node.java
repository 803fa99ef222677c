package com.dratetro.console.taglib;

import org.jdom.Document;

public class Tags1_2Node extends TagsNode {
   public Tags1_2Node(Document document) {
      super(document);
   }
}
