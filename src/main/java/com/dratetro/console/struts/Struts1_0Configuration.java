/*
 * Describes a Struts 1.0 configuration file: it builds the file's tree and gives the DTD file
 * name, bundled resource path, public id and system id.
 */
package com.dratetro.console.struts;

import com.dratetro.console.Node;

public class Struts1_0Configuration extends StrutsConfiguration {
  public String getName() {
    return "Struts 1.0 Configuration File";
  }

  public Node getRootNode() {
    // The order of the add calls sets the order of the sections under the root.
    Struts1_0ConfigNode rootNode = new Struts1_0ConfigNode(document);

    //
    // DataSources
    //
    DataSourcesNode dataSources = new DataSourcesNode(document);
    rootNode.add(dataSources);

    //
    // Form Beans
    //
    FormBeansNode formBeans = new FormBeansNode(document);
    rootNode.add(formBeans);

    //
    // Global Forwards
    //
    GlobalForwardsNode globalForwards = new GlobalForwardsNode(document);
    rootNode.add(globalForwards);

    //
    // Action Mappings
    //
    ActionMappingsNode actionMappings = new ActionMappingsNode(document,
      formBeans);
    rootNode.add(actionMappings);

    return rootNode;
  }

  public String getXmlDTDFileName() {
    return "struts-config_1_0.dtd";
  }

  public String getXmlResource() {
    return "/com/dratetro/console/resources/struts/struts-config_1_0.dtd";
  }

  public String getXmlPublicId() {
    return "-//Apache Software Foundation//DTD Struts Configuration 1.0//EN";
  }

  public String getXmlSystemId() {
    return "http://jakarta.apache.org/struts/dtds/struts-config_1_0.dtd";
  }
}
