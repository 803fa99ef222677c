package com.dratetro.console.struts.validator;

/**
 * Formset 1.1 view.
 */
public class Formset1_1View extends FormsetView {
}
