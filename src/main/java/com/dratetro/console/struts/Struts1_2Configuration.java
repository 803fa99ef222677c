/*
 * Describes a Struts 1.2 configuration file. It overrides every method declared in
 * Struts1_1Configuration. Its tree has the same eight sections in the same order, but uses a 1.2
 * data sources node and a 1.2 root, and the DTD accessors return the 1.2 names.
 */
package com.dratetro.console.struts;

import com.dratetro.console.Node;

public class Struts1_2Configuration extends Struts1_1Configuration {
  public String getName() {
    return "Struts 1.2 Configuration File";
  }

  public Node getRootNode() {
    Struts1_2ConfigNode rootNode = new Struts1_2ConfigNode(document);

    //
    // DataSources
    //
    DataSources1_2Node dataSources = new DataSources1_2Node(document);
    rootNode.add(dataSources);

    //
    // Form Beans
    //
    FormBeans1_1Node formBeans = new FormBeans1_1Node(document);
    rootNode.add(formBeans);

    //
    // Global Exceptions
    //
    GlobalExceptionsNode globalExceptions = new GlobalExceptionsNode(
      document);
    rootNode.add(globalExceptions);

    //
    // Global Forwards
    //
    GlobalForwards1_1Node globalForwards = new GlobalForwards1_1Node(
      document);
    rootNode.add(globalForwards);

    //
    // Action Mappings
    //
    ActionMappings1_1Node actionMappings =
      new ActionMappings1_1Node(document, formBeans);
    rootNode.add(actionMappings);

    //
    // Controller
    //
    ControllerNode controller = new ControllerNode(document);
    rootNode.add(controller);

    //
    // Message Resources
    //
    MessageResourcesNode messageResources =
      new MessageResourcesNode(document);
    rootNode.add(messageResources);

    //
    // Plug-ins
    //
    PluginsNode plugins = new PluginsNode(document);
    rootNode.add(plugins);

    return rootNode;
  }

  public String getXmlDTDFileName() {
    return "struts-config_1_2.dtd";
  }

  public String getXmlResource() {
    return "/com/dratetro/console/resources/struts/struts-config_1_2.dtd";
  }

  public String getXmlPublicId() {
    return "-//Apache Software Foundation//DTD Struts Configuration 1.2//EN";
  }

  public String getXmlSystemId() {
    return "http://jakarta.apache.org/struts/dtds/struts-config_1_2.dtd";
  }
}
