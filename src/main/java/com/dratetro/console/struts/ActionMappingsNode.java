package com.dratetro.console.struts;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * <code>ActionMappingsNode</code> represents the action-mappings element.
 *
 * @see        com.dratetro.console.struts.ActionMappings1_1Node
 */
public class ActionMappingsNode extends ParentNode {
    private Document document;
    private FormBeansNode formBeansNode;
    static Class actionMappingsViewClass;

    /**
     * Constructs an <code>ActionMappingsNode</code> object.
     *
     * @param document   the Document object for the deployment descriptor.
     * @param formBeansNode   the node representing the form beans.
     * @throws NullPointerException if document parameter is
     *         <code>null</code>.
     */
    public ActionMappingsNode(Document document, FormBeansNode formBeansNode) {
        // A null document fails below at getRootElement with NullPointerException.
        this.document = document;
        this.formBeansNode = formBeansNode;

        // Create children for Action elements.
        Element actionMappings = document.getRootElement().getChild("action-mappings");
        // A descriptor without action-mappings gives a node with no children. The element is
        // created only later, by getElement.
        if (actionMappings != null) {
            List actionElements = actionMappings.getChildren("action");
            Iterator i = actionElements.iterator();
            while (i.hasNext()) {
                Element action = (Element)i.next();
                // Runs during construction and picks the 1.1 child type by instanceof, so the
                // subclass needs no loop of its own.
                if (this instanceof ActionMappings1_1Node) {
                    super.add(new Action1_1Node(action, formBeansNode));
                }
                else {
                    super.add(new ActionNode(action, formBeansNode));
                }
            }
        }
    }

    /**
     * Gets the action-mappings element.  If the action-mappings element does
     * not currently exist in the document, a new one is created.
     *
     * @return the action-mappings element for the document.
     */
    public Element getElement() {
        Element actionMappings = document.getRootElement().getChild("action-mappings");
        // Calling this changes the document: a missing action-mappings element is created and
        // placed under the root using StrutsConfiguration.ELEMENT_HIERARCHY.
        if (actionMappings == null) {
            actionMappings = new ObservableElement("action-mappings");
            JDOMUtil.addNewElement(document.getRootElement(), actionMappings,
                                   StrutsConfiguration.ELEMENT_HIERARCHY);
        }

        return actionMappings;
    }

    /**
     * Adds a new action mapping to this action-mappings element.
     *
     * @param path   the path for the action mapping.
     * @param parameter   the parameter for the action mapping.
     * @param unknown   whether the action mapping is the unknown action.
     * @param type   the type of the action mapping.
     * @param forward   the forward of the action mapping.
     * @param include   the include of the action mapping.
     */
    public void add(String path, String parameter, boolean unknown, String type,
                    String forward, String include) {
        Element action = new ObservableElement("action");
        // path must be non-null. It is always trimmed and written.
        action.setAttribute("path", path.trim());
        if (parameter != null && parameter.trim().length() > 0) {
            action.setAttribute("parameter", parameter.trim());
        }
        // Only true is written, as "true". For false the attribute is left absent.
        if (unknown) {
            action.setAttribute("unknown", new Boolean(unknown).toString());
        }
        // Exactly one of type, forward and include is written, in that priority. When type and
        // forward are both null, include must be non-null or trim throws NullPointerException.
        if (type != null) {
            action.setAttribute("type", type.trim());
        }
        else if (forward != null) {
            action.setAttribute("forward", forward.trim());
        }
        else { // include
            action.setAttribute("include", include.trim());
        }
        // The element goes into the document first, through getElement, which may create
        // action-mappings. Only then is the tree node added.
        JDOMUtil.addContent(getElement(), action);

        // Matches the child type the constructor chooses, so loaded and newly added actions agree.
        if (this instanceof ActionMappings1_1Node) {
            super.add(new Action1_1Node(action, formBeansNode));
        }
        else {
            super.add(new ActionNode(action, formBeansNode));
        }
    }

    /**
     * Gets the text to display for this node.
     *
     * @return the text to display for this node.
     */
    public String toString() {
        return "Action Mappings";
    }

    /**
     * Gets the path to the icon for this node.
     *
     * @return the path to the icon for this node.
     */
    public String getIconPath() {
        return "/com/dratetro/console/resources/action-mappings.gif";
    }

    /**
     * Gets the class whose object is this action mappings node's view.
     *
     * @return the action mappings node's view class.
     */
    public Class getViewClass() {
        if (actionMappingsViewClass == null) {
            actionMappingsViewClass = classForName("com.dratetro.console.struts.ActionMappingsView");
        }

        return actionMappingsViewClass;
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
