/*
 * Provides the text-editor side of a Struts config data object and keeps its save cookie in step
 * with the document's modified state. When the document becomes modified, the ConsoleEnv is
 * registered on the data object as a SaveCookie, and it is removed again when the document becomes
 * unmodified. ConsoleEnv takes its file and lock from the data object's primary file and entry.
 */
package com.dratetro.console.adapters.netbeans.struts;

import java.io.IOException;

import org.openide.cookies.EditCookie;
import org.openide.cookies.EditorCookie;
import org.openide.cookies.PrintCookie;
import org.openide.cookies.SaveCookie;
import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.text.DataEditorSupport;

public class StrutsConsoleDataEditorSupport extends DataEditorSupport
		implements EditCookie, EditorCookie, PrintCookie {

	private StrutsConsoleDataObject dataObject;

	public StrutsConsoleDataEditorSupport(DataObject dataObject) {
		super(dataObject, new ConsoleEnv(dataObject));
		// The cast means this support can only be built for a StrutsConsoleDataObject.
		this.dataObject = (StrutsConsoleDataObject) dataObject;
	}

	protected boolean notifyModified() {
		// The env is registered only when the superclass accepted the change; a veto is passed on
		// as false.
		if (!super.notifyModified()) {
			return false;
		} else {
			ConsoleEnv e = (ConsoleEnv) super.env;
			this.dataObject.addSaveCookie(e);
			return true;
		}
	}

	protected void notifyUnmodified() {
		super.notifyUnmodified();
		ConsoleEnv e = (ConsoleEnv) super.env;
		this.dataObject.removeSaveCookie(e);
	}

	/**
	 * The environment doubles as the SaveCookie, so the same instance is added and removed by
	 * notifyModified and notifyUnmodified.
	 */
	private static class ConsoleEnv extends Env implements SaveCookie {

		public ConsoleEnv(DataObject obj) {
			super(obj);
		}

		protected FileObject getFile() {
			return this.getDataObject().getPrimaryFile();
		}

		protected FileLock takeLock() throws IOException {
			return ((StrutsConsoleDataObject) this.getDataObject())
					.getPrimaryEntry().takeLock();
		}

		/**
		 * Saves the text document by looking up the data object's EditCookie, which is cast to
		 * this editor support.
		 */
		public void save() throws IOException {
			((StrutsConsoleDataEditorSupport) this.getDataObject().getCookie(EditCookie.class))
					.saveDocument();
		}
	}
}
