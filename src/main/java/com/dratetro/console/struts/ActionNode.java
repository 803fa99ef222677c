package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * <code>ActionNode</code> represents the action element.
 *
 * @see        com.dratetro.console.struts.Action1_1Node
 */
public class ActionNode extends ParentNode implements ChildNode, ExceptionsNode,
        ForwardsNode {
    /**
     * Child order for set-property, exception and forward, used when JDOMUtil.addNewElement places
     * a new child.
     */
    private static final String[] ELEMENT_HIERARCHY =
            { "set-property", "exception", "forward" };
    private Element element;
    private FormBeansNode formBeansNode;
    static Class actionViewClass;

    /**
     * Constructs a <code>ActionNode</code> for a non-<code>null</code> action
     * element.
     *
     * @param element the <code>Element</code> object for the node.
     * @param formBeansNode   the node representing the form beans.
     * @throws NullPointerException if the element parameter is <code>null</code>.
     */
    public ActionNode(Element element, FormBeansNode formBeansNode) {
        // Tree children are built as all exception nodes first, then all forward nodes, each in
        // document order. addException relies on this grouping.
        this.element = element;
        this.formBeansNode = formBeansNode;

        // Create children for exception and forward elements.
        List exceptions = element.getChildren("exception");
        Iterator i = exceptions.iterator();
        while (i.hasNext()) {
            Element exception = (Element)i.next();
            super.add(new ExceptionNode(exception));
        }
        List forwards = element.getChildren("forward");
        i = forwards.iterator();
        while (i.hasNext()) {
            Element forward = (Element)i.next();
            // Actions of the 1.1 DTD get Forward1_1Node children; others get ForwardNode.
            if (this instanceof Action1_1Node) {
                super.add(new Forward1_1Node(forward));
            }
            else {
                super.add(new ForwardNode(forward));
            }
        }
    }

    /**
     * Gets the Element object for this node.
     *
     * @return the Element object for this node.
     */
    public Element getElement() {
        return element;
    }

    /**
     * Gets the form beans node associated with this node.
     *
     * @return the form beans node associated with this node.
     */
    public FormBeansNode getFormBeansNode() {
        return formBeansNode;
    }

    /**
     * Adds a new exception element to this action element and creates a tree
     * node.
     *
     * @param type   the type for the exception element.
     * @param key   the key for the exception element.
     */
    public void addException(String type, String key) {
        Element exception = new ObservableElement("exception");
        // type and key must be non-null; both are trimmed.
        exception.setAttribute("type", type.trim());
        exception.setAttribute("key", key.trim());
        JDOMUtil.addNewElement(getElement(), exception, ELEMENT_HIERARCHY);

        // Inserts the new node right after the last ExceptionNode, keeping exceptions ahead of
        // forwards. For example, children [E, E, F] give index 1, so the node goes in at 2: [E, E,
        // E', F]. With only forwards it goes in at 0.
        if (super.getChildCount() >= 1) {
            boolean foundExceptionNode = false;
            for (int i = super.getChildCount() - 1; i > -1; i--) {
                Object o = super.getChildAt(i);
                if (o instanceof ExceptionNode) {
                    ExceptionNode node = new ExceptionNode(exception);
                    super.insert(node, i + 1);
                    foundExceptionNode = true;
                    break;
                }
            }

            if (!foundExceptionNode) {
                super.insert(new ExceptionNode(exception), 0);
            }
        }
        else {
            // No children yet, so a plain append keeps the order.
            super.add(new ExceptionNode(exception));
        }
    }

    /**
     * Adds a new forward element to this action element and creates a tree
     * node.
     *
     * @param name   the name for the forward element.
     * @param path   the path for the forward element.
     * @param redirect   whether to redirect the forward element.
     */
    public void addForward(String name, String path, boolean redirect) {
        Element forward = new ObservableElement("forward");
        forward.setAttribute("name", name.trim());
        forward.setAttribute("path", path.trim());
        // redirect is always written, as "true" or "false", unlike unknown on an action, which is
        // written only when true.
        forward.setAttribute("redirect", new Boolean(redirect).toString());
        JDOMUtil.addNewElement(getElement(), forward, ELEMENT_HIERARCHY);

        // Appended last, which keeps forward nodes after all exception nodes.
        if (this instanceof Action1_1Node) {
            super.add(new Forward1_1Node(forward));
        }
        else {
            super.add(new ForwardNode(forward));
        }
    }

    /**
     * Gets the text to display for this node.
     *
     * @return the text to display for this node.
     */
    public String toString() {
        // Null when the element has no path attribute.
        return element.getAttributeValue("path");
    }

    /**
     * Gets the path to the icon for this node.
     *
     * @return the path to the icon for this node.
     */
    public String getIconPath() {
        return "/com/dratetro/console/resources/action.gif";
    }

    /**
     * Gets the class whose object is this action node's view.
     *
     * @return the action node's view class.
     */
    public Class getViewClass() {
        if (actionViewClass == null) {
            actionViewClass = classForName("com.dratetro.console.struts.ActionView");
        }

        return actionViewClass;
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
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
