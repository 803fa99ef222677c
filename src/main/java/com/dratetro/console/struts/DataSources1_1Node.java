/*
 * Marker type: DataSourcesNode builds DataSource1_1Node children for its instances.
 */
package com.dratetro.console.struts;

import org.jdom.Document;

public class DataSources1_1Node extends DataSourcesNode {
   public DataSources1_1Node(Document document) {
      super(document);
   }
}
