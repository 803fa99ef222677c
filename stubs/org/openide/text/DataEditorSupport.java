// Stand-in for the NetBeans Open APIs (openide): the text editing of a data object's file. The
// document holds the file's text (UTF-8); the first change of an unmodified document asks
// notifyModified, which marks the data object modified unless the file is read-only; saving writes
// the text back under the file's lock. Opening makes an editor pane on the document, which the
// stand-in does not put on screen; printing shows nothing and does nothing.
package org.openide.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;

public class DataEditorSupport {

	/** The editor's access to the data object's file and its lock. */
	public static abstract class Env {

		private final DataObject dataObject;

		public Env(DataObject dataObject) {
			this.dataObject = dataObject;
		}

		protected final DataObject getDataObject() {
			return dataObject;
		}

		protected abstract FileObject getFile();

		protected abstract FileLock takeLock() throws IOException;
	}

	protected Env env;
	private final DataObject dataObject;
	private StyledDocument document;
	private boolean modified;
	private final List panes = new ArrayList();

	public DataEditorSupport(DataObject dataObject, Env env) {
		this.dataObject = dataObject;
		this.env = env;
	}

	/** Called on the first change; false refuses to mark the object modified. */
	protected boolean notifyModified() {
		if (env.getFile().isReadOnly()) {
			return false;
		}
		dataObject.setModified(true);
		return true;
	}

	/** Called once the document is saved. */
	protected void notifyUnmodified() {
		dataObject.setModified(false);
	}

	/** The document, read from the file the first time. */
	public StyledDocument openDocument() throws IOException {
		if (document == null) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			InputStream in = env.getFile().getInputStream();
			try {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					bytes.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			StyledDocument doc = new DefaultStyledDocument();
			try {
				doc.insertString(0, bytes.toString("UTF-8"), null);
			} catch (BadLocationException exc) {
				throw new IOException(exc.toString());
			}
			doc.addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					documentChanged();
				}

				public void removeUpdate(DocumentEvent e) {
					documentChanged();
				}

				public void changedUpdate(DocumentEvent e) {
				}
			});
			document = doc;
		}
		return document;
	}

	private void documentChanged() {
		if (!modified) {
			modified = notifyModified();
		}
	}

	/** Writes the modified document to the file. */
	public void saveDocument() throws IOException {
		if (document == null || !modified) {
			return;
		}
		byte[] text;
		try {
			text = document.getText(0, document.getLength()).getBytes("UTF-8");
		} catch (BadLocationException exc) {
			throw new IOException(exc.toString());
		}
		FileLock lock = env.takeLock();
		try {
			OutputStream out = env.getFile().getOutputStream(lock);
			try {
				out.write(text);
			} finally {
				out.close();
			}
		} finally {
			lock.releaseLock();
		}
		modified = false;
		notifyUnmodified();
	}

	/** Opens an editor pane on the document unless one is open. */
	public void open() {
		if (panes.isEmpty()) {
			JEditorPane pane = new JEditorPane();
			pane.setEditorKit(new StyledEditorKit());
			try {
				pane.setDocument(openDocument());
			} catch (IOException exc) {
				throw new UncheckedIOException(exc);
			}
			panes.add(pane);
		}
	}

	public void edit() {
		open();
	}

	public void print() {
	}

	/** The open editor panes, or null when none is open. */
	public JEditorPane[] getOpenedPanes() {
		return panes.isEmpty() ? null : (JEditorPane[]) panes.toArray(new JEditorPane[panes.size()]);
	}
}
