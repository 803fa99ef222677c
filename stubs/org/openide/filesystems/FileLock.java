// Stand-in for the NetBeans Open APIs (openide): the lock a FileObject hands out for writing.
package org.openide.filesystems;

public class FileLock {

	private FileObject fileObject;

	FileLock(FileObject fileObject) {
		this.fileObject = fileObject;
	}

	public boolean isValid() {
		return fileObject != null;
	}

	public void releaseLock() {
		if (fileObject != null) {
			fileObject.unlock(this);
			fileObject = null;
		}
	}
}
