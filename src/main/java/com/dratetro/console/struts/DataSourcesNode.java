/*
 * Tree node for the data-sources element of a configuration JDOM document, with one child node per
 * data-source element. The constructor wraps existing data-source elements; add creates a new
 * element, attaches it under getElement, then appends a matching child node, keeping the tree and
 * document in the same order. getElement creates the data-sources element on demand, placed by
 * StrutsConfiguration.ELEMENT_HIERARCHY. Instances of DataSources1_1Node, including
 * DataSources1_2Node, get DataSource1_1Node children; others get DataSourceNode.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class DataSourcesNode extends ParentNode {
   private Document document;

   public DataSourcesNode(Document document) {
      this.document = document;
      Element dataSourcesElement =
      document.getRootElement().getChild("data-sources");
      // A document without data-sources yields a node with no children; the element is not created
      // here.
      if (dataSourcesElement != null) {
         List elements = dataSourcesElement.getChildren("data-source");
         Iterator i = elements.iterator();
         while (i.hasNext()) {
            Element element = (Element) i.next();
            if (this instanceof DataSources1_1Node) {
               super.add(new DataSource1_1Node(element));
            } else {
               super.add(new DataSourceNode(element));
            }
         }
      }
   }

   public Element getElement() {
      Element element =
      document.getRootElement().getChild("data-sources");
      if (element == null) {
         element = new ObservableElement("data-sources");
         JDOMUtil.addNewElement(document.getRootElement(), element,
            StrutsConfiguration.ELEMENT_HIERARCHY);
      }
      return element;
   }

   public void add(String key, String type) {
      Element element = new ObservableElement("data-source");
      element.setAttribute("key", key);
      // Type is trimmed and stored only if non-blank, so "  x " becomes "x" and "   " leaves no
      // type attribute; the key is stored as given.
      if (type != null && type.trim().length() > 0) {
         element.setAttribute("type", type.trim());
      }
      // getElement may insert the data-sources element into the document as a side effect.
      JDOMUtil.addContent(getElement(), element);
      if (this instanceof DataSources1_1Node) {
         super.add(new DataSource1_1Node(element));
      } else {
         super.add(new DataSourceNode(element));
      }
   }

   public String toString() {
      return "Data Sources";
   }

   public String getIconPath() {
      return "/com/dratetro/console/resources/data-source.gif";
   }

   public Class getViewClass() {
      // Loads DataSourcesView once and caches it in the static field shared by all instances.
      return (dataSourcesViewClass == null) ?
         (dataSourcesViewClass = loadClass("com.dratetro.console.struts." + "DataSourcesView")) : dataSourcesViewClass;
   }

   static Class dataSourcesViewClass;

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
