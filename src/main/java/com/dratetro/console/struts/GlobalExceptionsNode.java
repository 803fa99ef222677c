package com.dratetro.console.struts;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The global-exceptions element of a 1.1 or 1.2 file, with one ExceptionNode child per exception.
 */
public class GlobalExceptionsNode extends ParentNode implements ExceptionsNode {
   private Document document;

   public GlobalExceptionsNode(Document document) {
      this.document = document;
      // As with data sources, a missing global-exceptions element is created only by getElement.
      Element globalExceptionsElement =
      document.getRootElement().getChild("global-exceptions");
      if (globalExceptionsElement != null) {
         List elements = globalExceptionsElement.getChildren("exception");
         Iterator i = elements.iterator();
         while (i.hasNext()) {
            Element element = (Element) i.next();
            super.add(new ExceptionNode(element));
         }
      }
   }

   /**
    * Creates the global-exceptions element on first demand and inserts it at the position given by
    * StrutsConfiguration.ELEMENT_HIERARCHY.
    */
   public Element getElement() {
      Element element =
      document.getRootElement().getChild("global-exceptions");
      if (element == null) {
         element = new ObservableElement("global-exceptions");
         JDOMUtil.addNewElement(document.getRootElement(), element,
            StrutsConfiguration.ELEMENT_HIERARCHY);
      }
      return element;
   }

   public void addException(String type, String key) {
      Element element = new ObservableElement("exception");
      // type and key must be non-null; both are trimmed, as ActionNode does.
      element.setAttribute("type", type.trim());
      element.setAttribute("key", key.trim());
      // Every child is an exception, so the new one is simply appended.
      JDOMUtil.addContent(getElement(), element);
      super.add(new ExceptionNode(element));
   }

   public String toString() {
      return "Global Exceptions";
   }

   public String getIconPath() {
      return "/com/dratetro/console/resources/action-mappings.gif";
   }

   public Class getViewClass() {
      return (exceptionsViewClass == null) ?
         (exceptionsViewClass = loadClass("com.dratetro.console.struts.ExceptionsView")) : exceptionsViewClass;
   }

   static Class exceptionsViewClass;

   /**
    * Load class with given name using current class's class loader.
    * 
    * @param name
    *           the name of the class
    * @return the class
    */
   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
