// Stand-in for the JBuilder OpenTools API: the text editor pane of a source viewer, which moves its
// caret to a line; lines and columns count from 1.
package com.borland.primetime.editor;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

public class EditorPane extends JTextArea {

    /** Puts the caret at the column of the line, the line kept within the text and the column
     *  within the line; center and mode (how the IDE would scroll to it) have no effect here. */
    public void gotoPosition(int line, int column, boolean center, int mode) {
        try {
            int index = Math.max(1, Math.min(line, getLineCount())) - 1;
            int offset = getLineStartOffset(index) + Math.max(0, column - 1);
            setCaretPosition(Math.min(offset, getLineEndOffset(index)));
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
