package com.dratetro.console.struts;

import com.dratetro.console.Node;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import org.jdom.Document;
import org.jdom.Element;

/**
 * <code>ControllerNode</code> represents the controller element.
 */
public class ControllerNode extends Node {
    private Document document;
    static Class controllerViewClass;

    /**
     * Constructs a <code>ControllerNode</code> object.
     *
     * @param document   the Document object for the deployment descriptor.
     */
    public ControllerNode(Document document) {
        // Not checked here. A null document fails on the first call that reads the root element.
        this.document = document;
    }

    /**
     * Gets whether the controller element exists in the document.
     *
     * @return <code>true</code> if the controller element exists in the
     *         document; <code>false</code> otherwise.
     */
    public boolean elementExists() {
        // Checks without creating anything, unlike getElement.
        return (document.getRootElement().getChild("controller") != null);
    }

    /**
     * Gets the controller element.  If the controller element does not
     * currently exist in the document, a new one is created.
     *
     * @return the controller element for the document.
     */
    public Element getElement() {
        Element controller = document.getRootElement().getChild("controller");
        // Calling getElement changes the document: a missing controller element is created and
        // placed under the root using StrutsConfiguration.ELEMENT_HIERARCHY.
        if (controller == null) {
            controller = new ObservableElement("controller");
            JDOMUtil.addNewElement(document.getRootElement(), controller,
                                   StrutsConfiguration.ELEMENT_HIERARCHY);
        }

        return controller;
    }

    /**
     * Gets the text to display for this node.
     *
     * @return the text to display for this node.
     */
    public String toString() {
        return "Controller";
    }

    /**
     * Gets the path to the icon for this node.
     *
     * @return the path to the icon for this node.
     */
    public String getIconPath() {
        return "/com/dratetro/console/resources/controller.gif";
    }

    /**
     * Gets the class whose object is this controller node's view.
     *
     * @return the controller node's view class.
     */
    public Class getViewClass() {
        // Resolved by name on the first request and then cached in a static field shared by all
        // controller nodes.
        if (controllerViewClass == null) {
            controllerViewClass = classForName("com.dratetro.console.struts.ControllerView");
        }

        return controllerViewClass;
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
            // Rethrows as an Error, so getViewClass declares no checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
