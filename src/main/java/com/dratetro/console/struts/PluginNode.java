package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.Node;
import org.jdom.Element;

public class PluginNode extends Node implements ChildNode {
   private Element element;

   public PluginNode(Element element) {
      this.element = element;
   }

   @Override
   public Element getElement() {
      return this.element;
   }

   @Override
   public String toString() {
      String className = this.element.getAttributeValue("className");
      return className != null && className.length() >= 1 ? className : "[classless]";
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/plugin.gif";
   }

   @Override
   public Class getViewClass() {
      return PluginView.class;
   }
}
