// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.node;

public abstract class Node {
   public abstract String getDisplayName();
}
