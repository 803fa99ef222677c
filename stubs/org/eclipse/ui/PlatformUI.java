// Stand-in for the Eclipse workbench: gives the one workbench.
package org.eclipse.ui;

public final class PlatformUI {

    private static final Workbench workbench = new Workbench();

    private PlatformUI() {
    }

    public static IWorkbench getWorkbench() {
        return workbench;
    }
}
