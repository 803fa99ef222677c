/*
 * Form-beans node for the 1.1 configuration: its view class is FormBeans1_1View, and
 * FormBeansNode's instanceof checks give it FormBean1_1Node children.
 */
package com.dratetro.console.struts;

import org.jdom.Document;

public class FormBeans1_1Node extends FormBeansNode {

    public FormBeans1_1Node(Document document) {
        super(document);
    }
    
    public Class getViewClass() {
        // Loads the view class on first call and reuses the cached static value afterwards.
        return (formBeans1_1ViewClass == null) ? (formBeans1_1ViewClass = loadClass("com.dratetro.console.struts.FormBeans1_1View")) : formBeans1_1ViewClass;
    }

    // Class references.
    static Class formBeans1_1ViewClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }    
}
