// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.core.runtime;

public class Path implements IPath {
   private final String path;

   public Path(String path) {
      this.path = path;
   }

   @Override
   public boolean isPrefixOf(IPath anotherPath) {
      String other = anotherPath.toString();
      String prefix = this.path.endsWith("/") ? this.path : this.path + "/";
      return other.equals(this.path) || other.startsWith(prefix);
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof Path && ((Path)obj).path.equals(this.path);
   }

   @Override
   public int hashCode() {
      return this.path.hashCode();
   }

   @Override
   public String toString() {
      return this.path;
   }
}
