package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;
import org.jdom.Element;

public class ExceptionNode extends Node implements ChildNode {
   private Element element;

   public ExceptionNode(Element element) {
      this.element = element;
   }

   @Override
   public Element getElement() {
      return this.element;
   }

   @Override
   public String toString() {
      String type = this.element.getAttributeValue("type");
      return type != null && type.length() >= 1 ? type : "[typeless]";
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/action.gif";
   }

   @Override
   public Class getViewClass() {
      return ExceptionView.class;
   }
}
