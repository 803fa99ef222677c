// Stand-in for the JBuilder OpenTools API: thrown by a viewer that refuses to be deactivated.
package com.borland.primetime.util;

public class VetoException extends Exception {

    public VetoException(String message) {
        super(message);
    }
}
