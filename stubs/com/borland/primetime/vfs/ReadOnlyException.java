// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.vfs;

public class ReadOnlyException extends Exception {
   public ReadOnlyException(String message) {
      super(message);
   }
}
