/*
 * Represents one Struts config file in the IDE and holds the state its editor classes share. Its
 * cookie set starts with an open support for the console panel and the text editor support; a
 * SaveCookie is added or removed by whichever side becomes modified. The panel stores the parsed
 * Configuration here, and save writes that object, so setConfiguration must have been called
 * before save.
 */
package com.dratetro.console.adapters.netbeans.struts;

import com.dratetro.console.Configuration;
import com.dratetro.console.struts.StrutsPreferences;

import java.io.IOException;
import java.io.OutputStream;

import org.openide.cookies.SaveCookie;
import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.MultiDataObject;
import org.openide.nodes.CookieSet;
import org.openide.nodes.Node;

public class StrutsConsoleDataObject extends MultiDataObject {

	/**
	 * Set by the panel after a successful parse; a failed parse leaves it unchanged, and it is
	 * null until the first success.
	 */
	private Configuration configuration;

	public StrutsConsoleDataObject(FileObject fileObject, StrutsConsoleDataLoader loader)
			throws DataObjectExistsException {
		super(fileObject, loader);
		CookieSet cs = super.getCookieSet();
		// Opening uses the console panel, while the editor support serves edit, print and the text
		// view.
		cs.add(new StrutsConsoleOpenSupport(this));
		cs.add(new StrutsConsoleDataEditorSupport(this));
	}

	protected Node createNodeDelegate() {
		return new StrutsConsoleDataNode(this);
	}

	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}

	public Configuration getConfiguration() {
		return this.configuration;
	}

	/**
	 * Called by the editor support and by the panel with themselves as the cookie, so each side
	 * removes only its own entry.
	 */
	public void addSaveCookie(SaveCookie cookie) {
		super.getCookieSet().add(cookie);
	}

	public void removeSaveCookie(SaveCookie cookie) {
		super.getCookieSet().remove(cookie);
	}

	/**
	 * Writes the in-memory configuration, not the text document, to the primary file under a lock,
	 * then clears the modified flag. The lock is released, and the stream closed, also on failure.
	 */
	public void save() throws IOException {
		FileObject fo = super.getPrimaryFile();
		FileLock lock = fo.lock();
		try {
			OutputStream stream = fo.getOutputStream(lock);
			try {
				this.configuration.output(stream, new StrutsPreferences());
			} finally {
				stream.close();
			}
		} finally {
			lock.releaseLock();
		}
		super.setModified(false);
	}

}
