package com.dratetro.console.taglib;

import com.dratetro.console.Node;
import org.jdom.Document;
import org.jdom.Element;

public class ListenersNode extends Node {
   private Document document;
   static Class listenersViewClass;

   public ListenersNode(Document document) {
      this.document = document;
   }

   @Override
   public Element getElement() {
      return this.document.getRootElement();
   }

   @Override
   public String toString() {
      return "Listeners";
   }

   @Override
   public String getIconPath() {
      return null;
   }

   @Override
   public Class getViewClass() {
      if (listenersViewClass == null) {
         listenersViewClass = classForName("com.dratetro.console.taglib.ListenersView");
      }

      return listenersViewClass;
   }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException var2) {
         throw new NoClassDefFoundError(var2.getMessage());
      }
   }
}
