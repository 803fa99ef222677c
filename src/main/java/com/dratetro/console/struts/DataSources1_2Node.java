package com.dratetro.console.struts;

import org.jdom.Document;

public class DataSources1_2Node extends DataSources1_1Node {
   public DataSources1_2Node(Document document) {
      super(document);
   }

   /**
    * Opens a DataSources1_2View instead of the parent's DataSourcesView. The class is resolved by
    * name on the first call and cached in the static field.
    */
   public Class getViewClass() {
      return (dataSources1_2ViewClass == null) ?
         (dataSources1_2ViewClass = loadClass("com.dratetro.console.struts." + "DataSources1_2View")) : dataSources1_2ViewClass;
   }

   static Class dataSources1_2ViewClass;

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
