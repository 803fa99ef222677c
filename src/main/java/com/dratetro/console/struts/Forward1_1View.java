/*
 * Adds nothing to ForwardView; Forward1_1Node names it as its view.
 */
package com.dratetro.console.struts;

public class Forward1_1View extends ForwardView
{
}
