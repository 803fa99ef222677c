// Stand-in for the Eclipse workbench API: only what the Eclipse adapter calls or overrides.
package org.eclipse.ui.part;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IFileEditorInput;

public class FileEditorInput implements IFileEditorInput {
   private final IFile file;

   public FileEditorInput(IFile file) {
      this.file = file;
   }

   @Override
   public IFile getFile() {
      return this.file;
   }

   @Override
   public String getName() {
      String path = this.file.getFullPath().toString();
      return path.substring(path.lastIndexOf(47) + 1);
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof FileEditorInput && ((FileEditorInput)obj).file.equals(this.file);
   }

   @Override
   public int hashCode() {
      return this.file.hashCode();
   }
}
