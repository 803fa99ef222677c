// Stand-in for the Eclipse workbench (editor parts): the editor input of a workspace file, named by
// the file's last segment; two inputs on the same file are equal.
package org.eclipse.ui.part;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IFileEditorInput;

public class FileEditorInput implements IFileEditorInput {

    private final IFile file;

    public FileEditorInput(IFile file) {
        this.file = file;
    }

    public IFile getFile() {
        return file;
    }

    public String getName() {
        String path = file.getFullPath().toString();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean equals(Object obj) {
        return obj instanceof FileEditorInput && ((FileEditorInput) obj).file.equals(file);
    }

    public int hashCode() {
        return file.hashCode();
    }
}
