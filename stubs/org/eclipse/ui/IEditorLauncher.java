// Stand-in for the Eclipse workbench: an external editor, opened by the workbench on a file's
// location in the file system.
package org.eclipse.ui;

import org.eclipse.core.runtime.IPath;

public interface IEditorLauncher {

    void open(IPath file);
}
