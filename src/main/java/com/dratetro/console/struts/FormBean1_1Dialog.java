/*
 * Form bean dialog whose type drop-down FormBeanDialog fills with the standard form bean types.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ViewContext;

import java.awt.Component;

public class FormBean1_1Dialog extends FormBeanDialog {
    public FormBean1_1Dialog(Component parent, ViewContext viewContext) {
        super(parent, viewContext);
    }
}
