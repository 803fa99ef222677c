package com.dratetro.console.taglib;

import org.jdom.Document;

/**
 * JSP Tag Library 1.2 root tree node.
 */
public class Taglib1_2ConfigNode extends TaglibConfigNode {
    /**
     * Constructor.
     * 
     * @param document The JDOM document for this configuration file.
     */
    public Taglib1_2ConfigNode(Document document) {
        super(document);
    }

    /**
     * Get the class for this nodes view.
     * 
     * @return The class for this nodes view.
     */
    public Class getViewClass() {
        // Returning this view class makes TaglibView's instanceof checks use the 1.2 element
        // names.
        return Taglib1_2View.class;
    }

    /**
     * This is the label shown for the root node in the tree.
     */
    public String toString() {
        return "Tag Library Config 1.2";
    }
}
