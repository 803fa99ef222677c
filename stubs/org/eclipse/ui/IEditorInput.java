// Stand-in for the Eclipse workbench: what an editor edits.
package org.eclipse.ui;

public interface IEditorInput {

    String getName();
}
