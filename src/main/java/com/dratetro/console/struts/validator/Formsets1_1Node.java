package com.dratetro.console.struts.validator;

import org.jdom.Document;

/**
 * The FormsetsNode constructor and add check for this subtype and build Formset1_1Node children.
 */
public class Formsets1_1Node extends FormsetsNode {

    public Formsets1_1Node(Document document) {
        super(document);
    }
}
