package com.dratetro.console.struts.tiles;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;
import org.jdom.Element;

public class ItemNode extends Node implements ChildNode {
   private Element element;

   public ItemNode(Element element) {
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
      return ItemView.class;
   }
}
