// Stand-in for the JBuilder OpenTools API: thrown when a read-only buffer is to be modified.
package com.borland.primetime.vfs;

public class ReadOnlyException extends Exception {

    public ReadOnlyException(String message) {
        super(message);
    }
}
