// Stand-in for the Eclipse workbench: a page of the workbench's preferences dialog, given the
// workbench before its control is created.
package org.eclipse.ui;

public interface IWorkbenchPreferencePage {

    void init(IWorkbench workbench);
}
