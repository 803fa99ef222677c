package com.dratetro.console.struts.validator;

import org.jdom.Document;

/**
 * Tree node for a validator 1.1 configuration file root form-validation element.
 *
 *
 */
public class Validator1_1ConfigNode extends ValidatorConfigNode
{
    public Validator1_1ConfigNode(Document document)
    {
        super(document);
    }


    /**
     * Text form of the node, used to tell a 1.1 root apart from a 1.1.3 root.
     */
    public String toString()
    {
        return "Validator 1.1 Config";
    }
}
