// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui;

public interface IEditorInput {
   String getName();
}
