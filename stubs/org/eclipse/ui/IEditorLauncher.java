// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui;

import org.eclipse.core.runtime.IPath;

public interface IEditorLauncher {
   void open(IPath var1);
}
