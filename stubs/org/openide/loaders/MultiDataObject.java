// Stand-in for the NetBeans Open APIs (openide): a data object over one primary file, offering
// the cookies of its cookie set.
package org.openide.loaders;

import java.io.IOException;

import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.nodes.Children;
import org.openide.nodes.CookieSet;
import org.openide.nodes.Node;

public class MultiDataObject extends DataObject {

	/** The primary file's entry, through which the file is locked for writing. */
	public final class Entry {

		Entry() {
		}

		public FileLock takeLock() throws IOException {
			return getPrimaryFile().lock();
		}
	}

	private final Entry primaryEntry = new Entry();
	private final CookieSet cookieSet = new CookieSet();

	/** The loader is the one that claimed the file; the stand-in does not keep it. */
	public MultiDataObject(FileObject fo, MultiFileLoader loader) throws DataObjectExistsException {
		super(fo);
	}

	protected final CookieSet getCookieSet() {
		return cookieSet;
	}

	protected Node createNodeDelegate() {
		return new DataNode(this, Children.LEAF);
	}

	public Entry getPrimaryEntry() {
		return primaryEntry;
	}

	public Node.Cookie getCookie(Class type) {
		return cookieSet.getCookie(type);
	}
}
