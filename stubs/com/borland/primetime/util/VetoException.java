// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.util;

public class VetoException extends Exception {
   public VetoException(String message) {
      super(message);
   }
}
