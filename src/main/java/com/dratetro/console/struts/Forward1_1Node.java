/*
 * Forward node whose getViewClass returns Forward1_1View instead of ForwardNode's view.
 */
package com.dratetro.console.struts;

import org.jdom.Element;

public class Forward1_1Node extends ForwardNode
{
    public Forward1_1Node(Element element)
    {
        super(element);
    }

    public Class getViewClass()
    {
        return Forward1_1View.class;
    }
}
