package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import org.jdom.Document;
import org.jdom.Element;

/**
 * <code>GlobalConstantsNode</code> represents the global element.
 */
public class GlobalConstantsNode extends Node {
    private Document document;
    static Class constantsViewClass;

    /**
     * Constructs a <code>GlobalConstantsNode</code> object.
     *
     * @param document   the Document object for the validator file.
     */
    public GlobalConstantsNode(Document document) {
        this.document = document;
    }

    /**
     * Gets whether the global element exists in the document.
     *
     * @return <code>true</code> if the global element exists in the
     *         document; <code>false</code> otherwise.
     */
    public boolean elementExists() {
        // Checks without creating anything, unlike getElement.
        return (document.getRootElement().getChild("global") != null);
    }

    /**
     * Gets the global element.  If the global element does not
     * currently exist in the document, a new one is created.
     *
     * @return the global element for the document.
     */
    public Element getElement() {
        Element global = document.getRootElement().getChild("global");
        // A missing global element is created at the top of the root, ahead of the formsets.
        if (global == null) {
            global = new ObservableElement("global");
            JDOMUtil.addContentToTop(document.getRootElement(), global);
        }

        return global;
    }

    /**
     * Gets the text to display for this node.
     *
     * @return the text to display for this node.
     */
    public String toString() {
        return "Global Constants";
    }

    /**
     * Gets the path to the icon for this node.
     *
     * @return the path to the icon for this node.
     */
    public String getIconPath() {
        return "/com/dratetro/console/resources/formset.gif";
    }

    /**
     * Gets the class whose object is this node's view.
     *
     * @return the global constants node's view class.
     */
    public Class getViewClass() {
        if (constantsViewClass == null) {
            constantsViewClass = classForName("com.dratetro.console.struts.validator.ConstantsView");
        }

        return constantsViewClass;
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
