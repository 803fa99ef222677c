/*
 * Base tree node for a validator file root. It keeps the document it was built from and maps
 * itself to that document's root element, with a fixed XML icon and a null view class.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Common functionality shared by all validator node classes.
 *
 *
 */
abstract public class ValidatorConfigNode extends Node
{
    private Document document;


    public ValidatorConfigNode(Document document)
    {
        this.document = document;
    }


    public Element getElement()
    {
        return this.document.getRootElement();
    }


    public String getIconPath()
    {
        return "/com/dratetro/console/resources/xml.gif";
    }


    public Class getViewClass()
    {
        return null;
    }
}
