// Stand-in for the JBuilder OpenTools API: a viewer of a Buffer, told when its content changes and
// asked for its own content once it has marked the buffer modified.
package com.borland.primetime.vfs;

public interface BufferListener {

    void bufferChanged(Buffer buffer);

    /** The content as this viewer holds it, or null to leave the buffer's content as it is. */
    byte[] getBufferContent(Buffer buffer);
}
