package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;

/**
 * Validator 1.0 configuration file object.
 *
 *
 */
public class Validator1_0Configuration extends ValidatorConfiguration
{
    /**
     * Title that distinguishes this version from the 1.1 and 1.1.3 configurations.
     */
    public String getName()
    {
        return "Validator 1.0 Configuration File";
    }


    /**
     * Builds a fresh tree on each call, global constants before formsets. The plain FormsetsNode
     * gives the tree the 1.0 formset, form and field nodes.
     */
    public Node getRootNode()
    {
        Validator1_0ConfigNode rootNode = new Validator1_0ConfigNode(this.document);
        GlobalConstantsNode globalConstantsNode = new GlobalConstantsNode(this.document);
        rootNode.add(globalConstantsNode);
        FormsetsNode formsetsNode = new FormsetsNode(this.document);
        rootNode.add(formsetsNode);
        return rootNode;
    }


    public String getXmlDTDFileName()
    {
        return "validator_1_0.dtd";
    }


    /**
     * Absolute classpath path to the bundled copy of the DTD named by getXmlDTDFileName.
     */
    public String getXmlResource()
    {
        return "/com/dratetro/console/resources/struts/validator_1_0.dtd";
    }


    /**
     * Must match the public identifier in the DOCTYPE of 1.0 files character for character.
     */
    public String getXmlPublicId()
    {
        return "-//Apache Software Foundation//DTD Commons Validator Rules Configuration 1.0//EN";
    }


    public String getXmlSystemId()
    {
        return "http://jakarta.apache.org/commons/dtds/validator_1_0.dtd";
    }
}
