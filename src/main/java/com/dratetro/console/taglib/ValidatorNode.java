package com.dratetro.console.taglib;

import com.dratetro.console.Node;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import org.jdom.Document;
import org.jdom.Element;

/**
 * <code>ValidatorNode</code> represents the validator element of a 1.2 tag library.
 */
public class ValidatorNode extends Node {
    private Document document;
    static Class validatorViewClass;

    /**
     * Constructs a <code>ValidatorNode</code> object.
     *
     * @param document   the Document object for the tag library.
     */
    public ValidatorNode(Document document) {
        this.document = document;
    }

    /**
     * Gets whether the validator element exists in the document.
     *
     * @return <code>true</code> if the validator element exists in the
     *         document; <code>false</code> otherwise.
     */
    public boolean elementExists() {
        return (document.getRootElement().getChild("validator") != null);
    }

    /**
     * Gets the validator element.  If the validator element does not
     * currently exist in the document, a new one is created.
     *
     * @return the validator element for the document.
     */
    public Element getElement() {
        Element validator = document.getRootElement().getChild("validator");
        if (validator == null) {
            validator = new ObservableElement("validator");
            JDOMUtil.addNewElement(document.getRootElement(), validator,
                                   Taglib1_2Configuration.ELEMENT_HIERARCHY);
        }

        return validator;
    }

    /**
     * Gets the text to display for this node.
     *
     * @return the text to display for this node.
     */
    public String toString() {
        return "Validator";
    }

    /**
     * Gets the path to the icon for this node.
     *
     * @return the path to the icon for this node.
     */
    public String getIconPath() {
        return null;
    }

    /**
     * Gets the class whose object is this validator node's view.
     *
     * @return the validator node's view class.
     */
    public Class getViewClass() {
        if (validatorViewClass == null) {
            validatorViewClass = classForName("com.dratetro.console.taglib.ValidatorView");
        }

        return validatorViewClass;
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
