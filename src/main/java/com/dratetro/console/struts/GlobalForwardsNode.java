package com.dratetro.console.struts;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;
import org.jdom.Document;
import org.jdom.Element;

public class GlobalForwardsNode extends ParentNode implements ForwardsNode {
   private Document document;
   static Class forwardsViewClass;

   public GlobalForwardsNode(Document document) {
      this.document = document;
      Element globalForwardsElement = document.getRootElement().getChild("global-forwards");
      if (globalForwardsElement != null) {
         for (Object elementObject : globalForwardsElement.getChildren("forward")) {
            Element element = (Element)elementObject;
            if (this instanceof GlobalForwards1_1Node) {
               super.add(new Forward1_1Node(element));
            } else {
               super.add(new ForwardNode(element));
            }
         }
      }
   }

   @Override
   public Element getElement() {
      Element element = this.document.getRootElement().getChild("global-forwards");
      if (element == null) {
         element = new ObservableElement("global-forwards");
         JDOMUtil.addNewElement(this.document.getRootElement(), element, StrutsConfiguration.ELEMENT_HIERARCHY);
      }

      return element;
   }

   @Override
   public void addForward(String name, String path, boolean redirect) {
      Element element = new ObservableElement("forward");
      element.setAttribute("name", name.trim());
      element.setAttribute("path", path.trim());
      element.setAttribute("redirect", new Boolean(redirect).toString());
      JDOMUtil.addContent(this.getElement(), element);
      if (this instanceof GlobalForwards1_1Node) {
         super.add(new Forward1_1Node(element));
      } else {
         super.add(new ForwardNode(element));
      }
   }

   @Override
   public String toString() {
      return "Global Forwards";
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/action-mappings.gif";
   }

   @Override
   public Class getViewClass() {
      return forwardsViewClass == null ? (forwardsViewClass = loadClass("com.dratetro.console.struts.ForwardsView")) : forwardsViewClass;
   }

   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException var2) {
         throw new NoClassDefFoundError(var2.getMessage());
      }
   }
}
