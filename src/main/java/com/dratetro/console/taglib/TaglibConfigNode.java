package com.dratetro.console.taglib;

import com.dratetro.console.Node;

import org.jdom.Document;
import org.jdom.Element;

/**
 * JSP Tag Library 1.1 root tree node.
 */
public class TaglibConfigNode extends Node {
    /**
     * This is the only state of the node. getElement reads through it each time.
     */
    private Document document;

    /**
     * Constructor.
     * 
     * @param document The JDOM document for this configuration file.
     */
    public TaglibConfigNode(Document document) {
        this.document = document;
    }

    /**
     * Get the JDOM element for this node.
     * 
     * @return The JDOM element for this node
     */
    public Element getElement() {
        // The root is read on every call, so a root element replaced in the document is picked up.
        // A null document fails here rather than in the constructor.
        return document.getRootElement();
    }

    /**
     * Get the class for this nodes view.
     * 
     * @return The class for this nodes view.
     */
    public Class getViewClass() {
        // TaglibView uses the 1.1 element names unless the view is a Taglib1_2View.
        return TaglibView.class;
    }

    public String toString() {
        return "Tag Library Config 1.1";
    }

    /**
     * Get the icon path for this node.
     * 
     * @return The icon path for this node.
     */
    public String getIconPath() {
        return "/com/dratetro/console/resources/xml.gif";
    }
}
