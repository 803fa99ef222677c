/*
 * Marks a form as Validator 1.1, so FormNode builds Field1_1Node children for it.
 */
package com.dratetro.console.struts.validator;

import org.jdom.Element;

/**
 * Validator 1.1 form node.
 */
public class Form1_1Node extends FormNode {
    public Form1_1Node(Element element) {
        super(element);
    }
}
