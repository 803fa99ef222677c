package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;
import org.jdom.Document;
import org.jdom.Element;

public class GlobalConstantsNode extends Node {
   private Document document;
   static Class constantsViewClass;

   public GlobalConstantsNode(Document document) {
      this.document = document;
   }

   @Override
   public boolean elementExists() {
      return this.document.getRootElement().getChild("global") != null;
   }

   @Override
   public Element getElement() {
      Element global = this.document.getRootElement().getChild("global");
      if (global == null) {
         global = new ObservableElement("global");
         JDOMUtil.addContentToTop(this.document.getRootElement(), global);
      }

      return global;
   }

   @Override
   public String toString() {
      return "Global Constants";
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/formset.gif";
   }

   @Override
   public Class getViewClass() {
      if (constantsViewClass == null) {
         constantsViewClass = classForName("com.dratetro.console.struts.validator.ConstantsView");
      }

      return constantsViewClass;
   }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException var2) {
         throw new NoClassDefFoundError(var2.getMessage());
      }
   }
}
