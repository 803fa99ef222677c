// Stand-in for the Eclipse workbench (JFace text): a text buffer telling its listeners before and
// after each change.
package org.eclipse.jface.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts only \n as a line break and fails with IndexOutOfBoundsException, where JFace's Document
 * also counts \r and throws BadLocationException.
 */
public class Document implements IDocument {

    private String text;
    private final List listeners = new ArrayList();

    public Document(String initialContent) {
        this.text = initialContent;
    }

    public String get() {
        return text;
    }

    public void set(String text) {
        DocumentEvent event = new DocumentEvent(this);
        Object[] current = listeners.toArray();
        for (int i = 0; i < current.length; i++) {
            ((IDocumentListener) current[i]).documentAboutToBeChanged(event);
        }
        this.text = text;
        for (int i = 0; i < current.length; i++) {
            ((IDocumentListener) current[i]).documentChanged(event);
        }
    }

    public int getLineOffset(int line) {
        if (line < 0) {
            throw new IndexOutOfBoundsException("No line " + line);
        }
        int offset = 0;
        for (int i = 0; i < line; i++) {
            int newline = text.indexOf('\n', offset);
            if (newline < 0) {
                throw new IndexOutOfBoundsException("No line " + line);
            }
            offset = newline + 1;
        }
        return offset;
    }

    public void addDocumentListener(IDocumentListener listener) {
        listeners.add(listener);
    }
}
