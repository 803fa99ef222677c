package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Forms are represented by nodes in the tree.
 */
public class FormNode extends ParentNode {
    private Element element;
    static Class formViewClass;


    //*****************************************************************************************
    //                                      Constructors
    //*****************************************************************************************
    public FormNode(Element element) {
        // Child nodes follow the "field" elements in document order, so a child's index matches
        // its table row.
        this.element = element;

        List children = element.getChildren("field");
        for (Iterator i = children.iterator(); i.hasNext(); ) {
            Element fieldElement = (Element)i.next();
            // The runtime type is already set inside the superclass constructor, so a Form1_1Node
            // gets Field1_1Node children.
            if (this instanceof Form1_1Node) {
                super.add(new Field1_1Node(fieldElement));
            } else {
                super.add(new FieldNode(fieldElement));
            }
        }
    }


    //*****************************************************************************************
    //                           Class Specific Methods
    //*****************************************************************************************
    public Element getElement() {
        return element;
    }


    /**
     * Adds to the element first, then to the tree, so the XML children and the tree children stay
     * in the same order.
     */
    public void add(String property) {
        Element fieldElement = new ObservableElement("field");
        fieldElement.setAttribute("property", property);
        JDOMUtil.addContent(element, fieldElement);
        if (this instanceof Form1_1Node) {
            super.add(new Field1_1Node(fieldElement));
        } else {
            super.add(new FieldNode(fieldElement));
        }
    }


    /**
     * Provide a custom display name for the node.
     * @return the display name for the node.
     */
    public String toString() {
        // Null when the element has no name attribute.
        return element.getAttributeValue("name");
    }


    /**
     * Returns the path to the image used to represent the tree node.
     * @return the icon path.
     */
    public String getIconPath() {
        return "/com/dratetro/console/resources/form.gif";
    }


    /**
     * Returns the view class for the node.
     * @return the view class.
     */
    public Class getViewClass() {
        // Looked up once and cached in a static field shared by all FormNode instances.
        return formViewClass == null ?
            (formViewClass = classForName("com.dratetro.console.struts.validator.FormView")) :
            formViewClass;
    }

    /**
     * Turns the checked exception into an Error, so callers need no handler and a missing class
     * fails at first use.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
