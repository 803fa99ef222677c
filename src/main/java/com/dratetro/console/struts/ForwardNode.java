package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;
import org.jdom.Element;

public class ForwardNode extends Node implements ChildNode {
   private Element element;

   public ForwardNode(Element element) {
      this.element = element;
   }

   @Override
   public Element getElement() {
      return this.element;
   }

   @Override
   public String toString() {
      String name = this.element.getAttributeValue("name");
      return name != null && name.length() >= 1 ? name : "[nameless]";
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/action.gif";
   }

   @Override
   public Class getViewClass() {
      return ForwardView.class;
   }
}
