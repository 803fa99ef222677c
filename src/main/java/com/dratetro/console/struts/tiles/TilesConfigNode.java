package com.dratetro.console.struts.tiles;

import com.dratetro.console.Node;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Root node for Tiles configuration files.
 */
public class TilesConfigNode extends Node {
    /** JDOM document for the Tiles configuration file. */
    private Document document = null;

    /**
     * Default Constructor
     *
     * @param document JDOM root document.
     */
    public TilesConfigNode(Document document) {
        this.document = document;
    }

    /**
     * Returns the JDOM element.
     *
     * @return Element root of this node's subtree.
     */
    public Element getElement() {
        // The root is read from the document on each call instead of being cached, so a root
        // replaced in the same document is picked up. A null document makes this throw
        // NullPointerException.
        return document.getRootElement();
    }

    /**
     * Returns the node's name.
     *
     * @return String
     */
    public String toString() {
        return "Tiles Config";
    }

    /**
     * Returns the path to the node's icon image.
     *
     * @return Node icon.
     */
    public String getIconPath() {
        return "/com/dratetro/console/resources/xml.gif";
    }

    /**
     * Returns the Class of the node's view.
     *
     * @return Node's view class.
     */
    public Class getViewClass() {
        // No view class is given for this node.
        return null;
    }
}
