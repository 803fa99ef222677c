package com.dratetro.console.taglib;

import com.dratetro.console.Node;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;
import org.jdom.Document;
import org.jdom.Element;

public class ValidatorNode extends Node {
   private Document document;
   static Class validatorViewClass;

   public ValidatorNode(Document document) {
      this.document = document;
   }

   @Override
   public boolean elementExists() {
      return this.document.getRootElement().getChild("validator") != null;
   }

   @Override
   public Element getElement() {
      Element validator = this.document.getRootElement().getChild("validator");
      if (validator == null) {
         validator = new ObservableElement("validator");
         JDOMUtil.addNewElement(this.document.getRootElement(), validator, Taglib1_2Configuration.ELEMENT_HIERARCHY);
      }

      return validator;
   }

   @Override
   public String toString() {
      return "Validator";
   }

   @Override
   public String getIconPath() {
      return null;
   }

   @Override
   public Class getViewClass() {
      if (validatorViewClass == null) {
         validatorViewClass = classForName("com.dratetro.console.taglib.ValidatorView");
      }

      return validatorViewClass;
   }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException var2) {
         throw new NoClassDefFoundError(var2.getMessage());
      }
   }
}
