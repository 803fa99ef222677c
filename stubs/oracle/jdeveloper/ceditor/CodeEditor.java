// Stand-in for the JDeveloper code editor: shows the text of its document's buffer (read when
// opened) and moves its caret to a line; lines and columns count from 1.
package oracle.jdeveloper.ceditor;

import java.awt.Component;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

import oracle.ide.addin.UpdateMessage;
import oracle.ide.editor.AbstractEditor;
import oracle.ide.model.TextDocument;
import oracle.javatools.buffer.TextBuffer;

public class CodeEditor extends AbstractEditor {

    private final JTextArea textArea = new JTextArea();

    public void open() {
        TextBuffer buffer = ((TextDocument) getContext().getDocument()).acquireTextBuffer();
        textArea.setText(new String(buffer.getChars(0, buffer.getLength())));
    }

    public void update(Object observed, UpdateMessage message) {
    }

    public Component getGUI() {
        return textArea;
    }

    /** Puts the caret at the column of the line, selecting to the line's end when select is set;
     *  a line outside the text leaves the caret where it is. */
    public void gotoLine(int line, int column, boolean select) {
        try {
            textArea.setCaretPosition(textArea.getLineStartOffset(line - 1) + column - 1);
            if (select) {
                textArea.moveCaretPosition(textArea.getLineEndOffset(line - 1));
            }
        } catch (BadLocationException e) {
            // no such line
        }
    }
}
