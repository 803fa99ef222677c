// Stand-in for the Eclipse workbench: where a part lives in the workbench.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchPartSite {

    Shell getShell();
}
