package com.dratetro.console.struts.validator;

import org.jdom.Document;

/**
 * Tree node for a validator 1.1.3 configuration file root form-validation element.
 *
 *
 */
public class Validator1_1_3ConfigNode extends ValidatorConfigNode
{
    public Validator1_1_3ConfigNode(Document document)
    {
        super(document);
    }


    /**
     * Text form of the node, used to tell a 1.1.3 root apart from a 1.1 root.
     */
    public String toString()
    {
        return "Validator 1.1.3 Config";
    }
}
