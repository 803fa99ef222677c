// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

public class Context {
   private final Node node;

   public Context(Node node) {
      this.node = node;
   }

   public Node getNode() {
      return this.node;
   }
}
