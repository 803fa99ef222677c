package com.dratetro.console.struts;

/**
 * <code>Action1_1View</code> represents the view when an <code>Action1_1Node</code>
 * is selected.
 *
 * @see        com.dratetro.console.struts.Action1_1Node
 * @see        com.dratetro.console.struts.ActionView
 */
public class Action1_1View extends ActionView {}
