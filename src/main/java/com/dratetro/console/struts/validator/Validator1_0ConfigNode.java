package com.dratetro.console.struts.validator;

import org.jdom.Document;

/**
 * Tree node for a validator 1.0 configuration file root form-validation element.
 *
 *
 */
public class Validator1_0ConfigNode extends ValidatorConfigNode
{
    public Validator1_0ConfigNode(Document document)
    {
        super(document);
    }


    /**
     * Text form of the node, used to tell a 1.0 root apart from the 1.1 and 1.1.3 roots.
     */
    public String toString()
    {
        return "Validator 1.0 Config";
    }
}
