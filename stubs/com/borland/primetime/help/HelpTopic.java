// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.help;

public interface HelpTopic {
}
