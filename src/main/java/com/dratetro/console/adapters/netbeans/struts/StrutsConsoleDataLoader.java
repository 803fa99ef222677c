/*
 * Recognises Struts config files for the IDE and creates their data objects. A file is claimed
 * only if the superclass accepts its extension (xml or tld), it is not empty, and parsing it with
 * a ConfigHandler ends in a ResolvedThrow that reports a match. Claimed files become
 * StrutsConsoleDataObject instances with the standard file actions.
 */
package com.dratetro.console.adapters.netbeans.struts;

import com.dratetro.console.adapters.ConfigHandler;
import com.dratetro.console.adapters.ResolvedThrow;
import com.dratetro.console.struts.StrutsConfigurationFactory;

import java.io.IOException;

import org.openide.actions.CopyAction;
import org.openide.actions.CutAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.EditAction;
import org.openide.actions.FileSystemAction;
import org.openide.actions.OpenAction;
import org.openide.actions.PasteAction;
import org.openide.actions.PropertiesAction;
import org.openide.actions.RenameAction;
import org.openide.actions.ToolsAction;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObjectExistsException;
import org.openide.loaders.ExtensionList;
import org.openide.loaders.MultiDataObject;
import org.openide.loaders.UniFileLoader;
import org.openide.util.actions.SystemAction;
import org.openide.xml.XMLUtil;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class StrutsConsoleDataLoader extends UniFileLoader {

	public StrutsConsoleDataLoader() {
		super(StrutsConsoleDataObject.class);
	}

	protected MultiDataObject createMultiObject(FileObject file) throws DataObjectExistsException, IOException {
		return new StrutsConsoleDataObject(file, this);
	}

	/**
	 * The superclass filters by the extension list set up in initialize; a null from it ends the
	 * check.
	 */
	protected FileObject findPrimaryFile(FileObject fo) {
		fo = super.findPrimaryFile(fo);

		if (fo == null) {
			return null;
		}

		// Empty files are rejected before any parser is built.
		if (fo.getSize() == 0L) {
			return null;
		}

		try {
			// The reader is neither validating nor namespace aware, and one ConfigHandler serves
			// as content, DTD, entity and error handler, so it can stop the parse from any
			// callback.
			XMLReader reader = XMLUtil.createXMLReader(false, false);
			ConfigHandler handler = new ConfigHandler(new StrutsConfigurationFactory());
			reader.setContentHandler(handler);
			reader.setDTDHandler(handler);
			reader.setEntityResolver(handler);
			reader.setErrorHandler(handler);
			reader.parse(new InputSource(fo.getInputStream()));
		} catch (ResolvedThrow rt) {
			// the handler reports through ResolvedThrow whether the file is a Struts config
			return rt.isMatch() ? fo : null;
		} catch (Exception exc) {
			// Any other parse or I/O failure means the file is not claimed.
			return null;
		}

		// A parse that finishes without a ResolvedThrow gives no verdict, so the file is not
		// claimed.
		return null;
	}

	protected String defaultDisplayName() {
		return "Struts Config Files";
	}

	/**
	 * Null entries in the array mark separators between the open/edit, clipboard, delete/rename
	 * and tools/properties groups.
	 */
	protected SystemAction[] defaultActions() {
		return new SystemAction[] { SystemAction
				.get(OpenAction.class),
				SystemAction
						.get(EditAction.class),
				SystemAction
						.get(FileSystemAction.class),
				null,
				SystemAction
						.get(CutAction.class),
				SystemAction
						.get(CopyAction.class),
				SystemAction
						.get(PasteAction.class),
				null,
				SystemAction
						.get(DeleteAction.class),
				SystemAction
						.get(RenameAction.class),
				null,
				SystemAction
						.get(ToolsAction.class),
				SystemAction
						.get(PropertiesAction.class) };
	}

	/**
	 * Only these two extensions reach the content check in findPrimaryFile.
	 */
	protected void initialize() {
		super.initialize();
		ExtensionList extensions = new ExtensionList();
		extensions.addExtension("xml");
		extensions.addExtension("tld");
		super.setExtensions(extensions);
	}

}
