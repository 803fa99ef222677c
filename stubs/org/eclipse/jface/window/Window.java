// Stand-in for the Eclipse workbench (JFace windows): a window that opens and returns how it was
// closed.
package org.eclipse.jface.window;

public abstract class Window {

    public static final int OK = 0;
    public static final int CANCEL = 1;

    public abstract int open();
}
