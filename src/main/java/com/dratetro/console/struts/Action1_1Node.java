package com.dratetro.console.struts;

import org.jdom.Element;

/**
 * <code>Action1_1Node</code> represents the action element of the 1.1 DTD.
 *
 * @see        com.dratetro.console.struts.ActionNode
 */
public class Action1_1Node extends ActionNode {
    /**
     * Shared by every Action1_1Node and filled on the first getViewClass call. It is kept apart
     * from ActionNode's cache so 1.1 actions resolve their own view class.
     */
    static Class action1_1ViewClass;

    /**
     * Constructs a <code>Action1_1Node</code> for a non-<code>null</code> action
     * element.
     *
     * @param element the <code>Element</code> object for the node.
     * @param formBeansNode   the node representing the form beans.
     * @throws NullPointerException if the element parameter is <code>null</code>.
     */
    public Action1_1Node(Element element, FormBeansNode formBeansNode) {
        super(element, formBeansNode);
    }

    /**
     * Gets the class whose object is this action node's view.
     *
     * @return the action node's view class.
     */
    public Class getViewClass() {
        if (action1_1ViewClass == null) {
            action1_1ViewClass = classForName("com.dratetro.console.struts.Action1_1View");
        }

        return action1_1ViewClass;
    }

    /**
     * Loads the class for the specified class name.
     *
     * @param className   the name of the class.
     * @return the class for the specified class name.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Rethrows as an Error, so getViewClass and its callers need not handle a checked
            // exception when the view class cannot be found.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
