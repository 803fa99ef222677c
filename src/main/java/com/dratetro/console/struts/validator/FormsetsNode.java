package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;
import org.jdom.Document;
import org.jdom.Element;

public class FormsetsNode extends ParentNode {
   private Document document;
   static Class formsetsViewClass;

   public FormsetsNode(Document document) {
      this.document = document;

      for (Object formsetElementObject : document.getRootElement().getChildren("formset")) {

         Element formsetElement = (Element)formsetElementObject;
         if (this instanceof Formsets1_1Node) {
            super.add(new Formset1_1Node(formsetElement));
         } else {
            super.add(new FormsetNode(formsetElement));
         }
      }
   }

   @Override
   public Element getElement() {
      return this.document.getRootElement();
   }

   public void add(String country, String language, String variant) {
      Element formsetElement = new ObservableElement("formset");
      if (country != null) {
         formsetElement.setAttribute("country", country);
      }

      if (language != null) {
         formsetElement.setAttribute("language", language);
      }

      if (variant != null) {
         formsetElement.setAttribute("variant", variant);
      }

      JDOMUtil.addContent(this.document.getRootElement(), formsetElement);
      if (this instanceof Formsets1_1Node) {
         super.add(new Formset1_1Node(formsetElement));
      } else {
         super.add(new FormsetNode(formsetElement));
      }
   }

   @Override
   public String toString() {
      return "Formsets";
   }

   @Override
   public String getIconPath() {
      return "/com/dratetro/console/resources/formset.gif";
   }

   @Override
   public Class getViewClass() {
      return formsetsViewClass == null ? (formsetsViewClass = classForName("com.dratetro.console.struts.validator.FormsetsView")) : formsetsViewClass;
   }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException var2) {
         throw new NoClassDefFoundError(var2.getMessage());
      }
   }
}
