package com.dratetro.console.taglib;

/**
 * JSP Tag Library 1.2 tag node view.
 */
public class Tag1_2View extends TagView {
}
