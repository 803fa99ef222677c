/*
 * Builds the tree node for the tags of a tag library document and keeps that document and its node
 * children in step. The constructor wraps each existing tag child of the root in a child node. add
 * first inserts a new tag element with its name and class children into the XML, then appends the
 * matching node. Both paths pick 1.2 or older names and node types from the runtime class. The
 * view class is loaded once and cached in a static field shared by all instances.
 */
package com.dratetro.console.taglib;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Parent node for every tag child of the taglib root, in document order.
 */
public class TagsNode extends ParentNode {

    /**
     * The tags live under this document's root, so getElement reads it afresh on each call.
     */
    private Document document;

    public TagsNode(Document document) {
        this.document = document;
        List nodes = document.getRootElement().getChildren("tag");
        for (Iterator ii = nodes.iterator(); ii.hasNext();) {
            Element element = (Element) ii.next();
            // The runtime class picks the child type, so Tags1_2Node gets Tag1_2Node children.
            if (this instanceof Tags1_2Node) {
                super.add(new Tag1_2Node(element));
            } else {
                super.add(new TagNode(element));
            }
        }
    }

    public Element getElement() {
        return document.getRootElement();
    }

    public void add(String name, String tagClass) {
        // The tag goes into the XML first, and then its children and the matching child node.
        Element tagElement = new ObservableElement("tag");
        // The hierarchy for the version places the new tag among the root's other children.
        JDOMUtil.addNewElement(document.getRootElement(), tagElement,
                (this instanceof Tags1_2Node) ? Taglib1_2Configuration.ELEMENT_HIERARCHY
                        : TaglibConfiguration.ELEMENT_HIERARCHY);
        Element nameElement = new ObservableElement("name");
        nameElement.setText(name);
        JDOMUtil.addContent(tagElement, nameElement);
        // The class child is named "tag-class" in 1.2 and "tagclass" otherwise.
        Element classElement = new ObservableElement((this instanceof Tags1_2Node) ? "tag-class" : "tagclass");
        classElement.setText(tagClass);
        JDOMUtil.addContent(tagElement, classElement);

        if (this instanceof Tags1_2Node) {
            super.add(new Tag1_2Node(tagElement));
        } else {
            super.add(new TagNode(tagElement));
        }
    }

    public String toString() {
        return "Tags";
    }

    public String getIconPath() {
        return null;
    }

    public Class getViewClass() {
        // The first call loads TagsView by name, and every later call reuses the cached class.
        return (tagsViewClass == null) ? (tagsViewClass = loadClass("com.dratetro.console.taglib.TagsView")) : tagsViewClass;
    }

    // Class references.
    static Class tagsViewClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException exception) {
            // The checked exception becomes an unchecked error, so callers of getViewClass need no
            // catch.
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
