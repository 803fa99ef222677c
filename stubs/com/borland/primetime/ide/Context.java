// Stand-in for the JBuilder OpenTools API: the context a node viewer is made in (here only its
// node).
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

public class Context {

    private final Node node;

    public Context(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}
