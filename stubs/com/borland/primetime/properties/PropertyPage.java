// Stand-in for the JBuilder OpenTools API: a page of the IDE's settings dialog, which reads the
// settings into its fields and writes them back.
package com.borland.primetime.properties;

import javax.swing.JPanel;

import com.borland.primetime.help.HelpTopic;

public abstract class PropertyPage extends JPanel {

    public abstract HelpTopic getHelpTopic();

    public abstract void readProperties();

    public abstract void writeProperties();
}
