// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.nodes;

import java.util.ArrayList;
import java.util.List;

public final class CookieSet {
   private final List cookies = new ArrayList();

   public void add(Node.Cookie cookie) {
      if (!this.cookies.contains(cookie)) {
         this.cookies.add(cookie);
      }
   }

   public void remove(Node.Cookie cookie) {
      this.cookies.remove(cookie);
   }

   public Node.Cookie getCookie(Class type) {
      for (Object cookie : this.cookies) {
         if (type.isInstance(cookie)) {
            return (Node.Cookie)cookie;
         }
      }

      return null;
   }
}
