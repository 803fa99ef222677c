// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.loaders;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import org.openide.filesystems.FileObject;
import org.openide.nodes.Node;

public abstract class DataObject {
   private final FileObject primaryFile;
   private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
   private boolean modified;
   private Node nodeDelegate;

   protected DataObject(FileObject primaryFile) {
      this.primaryFile = primaryFile;
   }

   public FileObject getPrimaryFile() {
      return this.primaryFile;
   }

   public boolean isModified() {
      return this.modified;
   }

   public void setModified(boolean modified) {
      if (this.modified != modified) {
         this.modified = modified;
         this.changes.firePropertyChange("modified", !modified, modified);
      }
   }

   public void addPropertyChangeListener(PropertyChangeListener listener) {
      this.changes.addPropertyChangeListener(listener);
   }

   public final Node getNodeDelegate() {
      if (this.nodeDelegate == null) {
         this.nodeDelegate = this.createNodeDelegate();
      }

      return this.nodeDelegate;
   }

   protected abstract Node createNodeDelegate();

   public abstract Node.Cookie getCookie(Class var1);
}
