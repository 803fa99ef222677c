/*
 * Marks the dialog as Validator 1.1, so FormsetDialog also builds the Variant row.
 */
package com.dratetro.console.struts.validator;

import java.awt.Component;

public class Formset1_1Dialog extends FormsetDialog {
    public Formset1_1Dialog(Component owner) {
        super(owner);
    }
}
