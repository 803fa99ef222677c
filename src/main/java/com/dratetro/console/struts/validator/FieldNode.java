package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;

import org.jdom.Element;

/**
 * Represents a validator field.
 */
public class FieldNode extends Node {
    /** Used by the getViewClass method. */
    static Class fieldViewClass;

    private Element element;

    /**
     * Default Constructor
     *
     * @param element JDOM element.
     */
    public FieldNode(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }

    /**
     * The label is the property attribute, or null when the attribute is missing.
     */
    public String toString() {
        return element.getAttributeValue("property");
    }

    public String getIconPath() {
        return "/com/dratetro/console/resources/form.gif";
    }

    /**
     * Returns the view class of this node.
     *
     * @return Node view class.
     */
    public Class getViewClass() {
        return (fieldViewClass == null)
        ? (fieldViewClass = loadClass("com.dratetro.console.struts.validator.FieldView"))
        : fieldViewClass;
    }

    /**
     * Loads a class.
     *
     * @param className Class name.
     *
     * @return The class.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
