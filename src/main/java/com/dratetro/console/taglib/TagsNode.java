package com.dratetro.console.taglib;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;
import org.jdom.Document;
import org.jdom.Element;

public class TagsNode extends ParentNode {
   private Document document;
   static Class tagsViewClass;

   public TagsNode(Document document) {
      this.document = document;

      for (Object tagElementObject : document.getRootElement().getChildren("tag")) {

         Element tagElement = (Element)tagElementObject;
         if (this instanceof Tags1_2Node) {
            super.add(new Tag1_2Node(tagElement));
         } else {
            super.add(new TagNode(tagElement));
         }
      }
   }

   @Override
   public Element getElement() {
      return this.document.getRootElement();
   }

   public void add(String name, String tagClass) {
      Element tagElement = new ObservableElement("tag");
      JDOMUtil.addNewElement(
         this.document.getRootElement(),
         tagElement,
         this instanceof Tags1_2Node ? Taglib1_2Configuration.ELEMENT_HIERARCHY : TaglibConfiguration.ELEMENT_HIERARCHY
      );
      Element nameElement = new ObservableElement("name");
      nameElement.setText(name);
      JDOMUtil.addContent(tagElement, nameElement);
      Element classElement = new ObservableElement(this instanceof Tags1_2Node ? "tag-class" : "tagclass");
      classElement.setText(tagClass);
      JDOMUtil.addContent(tagElement, classElement);
      if (this instanceof Tags1_2Node) {
         super.add(new Tag1_2Node(tagElement));
      } else {
         super.add(new TagNode(tagElement));
      }
   }

   @Override
   public String toString() {
      return "Tags";
   }

   @Override
   public String getIconPath() {
      return null;
   }

   @Override
   public Class getViewClass() {
      return tagsViewClass == null ? (tagsViewClass = loadClass("com.dratetro.console.taglib.TagsView")) : tagsViewClass;
   }

   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException var2) {
         throw new NoClassDefFoundError(var2.getMessage());
      }
   }
}
