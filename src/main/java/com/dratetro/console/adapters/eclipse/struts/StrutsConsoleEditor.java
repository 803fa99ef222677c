/*
 * Hosts a Swing configuration editor for a Struts config file inside an Eclipse multi-page editor,
 * with a console page embedded through SWT_AWT and a text source page that share one file input.
 * The source document holds the text that is saved. Switching to the console page reparses the
 * document when it was edited, and switching to the source page or saving writes the configuration
 * back into the document. Three flags keep this in step: sourceHasChanged comes from document
 * edits, configurationHasChanged from configuration listeners, and updating mutes the document
 * listener while the editor writes the text itself. A parse failure swaps the card layout to an
 * error panel that can jump to the failing line.
 */
package com.dratetro.console.adapters.eclipse.struts;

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
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.JPanel;

import org.jdom.JDOMException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.xml.sax.SAXParseException;

/**
 * Struts Console as MultiPageEditor for Eclipse.
 */
public class StrutsConsoleEditor extends MultiPageEditorPart implements
        ConfigurationChangeListener, IDocumentListener, IGotoMarker {

    /**
     * Card names under which configurationPanel holds the editor and the error panel, so one of
     * the two can be shown at a time.
     */
    private static final String CARD_EDITOR = "EDITOR";
    private static final String CARD_ERROR = "ERROR";

    private JPanel configurationPanel;
    private CardLayout cardLayout;

    private ConfigurationEditor configurationEditor;
    private ConsoleErrorPanel errorPanel;

    private Configuration configuration;
    private String[] lastSelectedNodePath;

    /**
     * True only while saveConfigurationToSourceEditor writes the document, so documentChanged does
     * not count that write as a user edit.
     */
    private boolean updating;
    /**
     * Set by configurationChanged and cleared once the configuration has been written into the
     * document; while set, isDirty reports true.
     */
    private boolean configurationHasChanged;
    /**
     * Set by source edits made outside updating; checked and cleared when the console page becomes
     * active.
     */
    private boolean sourceHasChanged;
    
    private IFile file;
    
    /**
     * Left package-private, like sourcePageIndex, because ConsoleErrorPanel reads both to move the
     * caret and switch pages.
     */
    TextEditor textEditor;
    private int consolePageIndex;
    int sourcePageIndex;

    /**
     * Builds the Swing side before Eclipse calls createPages. The ViewContext routes every
     * invoke-selection action from the configuration editor to launchSelectionDialog.
     */
    public StrutsConsoleEditor() {
        ViewContext context = new ViewContext() {
            public InvokeSelectionListener createInvokeSelectionListener(
                    final SelectionListener selectionListener) {
                
                return new InvokeSelectionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        launchSelectionDialog(selectionListener);
                    }
                };
            }
        };
        
        configurationEditor = new ConfigurationEditor(context);
        errorPanel = new ConsoleErrorPanel(this);

        configurationPanel = new JPanel();
        cardLayout = new CardLayout();
        configurationPanel.setLayout(cardLayout);
        configurationPanel.add(configurationEditor, CARD_EDITOR);
        configurationPanel.add(errorPanel, CARD_ERROR);
    }

    /**
     * Order matters: the source page must exist before loadConfiguration, because the
     * configuration is parsed from textEditor's document. file must be set before loading, because
     * loadConfiguration checks whether it is read-only.
     */
    protected void createPages() {
        createConsolePage();
        createSourcePage();
        
        file = ((IFileEditorInput)getEditorInput()).getFile();
        
        loadConfiguration();
    }
    
    /**
     * The AWT Panel goes into a frame created by SWT_AWT on an embedded composite, which is how
     * the Swing editor appears inside an SWT page.
     */
    private void createConsolePage() {
        Panel panel = new Panel();
        panel.setLayout(new BorderLayout());
        panel.add(configurationPanel);

        Composite composite = new Composite(getContainer(), SWT.EMBEDDED);
        Frame frame = SWT_AWT.new_Frame(composite);
        frame.add(panel);

        consolePageIndex = addPage(composite);
        setPageText(consolePageIndex, "Struts Console");
    }

    /**
     * Parses the document text rather than the file on disk, so unsaved edits on the source page
     * are picked up.
     */
    private void loadConfiguration() {
        // The current selection is taken before the reload so the same node can be selected again
        // in the new configuration.
        lastSelectedNodePath = configurationEditor.getSelectedNodePath();

        try {
            String contents = textEditor.getDocumentProvider().
                getDocument(textEditor.getEditorInput()).get();
            ByteArrayInputStream inputStream = 
                new ByteArrayInputStream(contents.getBytes());
            boolean validate = StrutsConsolePlugin.getDefault()
                    .getPreferenceStore()
                    .getBoolean("validateConfigFiles");
            
            configuration = new StrutsConfigurationFactory().createConfiguration(
                    inputStream, validate);
            
            // For read-only files no listener is registered, so console edits never set
            // configurationHasChanged or mark the editor dirty.
            if (!file.isReadOnly()) {
                configuration.addChangeListener(this);
            }
            
            configurationEditor.setConfiguration(configuration);
            if (lastSelectedNodePath != null) {
                configurationEditor.selectNode(lastSelectedNodePath);
            }
            
            cardLayout.show(configurationPanel, CARD_EDITOR);
        }
        catch (Exception e) {
            int lineNumber = 0;
            if (e instanceof JDOMException) {
                if(((JDOMException) e).getCause() instanceof SAXParseException) {
                    lineNumber =
                            ((SAXParseException) ((JDOMException) e).getCause())
                                    .getLineNumber();
                }
            }
            
            errorPanel.setLineNumber(lineNumber);
            errorPanel.setMessage(e.getMessage());
            cardLayout.show(configurationPanel, CARD_ERROR);
        }
    }

    private void createSourcePage() {
        try {
            textEditor = new TextEditor();
            // The text editor shares this part's input, so it loads and saves the same file.
            sourcePageIndex = addPage(textEditor, getEditorInput());
            setPageText(sourcePageIndex, "Source");
            // Registers this editor on the document so that source edits set sourceHasChanged.
            textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput())
                .addDocumentListener(this);
        }
        catch (PartInitException e) {
            ErrorDialog.openError(
                    getSite().getShell(),
                    "Unable to create source editor.",
                    null,
                    e.getStatus());
        }
    }

    public void doSave(IProgressMonitor monitor) {
        // Pending console edits are written into the document first, because only the text
        // editor's save reaches the file.
        if (configurationHasChanged) {
            saveConfigurationToSourceEditor();
        }
        
        textEditor.doSave(monitor);
    }

    public void doSaveAs() {
        if (configurationHasChanged) {
            saveConfigurationToSourceEditor();
        }

        textEditor.doSaveAs();
        // The editor follows the source page to the file it was saved as.
        setInput(textEditor.getEditorInput());
        setTitle(getEditorInput().getName());
        // Refreshed so later read-only checks and the type dialog's project follow the new file.
        file = ((IFileEditorInput)getEditorInput()).getFile();
    }

    public void init(IEditorSite site, IEditorInput editorInput)
            throws PartInitException {
        setTitle(editorInput.getName());
        // Rejects non-file inputs before super.init, so the cast in createPages always succeeds.
        if (!(editorInput instanceof IFileEditorInput))
            throw new PartInitException("Invalid editor input.");
        super.init(site, editorInput);
    }

    public boolean isSaveAsAllowed() {
        return true;
    }

    public boolean isDirty() {
        // super.isDirty covers the nested text editor, so either a console edit or a source edit
        // marks the part dirty.
        return configurationHasChanged || super.isDirty();
    }

    protected void pageChange(int newPageIndex) {
        super.pageChange(newPageIndex);
        
        // sourceHasChanged is cleared even when the reparse fails, so the error panel stays until
        // the source is edited again.
        if ((newPageIndex == consolePageIndex) && (sourceHasChanged)) {
            loadConfiguration();
            sourceHasChanged = false;
        }
        else if ((newPageIndex == sourcePageIndex) && (configurationHasChanged)) {
            saveConfigurationToSourceEditor();
        }
    }

    private void saveConfigurationToSourceEditor() {
        // The document set below fires documentChanged synchronously; updating keeps that from
        // setting sourceHasChanged.
        updating = true;

        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            configuration.output(outputStream, new StrutsPreferences());
            textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput())
                .set(outputStream.toString());
            // Reached only when output and set succeed; on failure the error is logged and the
            // flag stays set, so the next page switch or save tries again.
            configurationHasChanged = false;
        }
        catch (Exception e) {
            StrutsConsolePlugin.getDefault().logError(
                    "Unable to update editor contents.", e);
        }
        
        updating = false;
    }
    
    public void configurationChanged(Configuration configuration) {
        // Dirtiness is read before the flag is set, so PROP_DIRTY fires only on the change from
        // clean to dirty and not on every later edit.
        boolean shouldFireChange = !isDirty();
        configurationHasChanged = true;
        
        if (shouldFireChange) {
            // syncExec runs the property notification on the SWT display thread.
            Display.getDefault().syncExec(new Runnable() {
               public void run() {
                   firePropertyChange(IEditorPart.PROP_DIRTY);
               }
            });
        }
    }        

    public void documentAboutToBeChanged(DocumentEvent event) {
        // Does nothing
    }

    public void documentChanged(DocumentEvent event) {
        // Changes made while updating are the editor's own serialization and are ignored.
        if (!updating) {
            sourceHasChanged = true;
        }
    }
    
    public void gotoMarker(IMarker marker) {
        // The source page is activated first so the marker is shown in the visible text editor.
        setActivePage(sourcePageIndex);
        IDE.gotoMarker(textEditor, marker);
    }
    
    /**
     * Error panel whose goto action moves the source page caret to the line of the last parse
     * error.
     */
    static class ConsoleErrorPanel extends ErrorPanel {

        final StrutsConsoleEditor editor;
        
        private ConsoleErrorPanel(StrutsConsoleEditor editor) {
            this.editor = editor;
        }
        
        protected void actionGoto() {
            Display.getDefault().syncExec(new Runnable() {
                
                public void run() {
                    try {
                        int offset =
                                editor.textEditor.getDocumentProvider().getDocument(
                                        editor.textEditor
                                                .getEditorInput())
                                        .getLineOffset(lineNumber - 1);
                        
                        // A zero-length selection at the line start only places the caret there.
                        editor.textEditor.selectAndReveal(offset, 0);
                        editor.setActivePage(editor.sourcePageIndex);
                    }
                    catch (Exception e) {
                        StrutsConsolePlugin.getDefault().logError("Unable to go to line in editor.", e);
                    }
                }
            });

        }
        
    }
    
    /**
     * The AWT event thread that fired the action only starts a helper thread and returns. The
     * helper blocks in syncExec while the type dialog runs on the SWT display thread.
     */
    private void launchSelectionDialog(final SelectionListener selectionListener) {
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    // The dialog lists types from the current file's project.
                    SelectionDialog dialog = JavaUI
                            .createTypeDialog(
                                    getEditorSite().getShell(),
                                    PlatformUI.getWorkbench()
                                            .getActiveWorkbenchWindow(),
                                    file.getProject(),
                                    2,
                                    false);
                    
                    dialog.setTitle("Select Type");
                    dialog
                            .setMessage("Choose a type "
                                    + "(? = any character, * = any string):");
                    
                    // Only the first chosen type is used; its fully qualified name is passed back
                    // to the configuration editor.
                    if (dialog.open() == Window.OK) {
                        Object[] result = dialog.getResult();
                        IType type = (IType) result[0];
                        selectionListener.selectionMade(
                                type.getFullyQualifiedName());
                    }
                }
                catch (Exception e) {
                    StrutsConsolePlugin.getDefault().logError("Unable to select type.", e);
                }
            }
        };
        
        final Thread thread = new Thread(new Runnable() {
            public void run() {
                Display.getDefault().syncExec(runnable);
            }
        });
        
        thread.start();        
    }
}
