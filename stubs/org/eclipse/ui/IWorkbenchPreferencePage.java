// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui;

public interface IWorkbenchPreferencePage {
   void init(IWorkbench var1);
}
