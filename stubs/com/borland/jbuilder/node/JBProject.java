// Stand-in for the JBuilder OpenTools API: a Java project of the IDE, reduced to its name.
package com.borland.jbuilder.node;

import com.borland.primetime.node.Node;

public class JBProject extends Node {

    private final String name;

    public JBProject(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return name;
    }
}
