// Stand-in for the JBuilder OpenTools API: the class browser dialog, in which the user picks a
// class of the project. No user sits at this host: the class picked is the host's choice, the
// static field choice, which a test sets; the tree the dialog was given is kept in lastTree.
package com.borland.jbuilder.ide;

import java.awt.Component;

public class PackageBrowserDialog {

    /** The host's choice: the fully qualified name of the class the user picks (null: none). */
    public static String choice;

    /** The tree given to the dialog last shown, or null. */
    public static PackageBrowserTree lastTree;

    /** Shows the dialog on the tree and returns the class picked, or null. */
    public static String showClassBrowserDialog(Component parent, String title, PackageBrowserTree tree) {
        lastTree = tree;
        return choice;
    }
}
