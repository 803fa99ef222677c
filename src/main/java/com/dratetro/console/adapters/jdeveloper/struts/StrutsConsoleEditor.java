/*
 * Shows a Struts configuration document as an editable console tree and keeps it in step with the
 * IDE text buffer. setContext acquires the document's text buffer and listens to it. Every insert
 * or remove in that buffer reparses the whole text through loadConfiguration, which shows the
 * editor card on success or the error card with the failing line. Edits made in the console come
 * back through configurationChanged, which rewrites the buffer while the updating flag stops the
 * resulting buffer events from reparsing. close runs before a new buffer is acquired, so the
 * earlier buffer is released.
 */
package com.dratetro.console.adapters.jdeveloper.struts;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationChangeListener;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.InvokeSelectionListener;
import com.dratetro.console.SelectionListener;
import com.dratetro.console.ViewContext;
import com.dratetro.console.adapters.ErrorPanel;
import com.dratetro.console.struts.StrutsConfigurationFactory;
import com.dratetro.console.struts.StrutsPreferences;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.JPanel;

import org.jdom.JDOMException;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.addin.Context;
import oracle.ide.addin.UpdateMessage;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.editor.AbstractEditor;
import oracle.ide.model.TextDocument;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferListener;
import oracle.jdeveloper.ceditor.CodeEditor;
import oracle.jdeveloper.dialogs.ClassPackageBrowser;
import oracle.jdeveloper.jot.JotManager;
import oracle.jdeveloper.model.JProject;

import org.xml.sax.SAXParseException;

/**
 * Purpose: Editor that shows a Struts configuration document in the console,
 * or an error panel when the document cannot be parsed.
 */
public class StrutsConsoleEditor extends AbstractEditor implements ConfigurationChangeListener, TextBufferListener {

    /**
     * Card names under which the editor and error panels are added to cardPanel and later shown.
     */
    private static final String CARD_EDITOR = "EDITOR";
    private static final String CARD_ERROR = "ERROR";

    private JPanel cardPanel;
    private CardLayout cardLayout;

    private ConfigurationEditor configurationEditor;
    private ConsoleErrorPanel errorPanel;
    private TextBuffer buffer;

    /**
     * Model last parsed from the buffer; it is replaced on each successful reparse.
     */
    private Configuration configuration;
    /**
     * Selection path taken before a reparse, so the same node can be selected again in the new
     * model.
     */
    private String[] lastSelectedNodePath;
    /**
     * True while configurationChanged rewrites the buffer, so insertUpdate and removeUpdate skip
     * reparsing.
     */
    private boolean updating;

    public StrutsConsoleEditor() {
        super();

        // Each invoke listener the console asks for opens the class browser and hands the chosen
        // class to its own selection listener.
        ViewContext context = new ViewContext() {
            public InvokeSelectionListener createInvokeSelectionListener(final SelectionListener selectionListener) {
                return new InvokeSelectionListener() {
                    public void actionPerformed(ActionEvent e) {
                        launchSelectionDialog(selectionListener);
                    }
                };
            }
        };

        configurationEditor = new ConfigurationEditor(context);
        errorPanel = new ConsoleErrorPanel(this);

        // Both panels share the one card panel that getGUI returns; loadConfiguration decides
        // which card is visible.
        cardLayout = new CardLayout();
        cardPanel = new JPanel();
        cardPanel.setLayout(cardLayout);
        cardPanel.add(configurationEditor, CARD_EDITOR);
        cardPanel.add(errorPanel, CARD_ERROR);
    }

    /**
     * Nothing is read here; the document is loaded when setContext supplies a context.
     */
    public void open() {
    }

    public void setContext(Context context) {
        // A null context is ignored, and the current buffer stays attached.
        if (context == null) {
            return;
        }

        // The buffer of an earlier context is let go as on close.
        close();
        super.setContext(context);
        // The cast assumes the context document is a TextDocument; the acquired buffer is released
        // again in close.
        buffer = ((TextDocument) context.getDocument()).acquireTextBuffer();
        buffer.addTextBufferListener(this);

        loadConfiguration();
    }

