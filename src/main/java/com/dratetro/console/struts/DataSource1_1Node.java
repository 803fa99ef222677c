/*
 * Data-source node variant whose view class is DataSource1_1View rather than DataSourceView.
 */
package com.dratetro.console.struts;

import org.jdom.Element;

public class DataSource1_1Node extends DataSourceNode {

  public DataSource1_1Node(Element element) {
    super(element);
  }
  
  public Class getViewClass() {
    return DataSource1_1View.class;
  }    
}
