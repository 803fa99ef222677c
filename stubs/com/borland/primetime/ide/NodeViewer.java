// Stand-in for the JBuilder OpenTools API: a viewer of a node, one tab of the browser's content
// pane, told when it becomes the active viewer and when it stops being one.
package com.borland.primetime.ide;

import javax.swing.JComponent;

import com.borland.primetime.util.VetoException;

public interface NodeViewer {

    String getViewerTitle();

    JComponent getViewerComponent();

    void viewerActivated();

    void viewerDeactivating() throws VetoException;
}
