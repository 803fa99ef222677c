// Stand-in for the JBuilder OpenTools API: a group of settings registered with the PropertyManager,
// offering the pages that edit them.
package com.borland.primetime.properties;

public interface PropertyGroup {

    /** The factory of the page for the topic (null: the top level), or null when it has none. */
    PropertyPageFactory getPageFactory(Object topic);

    void initializeProperties();
}
