/*
 * Describes a Struts 1.1 configuration file and builds its tree of eight sections under one root,
 * each section node built over the same document. The four DTD accessors return the file name,
 * bundled resource path and identifiers for this format. Struts1_2Configuration extends this
 * class.
 */
package com.dratetro.console.struts;

import com.dratetro.console.Node;

public class Struts1_1Configuration extends StrutsConfiguration {
  public String getName() {
    return "Struts 1.1 Configuration File";
  }

  public Node getRootNode() {
    // Each call builds a new root and new section nodes, added in the order they are shown.
    Struts1_1ConfigNode rootNode = new Struts1_1ConfigNode(document);

    //
    // DataSources
    //
    DataSources1_1Node dataSources = new DataSources1_1Node(document);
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
    return "struts-config_1_1.dtd";
  }

  public String getXmlResource() {
    return "/com/dratetro/console/resources/struts/struts-config_1_1.dtd";
  }

  public String getXmlPublicId() {
    return "-//Apache Software Foundation//DTD Struts Configuration 1.1//EN";
  }

  public String getXmlSystemId() {
    return "http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd";
  }
}
