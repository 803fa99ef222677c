// Stand-in for the Eclipse workbench: the workbench and its windows.
package org.eclipse.ui;

public interface IWorkbench {

    IWorkbenchWindow[] getWorkbenchWindows();

    IWorkbenchWindow getActiveWorkbenchWindow();
}
