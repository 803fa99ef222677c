/*
 * Form bean view returned by FormBean1_1Node, with no behaviour of its own.
 */
package com.dratetro.console.struts;

public class FormBean1_1View extends FormBeanView {
}
