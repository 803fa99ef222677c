package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;
import org.jdom.Element;

public class FieldNode extends Node {
   static Class fieldViewClass;
   private Element element;

   public FieldNode(Element element) {
      this.element = element;
   }

   @Override
   public Element getElement() {
      return this.element;
   }

   @Override
   public String toString() {
      return this.element.getAttributeValue("property");
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/form.gif";
   }

   @Override
   public Class getViewClass() {
      return fieldViewClass == null ? (fieldViewClass = loadClass("com.dratetro.console.struts.validator.FieldView")) : fieldViewClass;
   }

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException var2) {
         throw new NoClassDefFoundError(var2.getMessage());
      }
   }
}
