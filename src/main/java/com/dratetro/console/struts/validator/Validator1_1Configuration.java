/*
 * Describes the Validator 1.1 configuration format through its display name and DTD identity: file
 * name, classpath resource, public id and system id. getRootNode builds the tree for the inherited
 * document field as a 1.1 root node that is given a global-constants child and then a formsets
 * child, with all three nodes built on the same document.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;

/**
 * Validator 1.1 configuration file object.
 *
 *
 */
public class Validator1_1Configuration extends ValidatorConfiguration
{
    public String getName()
    {
        return "Validator 1.1 Configuration File";
    }


    public Node getRootNode()
    {
        Validator1_1ConfigNode rootNode = new Validator1_1ConfigNode(this.document);
        GlobalConstantsNode globalConstantsNode = new GlobalConstantsNode(this.document);
        rootNode.add(globalConstantsNode);
        Formsets1_1Node formsetsNode = new Formsets1_1Node(this.document);
        rootNode.add(formsetsNode);
        return rootNode;
    }


    public String getXmlDTDFileName()
    {
        return "validator_1_1.dtd";
    }


    public String getXmlResource()
    {
        return "/com/dratetro/console/resources/struts/validator_1_1.dtd";
    }


    public String getXmlPublicId()
    {
        return "-//Apache Software Foundation//DTD Commons Validator Rules Configuration 1.1//EN";
    }


    public String getXmlSystemId()
    {
        return "http://jakarta.apache.org/commons/dtds/validator_1_1.dtd";
    }
}
