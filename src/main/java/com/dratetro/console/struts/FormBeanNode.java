/*
 * Tree node that wraps a form-bean element and is labelled by its name attribute. The constructor
 * builds a FormPropertyNode for each form-property child, but only for FormBean1_1Node instances.
 * add keeps the element and the tree in step by appending a new form-property element and its node
 * together.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ChildNode;
import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class FormBeanNode extends ParentNode implements ChildNode {
	public FormBeanNode(Element element) {
		super();
		this.element = element;

		if (this instanceof FormBean1_1Node) {
			List formProperties = element.getChildren("form-property");
			for(Iterator i=formProperties.iterator(); i.hasNext();) {
				Element formProperty = (Element)i.next();
				super.add(new FormPropertyNode(formProperty));
			}
		}
	}

	public Element getElement() {
		return element;
	}

	/**
	 * name and type are always set; initial and size are stored trimmed and only when not blank,
	 * so " 10 " becomes 10 while "  " adds no attribute.
	 */
	public void add(String name, String type, String initial, String size) {
		Element formProperty = new ObservableElement("form-property");
		formProperty.setAttribute("name", name);
		formProperty.setAttribute("type", type);
		if(initial != null && initial.trim().length() > 0) formProperty.setAttribute("initial", initial.trim());
		if(size != null && size.trim().length() > 0) formProperty.setAttribute("size", size.trim());
		// The element is attached before the tree node is added, so the new node wraps an element
		// that is already under this form bean.
		JDOMUtil.addContent(getElement(), formProperty);

		super.add(new FormPropertyNode(formProperty));
	}

	public String toString() {
		return element.getAttributeValue("name");
	}

	public String getIconPath() {
		return "/com/dratetro/console/resources/bean.gif";
	}

	static Class formBeanViewClass;

	public Class getViewClass() {
		return formBeanViewClass == null ? (formBeanViewClass =
				classForName("com.dratetro.console.struts.FormBeanView")) : formBeanViewClass;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	private Element element;
}
