// Stand-in for the Eclipse workbench: an editor input that is a workspace file.
package org.eclipse.ui;

import org.eclipse.core.resources.IFile;

public interface IFileEditorInput extends IEditorInput {

    IFile getFile();
}
