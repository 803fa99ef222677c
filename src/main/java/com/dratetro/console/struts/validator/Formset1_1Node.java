/*
 * Validator 1.1 formset node. Because of this type, FormsetNode builds Form1_1Node children, and
 * the node opens in Formset1_1View. That class is loaded by name once and cached in
 * formset1_1ViewClass.
 */
package com.dratetro.console.struts.validator;

import org.jdom.Element;

/**
 * Validator 1.1 formset node.
 */
public class Formset1_1Node extends FormsetNode {
    public Formset1_1Node(Element element) {
        super(element);
    }


    /**
     * Returns the view class for the node.
     * @return the view class.
     */
    public Class getViewClass() {
        // The cache is a static field, so every 1.1 formset node shares one loaded view class.
        return formset1_1ViewClass == null ?
            (formset1_1ViewClass = classForName("com.dratetro.console.struts.validator.Formset1_1View")) :
            formset1_1ViewClass;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class formset1_1ViewClass;
}
