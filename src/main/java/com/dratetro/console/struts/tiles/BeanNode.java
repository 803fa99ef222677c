package com.dratetro.console.struts.tiles;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;
import org.jdom.Element;

public class BeanNode extends Node implements ChildNode {
   private Element element;

   public BeanNode(Element element) {
      this.element = element;
   }

   @Override
   public Element getElement() {
      return this.element;
   }

   @Override
   public String toString() {
      return this.element.getAttributeValue("classtype");
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/bean.gif";
   }

   @Override
   public Class getViewClass() {
      return BeanView.class;
   }
}
