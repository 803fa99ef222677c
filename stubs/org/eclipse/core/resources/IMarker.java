// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.resources;

public interface IMarker {
   String LINE_NUMBER = "lineNumber";

   int getAttribute(String var1, int var2);
}
