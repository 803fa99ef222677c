/*
 * Callback that a Configuration invokes with itself after an observed element changes.
 */
package com.dratetro.console;

public interface ConfigurationChangeListener {

   void configurationChanged( Configuration config );
}
