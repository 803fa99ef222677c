package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;
import org.jdom.Element;

public class MessageResourceNode extends Node implements ChildNode {
   private Element element;

   public MessageResourceNode(Element element) {
      this.element = element;
   }

   @Override
   public Element getElement() {
      return this.element;
   }

   @Override
   public String toString() {
      String parameter = this.element.getAttributeValue("parameter");
      return parameter != null && parameter.length() >= 1 ? parameter : "[parameterless]";
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/message-resources.gif";
   }

   @Override
   public Class getViewClass() {
      return MessageResourceView.class;
   }
}
