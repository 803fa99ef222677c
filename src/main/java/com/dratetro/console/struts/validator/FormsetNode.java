/*
 * Tree node for a formset element. On construction it wraps each "form" child in a form node. add
 * creates a new "form" element, attaches it to this element, and adds a matching child node. The
 * runtime type decides the child type: a Formset1_1Node builds Form1_1Node children and any other
 * formset builds FormNode. toString labels the node by country and language, and getViewClass
 * loads FormsetView by name once.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Formsets are represented by nodes in the tree.
 */
public class FormsetNode extends ParentNode {
    private Element element;
    static Class formsetViewClass;


    //*****************************************************************************************
    //                                      Constructors
    //*****************************************************************************************
    public FormsetNode(Element element) {
        // The element is stored before the loop so it is in place while the child nodes are built.
        this.element = element;

        List children = element.getChildren("form");
        for (Iterator i = children.iterator(); i.hasNext(); ) {
            Element formElement = (Element)i.next();
            // The instanceof check inside this constructor sees the runtime subclass, so
            // Formset1_1Node gets 1.1 children even though its own constructor only calls super.
            if (this instanceof Formset1_1Node) {
                super.add(new Form1_1Node(formElement));
            } else {
                super.add(new FormNode(formElement));
            }
        }
    }


    //*****************************************************************************************
    //                           Class Specific Methods
    //*****************************************************************************************
    public Element getElement() {
        return element;
    }


    public void add(String name) {
        Element formElement = new ObservableElement("form");
        formElement.setAttribute("name", name);
        // The element is attached to the document before the node is added, so the new child node
        // wraps an element that is already in the tree data.
        JDOMUtil.addContent(element, formElement);
        if (this instanceof Formset1_1Node) {
            super.add(new Form1_1Node(formElement));
        } else {
            super.add(new FormNode(formElement));
        }
    }


    /**
     * Provide a custom display name for the node.
     * @return the display name for the node.
     */
    public String toString() {
        String country = element.getAttributeValue("country");
        // Missing attributes show as "[default]": country "US" with no language gives
        // "us-[default]".
        if (country == null) {
            country = "[default]";
        }
        String language = element.getAttributeValue("language");
        if (language == null) {
            language = "[default]";
        }
        return country.toLowerCase() + "-" + language.toLowerCase();
    }


    /**
     * Returns the path to the image used to represent the tree node.
     * @return the icon path.
     */
    public String getIconPath() {
        return "/com/dratetro/console/resources/formset.gif";
    }


    /**
     * Returns the view class for the node.
     * @return the view class.
     */
    public Class getViewClass() {
        // The first call loads the view class and caches it in the static field; later calls
        // return the cached class.
        return formsetViewClass == null ?
            (formsetViewClass = classForName("com.dratetro.console.struts.validator.FormsetView")) :
            formsetViewClass;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing view class surfaces as an unchecked error rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
