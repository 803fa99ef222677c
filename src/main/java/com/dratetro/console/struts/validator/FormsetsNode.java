package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Parent node for every formset child of the form-validation root, in document order.
 */
public class FormsetsNode extends ParentNode {
    private Document document;
    static Class formsetsViewClass;

    public FormsetsNode(Document document) {
        this.document = document;

        List children = document.getRootElement().getChildren("formset");
        for (Iterator i = children.iterator(); i.hasNext(); ) {
            Element formsetElement = (Element)i.next();
            // The runtime class picks the child type, so a Formsets1_1Node gets Formset1_1Node
            // children.
            if (this instanceof Formsets1_1Node) {
                super.add(new Formset1_1Node(formsetElement));
            } else {
                super.add(new FormsetNode(formsetElement));
            }
        }
    }

    public Element getElement() {
        return document.getRootElement();
    }

    /**
     * A null country, language or variant leaves that attribute out.
     */
    public void add(String country, String language, String variant) {
        // Create element.
        Element formsetElement = new ObservableElement("formset");
        if (country != null) {
            formsetElement.setAttribute("country", country);
        }
        if (language != null) {
            formsetElement.setAttribute("language", language);
        }
        if (variant != null) {
            formsetElement.setAttribute("variant", variant);
        }

        // Add element to document; the formsets come last in the root.
        JDOMUtil.addContent(document.getRootElement(), formsetElement);

        // Add node.
        if (this instanceof Formsets1_1Node) {
            super.add(new Formset1_1Node(formsetElement));
        } else {
            super.add(new FormsetNode(formsetElement));
        }
    }

    public String toString() {
        return "Formsets";
    }

    public String getIconPath() {
        return "/com/dratetro/console/resources/formset.gif";
    }

    public Class getViewClass() {
        // The view class is looked up on the first call and cached for later calls.
        return formsetsViewClass == null ? (formsetsViewClass = classForName("com.dratetro.console.struts.validator.FormsetsView")) : formsetsViewClass;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
