// Stand-in for the JBuilder OpenTools API: makes a settings page; its title and description name
// the page in the IDE's settings dialog.
package com.borland.primetime.properties;

public abstract class PropertyPageFactory {

    private final String title;
    private final String description;

    public PropertyPageFactory(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public abstract PropertyPage createPropertyPage();
}
