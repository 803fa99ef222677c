package com.dratetro.console.taglib;

/**
 * JSP Tag Library 1.2 root tree node view.
 */
public class Taglib1_2View extends TaglibView {
}
