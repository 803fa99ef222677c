// Stand-in for the Eclipse workbench: a workbench window, whose page holds the open editors.
package org.eclipse.ui;

import org.eclipse.jface.operation.IRunnableContext;

public interface IWorkbenchWindow extends IRunnableContext {

    IWorkbenchPage getActivePage();
}
