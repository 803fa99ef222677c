// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.runtime;

public interface ILogListener {
   void logging(IStatus var1, String var2);
}
