package com.dratetro.console.taglib;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;
import com.dratetro.console.jdom.JDOMUtil;
import org.jdom.Element;

public class TagNode extends Node implements ChildNode {
   private Element element;

   public TagNode(Element element) {
      this.element = element;
   }

   @Override
   public Element getElement() {
      return this.element;
   }

   @Override
   public String toString() {
      return JDOMUtil.getChildText(this.element, "name");
   }

   @Override
   public String getIconPath() {
      return null;
   }

   @Override
   public Class getViewClass() {
      return TagView.class;
   }
}
