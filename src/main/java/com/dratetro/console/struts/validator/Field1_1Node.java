package com.dratetro.console.struts.validator;

import org.jdom.Element;

/**
 * Represents a validator 1.1 field.
 */
public class Field1_1Node extends FieldNode {
    /** Used by the getViewClass method. */
    static Class field1_1ViewClass;

    /**
     * Default Constructor
     *
     * @param element JDOM element.
     */
    public Field1_1Node(Element element) {
        super(element);
    }

    /**
     * Returns the view class of this node.
     *
     * @return Node view class.
     */
    public Class getViewClass() {
        // The class is looked up by name on the first call and then cached in a static field. Two
        // threads on a first call may both load it, and both get the same class.
        return (field1_1ViewClass == null)
        ? (field1_1ViewClass = loadClass("com.dratetro.console.struts.validator.Field1_1View"))
        : field1_1ViewClass;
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
            // The checked ClassNotFoundException becomes an Error, so callers need no throws
            // clause. A missing view class fails at first use.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
