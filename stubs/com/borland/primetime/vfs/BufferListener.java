// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.vfs;

public interface BufferListener {
   void bufferChanged(Buffer var1);

   byte[] getBufferContent(Buffer var1);
}
