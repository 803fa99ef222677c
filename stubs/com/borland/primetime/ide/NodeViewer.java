// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;
import javax.swing.JComponent;

public interface NodeViewer {
   String getViewerTitle();

   JComponent getViewerComponent();

   void viewerActivated();

   void viewerDeactivating() throws VetoException;
}
