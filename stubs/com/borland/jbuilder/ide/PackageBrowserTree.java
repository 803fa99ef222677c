// Stand-in for the JBuilder OpenTools API: the package tree the class browser shows, here only the
// project whose classes it would list.
package com.borland.jbuilder.ide;

import com.borland.jbuilder.node.JBProject;

public class PackageBrowserTree {

    private final JBProject project;

    public PackageBrowserTree(JBProject project) {
        this.project = project;
    }

    public JBProject getProject() {
        return project;
    }
}
