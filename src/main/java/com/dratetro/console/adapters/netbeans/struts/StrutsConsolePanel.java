/*
 * Shows a Struts config file as a form editor docked among the IDE's editor windows. init parses
 * the primary file into a Configuration, hands it to the data object and the ConfigurationEditor,
 * and shows the editor card, or on any failure an error card with the message and line. Edits
 * reach configurationChanged, which marks the data object modified and registers the panel as its
 * SaveCookie. Property changes on the data object refresh the title, and closeLast asks about
 * unsaved changes before unhooking the panel.
 */
package com.dratetro.console.adapters.netbeans.struts;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationChangeListener;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.adapters.ErrorPanel;
import com.dratetro.console.struts.StrutsConfigurationFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.StyledDocument;

import org.jdom.JDOMException;

import org.openide.TopManager;
import org.openide.cookies.EditorCookie;
import org.openide.cookies.SaveCookie;
import org.openide.filesystems.FileObject;
import org.openide.text.NbDocument;
import org.openide.windows.CloneableTopComponent;
import org.openide.windows.Mode;
import org.openide.windows.Workspace;
import org.xml.sax.SAXParseException;

public class StrutsConsolePanel extends CloneableTopComponent implements ConfigurationChangeListener, PropertyChangeListener, SaveCookie {

	/**
	 * CardLayout switches cards by these names, so add and show must use the same strings.
	 */
	private static final String CARD_EDITOR = "EDITOR";
	private static final String CARD_ERROR = "ERROR";

	private JPanel cardPanel;
	private CardLayout cardLayout;
	private ConfigurationEditor configurationEditor;
	private ConsoleErrorPanel errorPanel;
	private StrutsConsoleDataObject dataObject;
	private Configuration configuration;

	public StrutsConsolePanel() {
		// needs no-arg constructor for serialization
	}

	public StrutsConsolePanel(StrutsConsoleDataObject dataObject) {
		super(dataObject);
		this.dataObject = dataObject;
		init();
	}

	/**
	 * Only the data object is written after the superclass state; readExternal reads it back in
	 * that order.
	 */
	public void writeExternal(ObjectOutput oo) throws IOException {
		super.writeExternal(oo);
		oo.writeObject(this.dataObject);
	}

	// readExternal needed as well to reverse the above
	public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
		super.readExternal(oi);
		// The data object must be restored before init, which reads it at once.
		this.dataObject = (StrutsConsoleDataObject) oi.readObject();
		init();
	}

	public void open(Workspace ws) {
		// A null workspace falls back to the current one.
		if (ws == null) {
			ws = TopManager.getDefault().getWindowManager()
					.getCurrentWorkspace();
		}

		// Docking into the editor mode before opening places the panel with the IDE's editor
		// windows.
		Mode mode = ws.findMode("editor");
		mode.dockInto(this);
		super.open(ws);
	}

	/**
	 * Cancel, or closing the question, keeps the window open. Yes saves; a failure is printed and
	 * keeps the window open. No discards by clearing the modified flag. A window that closes removes
	 * the panel's save cookie and its listener on the data object.
	 */
	protected boolean closeLast() {
		if (this.dataObject.isModified()) {
			FileObject file = this.dataObject.getPrimaryFile();
			int option = JOptionPane.showConfirmDialog(this, "File "
					+ file.getName() + " is modified. Save it?", "Question",
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION) {
				return false;
			} else if (option == JOptionPane.YES_OPTION) {
				try {
					this.dataObject.save();
				} catch (Exception exc) {
					exc.printStackTrace(System.out);
					return false;
				}
			} else if (option == JOptionPane.NO_OPTION) {
				this.dataObject.setModified(false);
			}
		}
		this.dataObject.removeSaveCookie(this);
		this.dataObject.removePropertyChangeListener(this);
		return true;
	}

	public void configurationChanged(Configuration configuration) {
		// Each change registers the panel as a save cookie and sets the modified flag, which fires
		// the property change that adds the asterisk.
		this.dataObject.addSaveCookie(this);
		this.dataObject.setModified(true);
	}

	/**
	 * The data object's save writes the configuration and clears the modified flag; the panel then
	 * withdraws its cookie.
	 */
	public void save() throws IOException {
		this.dataObject.save();
		this.dataObject.removeSaveCookie(this);
	}

	private void init() {
		super.setLayout(new BorderLayout());
		this.cardLayout = new CardLayout();
		this.cardPanel = new JPanel();
		this.cardPanel.setLayout(this.cardLayout);

		this.configurationEditor = new ConfigurationEditor();
		this.cardPanel.add(this.configurationEditor, CARD_EDITOR);

		this.errorPanel = new ConsoleErrorPanel(this);
		this.cardPanel.add(this.errorPanel, CARD_ERROR);

		super.add(this.cardPanel, BorderLayout.CENTER);

		this.dataObject.addPropertyChangeListener(this);

		FileObject fo = this.dataObject.getPrimaryFile();

		try {
			// Read on each init, so changing the option affects only panels opened afterwards.
			boolean validate = StrutsConsoleSettings.getDefault()
					.getValidateConfigFiles();
			this.configuration = new StrutsConfigurationFactory().createConfiguration(
					fo.getInputStream(), validate);
			// Read-only files get no change listener, so edits never mark them modified or offer a
			// save.
			if (!fo.isReadOnly()) {
				this.configuration.addChangeListener(this);
			}

			this.dataObject.setConfiguration(this.configuration);
			this.configurationEditor.setConfiguration(this.configuration);
			this.cardLayout.show(this.cardPanel, CARD_EDITOR);
		} catch (Exception exc) {
			int lineNumber = 0;
			if (exc instanceof JDOMException
					&& ((JDOMException) exc).getCause() instanceof SAXParseException) {
				lineNumber = ((SAXParseException) ((JDOMException) exc)
						.getCause()).getLineNumber();
			}

			this.errorPanel.setLineNumber(lineNumber);
			this.errorPanel.setMessage(exc.getMessage());
			this.cardLayout.show(this.cardPanel, CARD_ERROR);
		}
	}

	private void updateName() {
		// Built from the node's display name; for example, a node named struts-config shows as
		// struts-config* while modified.
		String name = this.dataObject.getNodeDelegate().getDisplayName();
		if (this.dataObject.isModified()) {
			setName(name + '*');
		} else {
			setName(name);
		}
	}

	public void propertyChange(PropertyChangeEvent ev) {
		updateName();
	}

	/**
	 * Error card whose goto action switches from the form to the text editor at the failing line.
	 */
	private static class ConsoleErrorPanel extends ErrorPanel {

		private final StrutsConsolePanel panel;

		private ConsoleErrorPanel(StrutsConsolePanel panel) {
			this.panel = panel;
		}

		protected void actionGoto() {
			EditorCookie editorCookie = (EditorCookie) this.panel.dataObject
					.getCookie(EditorCookie.class);
			editorCookie.open();

			try {
				StyledDocument doc = editorCookie.openDocument();
				JEditorPane[] panes = editorCookie.getOpenedPanes();
				panes[0].setCaretPosition(NbDocument.findLineOffset(doc,
						this.lineNumber - 1));
			} catch (Exception exc) {
				exc.printStackTrace(System.out);
			}
		}
	}

}
