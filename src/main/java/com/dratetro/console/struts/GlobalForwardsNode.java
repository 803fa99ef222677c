package com.dratetro.console.struts;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The global-forwards element, with one ForwardNode child per forward (Forward1_1Node in a
 * GlobalForwards1_1Node).
 */
public class GlobalForwardsNode extends ParentNode implements ForwardsNode {
   private Document document;

   public GlobalForwardsNode(Document document) {
      this.document = document;
      // As with data sources, a missing global-forwards element is created only by getElement.
      Element globalForwardsElement =
      document.getRootElement().getChild("global-forwards");
      if (globalForwardsElement != null) {
         List elements = globalForwardsElement.getChildren("forward");
         Iterator i = elements.iterator();
         while (i.hasNext()) {
            Element element = (Element) i.next();
            // The child node type follows the concrete subclass, as in addForward.
            if (this instanceof GlobalForwards1_1Node) {
               super.add(new Forward1_1Node(element));
            } else {
               super.add(new ForwardNode(element));
            }
         }
      }
   }

   /**
    * Creates the global-forwards element on first demand and inserts it at the position given by
    * StrutsConfiguration.ELEMENT_HIERARCHY.
    */
   public Element getElement() {
      Element element =
      document.getRootElement().getChild("global-forwards");
      if (element == null) {
         element = new ObservableElement("global-forwards");
         JDOMUtil.addNewElement(document.getRootElement(), element,
            StrutsConfiguration.ELEMENT_HIERARCHY);
      }
      return element;
   }

   public void addForward(String name, String path, boolean redirect) {
      Element element = new ObservableElement("forward");
      element.setAttribute("name", name.trim());
      element.setAttribute("path", path.trim());
      // redirect is always written, as "true" or "false", as ActionNode does.
      element.setAttribute("redirect", new Boolean(redirect).toString());
      JDOMUtil.addContent(getElement(), element);
      if (this instanceof GlobalForwards1_1Node) {
         super.add(new Forward1_1Node(element));
      } else {
         super.add(new ForwardNode(element));
      }
   }

   public String toString() {
      return "Global Forwards";
   }

   public String getIconPath() {
      return "/com/dratetro/console/resources/action-mappings.gif";
   }

   public Class getViewClass() {
      return (forwardsViewClass == null) ?
         (forwardsViewClass = loadClass("com.dratetro.console.struts.ForwardsView")) : forwardsViewClass;
   }

   static Class forwardsViewClass;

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
