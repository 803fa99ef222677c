// Stand-in for the Eclipse workbench: the page of a window, where editors are opened.
package org.eclipse.ui;

import org.eclipse.core.resources.IFile;

public interface IWorkbenchPage {

    /**
     * Opens the editor with this id on the file, or brings back the one already open on it.
     */
    IEditorPart openEditor(IFile input, String editorId) throws PartInitException;
}
