/*
 * Describes the Validator 1.1.3 configuration format through its display name and DTD identity:
 * file name, classpath resource, public id and system id. getRootNode builds the tree from the
 * inherited document as a 1.1.3 root node with a global-constants child and then a formsets child.
 * It reuses Formsets1_1Node, so it matches the 1.1 tree except for the root node class.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;

/**
 * Validator 1.1.3 configuration file object.
 *
 *
 */
public class Validator1_1_3Configuration extends ValidatorConfiguration
{
    public String getName()
    {
        return "Validator 1.1.3 Configuration File";
    }


    public Node getRootNode()
    {
        Validator1_1_3ConfigNode rootNode = new Validator1_1_3ConfigNode(this.document);
        GlobalConstantsNode globalConstantsNode = new GlobalConstantsNode(this.document);
        rootNode.add(globalConstantsNode);
        Formsets1_1Node formsetsNode = new Formsets1_1Node(this.document);
        rootNode.add(formsetsNode);
        return rootNode;
    }


    public String getXmlDTDFileName()
    {
        return "validator_1_1_3.dtd";
    }


    public String getXmlResource()
    {
        return "/com/dratetro/console/resources/struts/validator_1_1_3.dtd";
    }


    public String getXmlPublicId()
    {
        return "-//Apache Software Foundation//DTD Commons Validator Rules Configuration 1.1.3//EN";
    }


    public String getXmlSystemId()
    {
        return "http://jakarta.apache.org/commons/dtds/validator_1_1_3.dtd";
    }
}
