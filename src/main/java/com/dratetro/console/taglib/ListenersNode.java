package com.dratetro.console.taglib;

import com.dratetro.console.Node;

import org.jdom.Document;
import org.jdom.Element;

/**
 * <code>ListenersNode</code> represents the listener elements of a 1.2 tag library. They are rows
 * of its view, not child nodes.
 */
public class ListenersNode extends Node {
    private Document document;
    static Class listenersViewClass;

    /**
     * Constructs a <code>ListenersNode</code> object.
     *
     * @param document   the Document object for the tag library.
     */
    public ListenersNode(Document document) {
        this.document = document;
    }

    /**
     * Gets the root element, the parent of the listener elements.
     *
     * @return the root element of the document.
     */
    public Element getElement() {
        return document.getRootElement();
    }

    /**
     * Gets the text to display for this node.
     *
     * @return the text to display for this node.
     */
    public String toString() {
        return "Listeners";
    }

    /**
     * Gets the path to the icon for this node.
     *
     * @return the path to the icon for this node.
     */
    public String getIconPath() {
        return null;
    }

    /**
     * Gets the class whose object is this listeners node's view.
     *
     * @return the listeners node's view class.
     */
    public Class getViewClass() {
        if (listenersViewClass == null) {
            listenersViewClass = classForName("com.dratetro.console.taglib.ListenersView");
        }

        return listenersViewClass;
    }

    /**
     * Loads the class for the specified class name.
     *
     * @param className   the name of the class.
     * @return the class for the specified class name.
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
