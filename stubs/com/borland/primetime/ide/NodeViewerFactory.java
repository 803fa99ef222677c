// Stand-in for the JBuilder OpenTools API: makes the viewers of the nodes it can display; the
// browser asks every registered factory when a node is opened.
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

public interface NodeViewerFactory {

    /** A viewer of the context's node, or null when the factory offers none. */
    NodeViewer createNodeViewer(Context context);

    boolean canDisplayNode(Node node);
}
