// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.editor;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

public class EditorPane extends JTextArea {
   public void gotoPosition(int line, int column, boolean center, int mode) {
      try {
         int index = Math.max(1, Math.min(line, this.getLineCount())) - 1;
         int offset = this.getLineStartOffset(index) + Math.max(0, column - 1);
         this.setCaretPosition(Math.min(offset, this.getLineEndOffset(index)));
      } catch (BadLocationException var7) {
         throw new IllegalStateException(var7);
      }
   }
}
