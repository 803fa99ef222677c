// Stand-in for the Eclipse workbench (JFace text): told before and after a document changes.
package org.eclipse.jface.text;

public interface IDocumentListener {

    void documentAboutToBeChanged(DocumentEvent event);

    void documentChanged(DocumentEvent event);
}
