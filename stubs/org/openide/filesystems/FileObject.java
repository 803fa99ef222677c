// Stand-in for the NetBeans Open APIs (openide): a file of the IDE's filesystems, here one
// java.io.File given by the host (new FileObject(file)), with a lock that guards writing.
package org.openide.filesystems;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileObject {

	private final File file;
	private FileLock lock;

	public FileObject(File file) {
		this.file = file;
	}

	/** The name without its extension, e.g. "struts-config" for struts-config.xml. */
	public String getName() {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/** The extension without the dot, or "" when there is none. */
	public String getExt() {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(dot + 1) : "";
	}

	public long getSize() {
		return file.length();
	}

	public boolean isReadOnly() {
		return file.exists() && !file.canWrite();
	}

	public InputStream getInputStream() throws IOException {
		return new FileInputStream(file);
	}

	/** Locks the file for writing; a second lock before the first is released fails. */
	public synchronized FileLock lock() throws IOException {
		if (lock != null && lock.isValid()) {
			throw new IOException("File " + file + " is already locked");
		}
		lock = new FileLock(this);
		return lock;
	}

	/** Writes the file over; the lock must be this file's current lock. */
	public synchronized OutputStream getOutputStream(FileLock lock) throws IOException {
		if (lock == null || lock != this.lock || !lock.isValid()) {
			throw new IOException("File " + file + " is not locked by the given lock");
		}
		return new FileOutputStream(file);
	}

	synchronized void unlock(FileLock lock) {
		if (this.lock == lock) {
			this.lock = null;
		}
	}

	public String toString() {
		return file.getPath();
	}
}
