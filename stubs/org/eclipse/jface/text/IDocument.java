// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jface.text;

public interface IDocument {
   String get();

   void set(String var1);

   int getLineOffset(int var1);

   void addDocumentListener(IDocumentListener var1);
}
