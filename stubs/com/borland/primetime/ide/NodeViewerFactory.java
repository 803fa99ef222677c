// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

public interface NodeViewerFactory {
   NodeViewer createNodeViewer(Context var1);

   boolean canDisplayNode(Node var1);
}
