/*
 * Tree node for the form-beans element of a Struts configuration document. The constructor adds
 * one child node per existing form-bean, and add appends both a new form-bean element and its
 * child node. getElement creates the form-beans element on demand, placing it by
 * StrutsConfiguration.ELEMENT_HIERARCHY, while elementExists only checks. A FormBeans1_1Node
 * runtime type makes every child a FormBean1_1Node.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class FormBeansNode extends ParentNode {

    private Document document;

    /**
     * Children are built once from the form-beans element present now; a document without one
     * starts with no children.
     */
    public FormBeansNode(Document document) {
        this.document = document;
        Element formBeansElement = document.getRootElement().getChild(
                "form-beans");
        if (formBeansElement != null) {
            List nodes = formBeansElement.getChildren("form-bean");
            for (Iterator ii = nodes.iterator(); ii.hasNext();) {
                Element element = (Element) ii.next();
                // The runtime type picks the child node class, so FormBeans1_1Node needs no
                // constructor logic of its own.
                if (this instanceof FormBeans1_1Node) {
                    super.add(new FormBean1_1Node(element));
                } else {
                    super.add(new FormBeanNode(element));
                }
            }
        }
    }

    /**
     * Checks without creating, unlike getElement.
     */
    public boolean elementExists() {
        return (document.getRootElement().getChild("form-beans") != null);
    }

    public Element getElement() {
        Element formBeansElement = document.getRootElement().getChild(
                "form-beans");
        if (formBeansElement == null) {
            formBeansElement = new ObservableElement("form-beans");
            // JDOMUtil places the new element by ELEMENT_HIERARCHY instead of simply appending it
            // to the root.
            JDOMUtil.addNewElement(document.getRootElement(),
                    formBeansElement, StrutsConfiguration.ELEMENT_HIERARCHY);
        }
        return formBeansElement;
    }

    public void add(String name, String type) {
        Element formBeanElement = new ObservableElement("form-bean");
        formBeanElement.setAttribute("name", name);
        formBeanElement.setAttribute("type", type);
        // getElement runs first, so the first add to a document without form-beans creates that
        // element; the XML element is added before the child node.
        JDOMUtil.addContent(getElement(), formBeanElement);

        if (this instanceof FormBeans1_1Node) {
            super.add(new FormBean1_1Node(formBeanElement));
        } else {
            super.add(new FormBeanNode(formBeanElement));
        }
    }

    public String toString() {
        return "Form Beans";
    }

    public String getIconPath() {
        return "/com/dratetro/console/resources/bean.gif";
    }

    public Class getViewClass() {
        return (formBeansViewClass == null) ? (formBeansViewClass = loadClass("com.dratetro.console.struts.FormBeansView")) : formBeansViewClass;
    }
    
    // Class references.
    static Class formBeansViewClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }    
}
