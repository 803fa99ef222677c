package com.dratetro.console.struts.tiles;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;
import org.jdom.Element;

public class AddNode extends Node implements ChildNode {
   private Element element;

   public AddNode(Element element) {
      this.element = element;
   }

   @Override
   public Element getElement() {
      return this.element;
   }

   @Override
   public String toString() {
      return this.element.getAttributeValue("value");
   }

   @Override
   public String getIconPath() {
      return null;
   }

   @Override
   public Class getViewClass() {
      return AddView.class;
   }
}
