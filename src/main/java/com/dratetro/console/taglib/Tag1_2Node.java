package com.dratetro.console.taglib;

import org.jdom.Element;

public class Tag1_2Node extends TagNode {
   public Tag1_2Node(Element element) {
      super(element);
   }

   @Override
   public Class getViewClass() {
      return Tag1_2View.class;
   }
}
