// Stand-in for the JBuilder OpenTools API: a topic of the IDE's help, which a property page may
// name (the console's page names none).
package com.borland.primetime.help;

public interface HelpTopic {
}
