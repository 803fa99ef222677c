// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.viewer;

import com.borland.primetime.ide.Context;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.BufferListener;
import com.borland.primetime.vfs.ReadOnlyException;
import javax.swing.JComponent;

public abstract class AbstractBufferNodeViewer implements NodeViewer, BufferListener {
   private final Context context;
   private JComponent component;

   public AbstractBufferNodeViewer(Context context, int flags) {
      this.context = context;
   }

   @Override
   public abstract String getViewerTitle();

   public abstract JComponent createViewerComponent();

   protected abstract void setBufferContent(byte[] var1);

   @Override
   public abstract byte[] getBufferContent(Buffer var1);

   public JComponent createStructureComponent() {
      return null;
   }

   @Override
   public void viewerDeactivating() throws VetoException {
   }

   public Buffer getBuffer() {
      return ((FileNode)this.context.getNode()).getBuffer();
   }

   public void setBufferModified() throws ReadOnlyException {
      this.getBuffer().setModified(this);
   }

   @Override
   public JComponent getViewerComponent() {
      if (this.component == null) {
         this.component = this.createViewerComponent();
         byte[] content = this.getBuffer().getContent();
         this.getBuffer().addBufferListener(this);
         this.setBufferContent(content);
      }

      return this.component;
   }

   @Override
   public void viewerActivated() {
      this.getViewerComponent();
      this.getBuffer().getContent();
   }

   @Override
   public void bufferChanged(Buffer buffer) {
      this.setBufferContent(buffer.getContent());
   }
}
