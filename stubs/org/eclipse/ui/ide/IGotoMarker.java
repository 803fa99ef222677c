// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui.ide;

import org.eclipse.core.resources.IMarker;

public interface IGotoMarker {
   void gotoMarker(IMarker var1);
}
