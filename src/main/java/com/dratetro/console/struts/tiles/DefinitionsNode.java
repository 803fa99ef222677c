package com.dratetro.console.struts.tiles;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Definitions tree node.
 */
public class DefinitionsNode extends ParentNode {
   // Document
   private Document document;
   // Views
   static Class definitionsViewClass;
   /**
    * Constructor.
    * @param document Document.
    */
   public DefinitionsNode(Document document) {
      // One child node is created per definition element under the root, in document order. A null
      // root gives no children.
      super();
      this.document = document;
      Element definitionsElement = document.getRootElement();
      if (definitionsElement != null) {
         List children = definitionsElement.getChildren("definition");
         for (Iterator i = children.iterator(); i.hasNext(); ) {
            Element definitionElement = (Element) i.next();
            super.add(new DefinitionNode(definitionElement));
         }
      }
   }


   /**
    * Returns this node's element.
    * @return This node's element.
    */
   public Element getElement() {
      // The root is read on each call rather than cached.
      return document.getRootElement();
   }


   /**
    * Add a definition to this node.
    * @param name Name.
    * @param path Path.
    * @param extnds Extends.
    */
   public void add(String name, String path, String extnds) {
      // Add to element
      Element definitionElement = new ObservableElement("definition");
      definitionElement.setAttribute("name", name.trim());
      if ((extnds != null) && (extnds.trim().length() > 0)) {
         definitionElement.setAttribute("extends", extnds.trim());
      }
      if ((path != null) && (path.trim().length() > 0)) {
         definitionElement.setAttribute("path", path.trim());
      }
      // The element joins the document before the tree node is added, so both end with the new
      // definition last, which DefinitionsTableModel.addRow relies on.
      JDOMUtil.addContent(getElement(), definitionElement);
      // Add to node
      super.add(new DefinitionNode(definitionElement));
   }


   /**
    * Returns this node's display name.
    * @return This node's display name.
    */
   public String toString() {
      return "Definitions";
   }


   /**
    * Returns the path to this node's icon.
    * @return Path to this node's icon.
    */
   public String getIconPath() {
      return "/com/dratetro/console/resources/definition.gif";
   }


   /**
    * Returns this node's view class.
    * @return This node's view class.
    */
   public Class getViewClass() {
      // Resolved on first call and cached for every DefinitionsNode.
      return (definitionsViewClass != null ? definitionsViewClass :
              (definitionsViewClass =
               classForName("com.dratetro.console.struts.tiles." +
                            "DefinitionsView")));
   }


   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
