// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.properties;

import com.borland.primetime.help.HelpTopic;
import javax.swing.JPanel;

public abstract class PropertyPage extends JPanel {
   public abstract HelpTopic getHelpTopic();

   public abstract void readProperties();

   public abstract void writeProperties();
}
