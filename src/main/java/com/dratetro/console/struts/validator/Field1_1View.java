package com.dratetro.console.struts.validator;

/**
 * View for a validator 1.1 field.
 */
public class Field1_1View extends FieldView {
}
