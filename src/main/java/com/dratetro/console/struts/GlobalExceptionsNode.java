package com.dratetro.console.struts;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;
import org.jdom.Document;
import org.jdom.Element;

public class GlobalExceptionsNode extends ParentNode implements ExceptionsNode {
   private Document document;
   static Class exceptionsViewClass;

   public GlobalExceptionsNode(Document document) {
      this.document = document;
      Element globalExceptionsElement = document.getRootElement().getChild("global-exceptions");
      if (globalExceptionsElement != null) {
         for (Object elementObject : globalExceptionsElement.getChildren("exception")) {
            Element element = (Element)elementObject;
            super.add(new ExceptionNode(element));
         }
      }
   }

   @Override
   public Element getElement() {
      Element element = this.document.getRootElement().getChild("global-exceptions");
      if (element == null) {
         element = new ObservableElement("global-exceptions");
         JDOMUtil.addNewElement(this.document.getRootElement(), element, StrutsConfiguration.ELEMENT_HIERARCHY);
      }

      return element;
   }

   @Override
   public void addException(String type, String key) {
      Element element = new ObservableElement("exception");
      element.setAttribute("type", type.trim());
      element.setAttribute("key", key.trim());
      JDOMUtil.addContent(this.getElement(), element);
      super.add(new ExceptionNode(element));
   }

   @Override
   public String toString() {
      return "Global Exceptions";
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/action-mappings.gif";
   }

   @Override
   public Class getViewClass() {
      return exceptionsViewClass == null ? (exceptionsViewClass = loadClass("com.dratetro.console.struts.ExceptionsView")) : exceptionsViewClass;
   }

   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException var2) {
         throw new NoClassDefFoundError(var2.getMessage());
      }
   }
}
