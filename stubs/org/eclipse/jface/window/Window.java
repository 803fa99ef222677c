// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.jface.window;

public abstract class Window {
   public static final int OK = 0;
   public static final int CANCEL = 1;

   public abstract int open();
}
