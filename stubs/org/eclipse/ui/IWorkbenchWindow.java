// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui;

import org.eclipse.jface.operation.IRunnableContext;

public interface IWorkbenchWindow extends IRunnableContext {
   IWorkbenchPage getActivePage();
}
