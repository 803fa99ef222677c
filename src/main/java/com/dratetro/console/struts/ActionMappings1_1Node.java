package com.dratetro.console.struts;

import org.jdom.Document;

/**
 * <code>ActionMappings1_1Node</code> represents the action-mappings element of
 * the 1.1 DTD.
 *
 * @see        com.dratetro.console.struts.ActionMappingsNode
 */
public class ActionMappings1_1Node extends ActionMappingsNode {
    /**
     * Constructs an <code>ActionMappings1_1Node</code> object.
     *
     * @param document   the Document object for the deployment descriptor.
     * @param formBeansNode   the node representing the form beans.
     * @throws NullPointerException if document parameter is
     *         <code>null</code>.
     */
    public ActionMappings1_1Node(Document document, FormBeansNode formBeansNode) {
        // The superclass constructor tests for this subclass and builds Action1_1Node children
        // instead of ActionNode.
        super(document, formBeansNode);
    }
}
