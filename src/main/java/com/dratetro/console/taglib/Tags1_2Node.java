package com.dratetro.console.taglib;

import org.jdom.Document;

/**
 * The TagsNode constructor and add check for this subtype and use the 1.2 names and Tag1_2Node
 * children.
 */
public class Tags1_2Node extends TagsNode {

    public Tags1_2Node(Document document) {
        super(document);
    }
}
