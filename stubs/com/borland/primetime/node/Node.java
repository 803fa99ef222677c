// Stand-in for the JBuilder OpenTools API: a node of the IDE's project tree, reduced to its display
// name.
package com.borland.primetime.node;

public abstract class Node {

    public abstract String getDisplayName();
}
