/*
 * Form bean node that gets child nodes for its form-property elements and opens FormBean1_1View, a
 * class that is looked up once by name and cached.
 */
package com.dratetro.console.struts;

import org.jdom.Element;

public class FormBean1_1Node extends FormBeanNode {
	public FormBean1_1Node(Element element) {
		super(element);
	}

	static Class formBean1_1ViewClass;

	public Class getViewClass() {
		return formBean1_1ViewClass == null ? (formBean1_1ViewClass =
				classForName("com.dratetro.console.struts.FormBean1_1View")) : formBean1_1ViewClass;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
