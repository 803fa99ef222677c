// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jface.text;

import java.util.ArrayList;
import java.util.List;

public class Document implements IDocument {
   private String text;
   private final List listeners = new ArrayList();

   public Document(String initialContent) {
      this.text = initialContent;
   }

   @Override
   public String get() {
      return this.text;
   }

   @Override
   public void set(String text) {
      DocumentEvent event = new DocumentEvent(this);
      Object[] current = this.listeners.toArray();

      for (int i = 0; i < current.length; i++) {
         ((IDocumentListener)current[i]).documentAboutToBeChanged(event);
      }

      this.text = text;

      for (int i = 0; i < current.length; i++) {
         ((IDocumentListener)current[i]).documentChanged(event);
      }
   }

   @Override
   public int getLineOffset(int line) {
      if (line < 0) {
         throw new IndexOutOfBoundsException("No line " + line);
      } else {
         int offset = 0;

         for (int i = 0; i < line; i++) {
            int newline = this.text.indexOf(10, offset);
            if (newline < 0) {
               throw new IndexOutOfBoundsException("No line " + line);
            }

            offset = newline + 1;
         }

         return offset;
      }
   }

   @Override
   public void addDocumentListener(IDocumentListener listener) {
      this.listeners.add(listener);
   }
}