    private void loadConfiguration() {
        lastSelectedNodePath = configurationEditor.getSelectedNodePath();

        try {
            // The validation setting is read on each load, so a change in the options panel
            // applies at the next reparse; the addin stores default options so this lookup finds
            // an object.
            boolean validate = ((StrutsConsoleOptions) Ide.getSettings().getData(StrutsConsoleOptions.KEY))
                    .getValidateConfigFiles();

            // Parses a snapshot of the whole buffer, from offset 0 to its length, turned into
            // bytes with the platform default charset.
            configuration = new StrutsConfigurationFactory().createConfiguration(
                    new ByteArrayInputStream(new String(buffer.getChars(0, buffer.getLength())).getBytes()), validate);

            // Read-only buffers get no change listener, so edits in the console are never written
            // back to them.
            if (!buffer.isReadOnly()) {
                configuration.addChangeListener(this);
            }

            configurationEditor.setConfiguration(configuration);

            // Selection is restored only when a path was recorded before the reparse.
            if (lastSelectedNodePath != null) {
                configurationEditor.selectNode(lastSelectedNodePath);
            }

            cardLayout.show(cardPanel, CARD_EDITOR);
        } catch (Exception e) {
            int line = 0;

            if (e instanceof JDOMException && ((JDOMException) e).getCause() instanceof SAXParseException) {
                line = ((SAXParseException) ((JDOMException) e).getCause()).getLineNumber();
            }

            errorPanel.setLineNumber(line);
            errorPanel.setMessage(e.getMessage());
            // The previous configuration stays in the hidden editor card until a later parse
            // succeeds.
            cardLayout.show(cardPanel, CARD_ERROR);
        }
    }

    /**
     * Stops listening to the buffer and releases it, so a closed editor no longer reparses.
     */
    public void close() {
        // The null check makes a second close, or a close before any context, do nothing.
        if (buffer != null) {
            buffer.removeTextBufferListener(this);
            ((TextDocument) getContext().getDocument()).releaseTextBuffer();
            buffer = null;
        }
    }

    public void update(Object o, UpdateMessage updateMessage) {
    }

    public Component getGUI() {
        return cardPanel;
    }

    /**
     * Replaces the whole buffer with the serialized configuration: the old text is removed from
     * offset 0, then the output is inserted at offset 0.
     */
    public void configurationChanged(Configuration config) {
        // Set before the buffer changes, so the removal and insertion events do not reparse the
        // text just written and swap out the configuration that fired this call.
        updating = true;
        buffer.removeToEnd(0);

        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            config.output(output, new StrutsPreferences());
            buffer.insert(0, new String(output.toByteArray()).toCharArray());
        } catch (Exception ex) {
            // A failure while writing is printed, and the flag is still cleared below, so later
            // typing triggers reparses again.
            ex.printStackTrace(System.out);
        }

        updating = false;
    }

    /**
     * Attribute changes leave the text alone and cause no reparse.
     */
    public void attributeUpdate(int attribute) {
    }

    /**
     * Every edit made in the text view triggers a full reparse of the buffer.
     */
    public void insertUpdate(int offset, int count, char[] insertedData) {
        if (!updating) {
            loadConfiguration();
        }
    }

    public void removeUpdate(int offset, int count, char[] removedData) {
        if (!updating) {
            loadConfiguration();
        }
    }

    private void launchSelectionDialog(final SelectionListener selectionListener) {
        ClassPackageBrowser cpb = new ClassPackageBrowser();
        // With no active project, the browser runs without a JotManager; the cast assumes the
        // active project is a JProject.
        JProject project = (JProject) Ide.getActiveProject();

        if (project != null) {
            cpb.setJotManager(JotManager.getJotManager(project));
        }

        cpb.setMode(2);
        // Only a single entry can be picked.
        cpb.setMultiSelect(false);

        JPanel cpbPanel = new JPanel();
        cpbPanel.setLayout(new BorderLayout());
        cpbPanel.add(cpb);

        JEWTDialog dialog = OnePageWizardDialogFactory.createJEWTDialog(cpbPanel, null, "Class Browser");
        dialog.setDefaultButton(1);
        dialog.setOKButtonEnabled(true);

        // The listener is called only when the dialog is confirmed; cancelling calls nothing.
        if (WizardLauncher.runDialog(dialog)) {
            selectionListener.selectionMade(cpb.getSelection());
        }
    }

    /**
     * Cached code editor class, loaded on the first goto.
     */
    private static Class codeEditorClass;
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers can use the
     * call inline in expressions.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Overriding goto operation.
     */
    private static class ConsoleErrorPanel extends ErrorPanel {
        private final StrutsConsoleEditor editor;

        private ConsoleErrorPanel(StrutsConsoleEditor editor) {
            super();
            this.editor = editor;
        }

        /**
         * Opens the code editor on the same context as the console and jumps to lineNumber, the
         * line of the parse error.
         */
        protected void actionGoto() {
            CodeEditor codeEditor =
                    (CodeEditor) Ide.getEditorManager().openEditorInFrame(
                            codeEditorClass == null ?
                            (codeEditorClass = StrutsConsoleEditor.loadClass("oracle.jdeveloper.ceditor.CodeEditor")) :
                            codeEditorClass, editor.getContext());
            codeEditor.gotoLine(lineNumber, 1, false);
        }
    }

}
