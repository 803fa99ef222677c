// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.loaders;

import java.io.IOException;
import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.nodes.Children;
import org.openide.nodes.CookieSet;
import org.openide.nodes.Node;

public class MultiDataObject extends DataObject {
   private final MultiDataObject.Entry primaryEntry = new MultiDataObject.Entry();
   private final CookieSet cookieSet = new CookieSet();

   public MultiDataObject(FileObject fo, MultiFileLoader loader) throws DataObjectExistsException {
      super(fo);
   }

   protected final CookieSet getCookieSet() {
      return this.cookieSet;
   }

   @Override
   protected Node createNodeDelegate() {
      return new DataNode(this, Children.LEAF);
   }

   public MultiDataObject.Entry getPrimaryEntry() {
      return this.primaryEntry;
   }

   @Override
   public Node.Cookie getCookie(Class type) {
      return this.cookieSet.getCookie(type);
   }

   public final class Entry {
      Entry() {
      }

      public FileLock takeLock() throws IOException {
         return MultiDataObject.this.getPrimaryFile().lock();
      }
   }
}
