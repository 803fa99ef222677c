/*
 * Builds a preferences form with a validation check box and a group of pretty-print options, shows
 * a live sample of formatted struts-config XML, and saves the choices when OK is pressed. The
 * validation flag lives in the plug-in's preference store, while the pretty-print options are read
 * from and written to the Preferences object the subclass supplies. The workbench calls init
 * before createContents, which builds every widget and only then calls loadPreferences and
 * updateExample, because both read the widgets. The listeners attached here call back into
 * updateExample and setEnabled, and performOk copies the widget state back out and saves it.
 */
package com.dratetro.console.adapters.eclipse;

import com.dratetro.console.Options;
import com.dratetro.console.Preferences;
import com.dratetro.console.StringUtil;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Default implementation of a user preferences page in the Eclipse IDE.
 */
public abstract class ConsolePreferencesPage extends PreferencePage
    implements IWorkbenchPreferencePage {

    private Button validateButton;
    /**
     * Package-visible because EnableButtonListener reads its selection to enable or disable the
     * option fields.
     */
    Button enableButton;
    private Label newlinesLabel;
    private Combo newlinesCombo;
    private Label betweenLabel;
    private Text betweenText;
    private Label indentLabel;
    private Text indentText;
    private Combo indentCombo;
    private Button attributesButton;
    private Button emptyButton;
    /**
     * Read-only preview that updateExample rewrites in full on each change.
     */
    private StyledText exampleText;

    /**
     * Retrieves the Eclipse plug-in for the page.
     * 
     * @return the Eclipse plug-in.
     */
    protected abstract ConsolePlugin getPlugin();

    /**
     * Retrieves the implementation specific pretty printed preferences.
     * 
     * @return the preferences.
     */
    protected abstract Preferences getPreferences();

    /**
     * Retrieves the copyright information for the implementation specific
     * plugin.
     * 
     * @return the copyright information as <code>String</code> value.
     */
    protected abstract String getCopyrightText();

    /**
     * Retrieves the implementation specific plugin version information.
     * 
     * @return the version information as <code>String</code> value.
     */
    protected abstract String getVersionText();

    /**
     * Widget order matters: each field is placed into the next free cell of its grid, so
     * reordering the creation calls rearranges the page.
     */
    @Override
    protected Control createContents(Composite parent) {
        // Removes the Restore Defaults and Apply buttons, so values are written only through
        // performOk.
        noDefaultAndApplyButton();

        // One listener instance is shared by both combos and both option check boxes, and each of
        // them just refreshes the preview.
        SelectionListener updateExampleSelectionListener = new UpdateExampleListener(
            this);

        // A single verify listener is shared by the two number fields.
        NumericVerifyListener numericVerifyListener = new NumericVerifyListener();

        // Text fields report edits as Modify events rather than selections, so they need this
        // separate listener. SWT also fires it when loadPreferences calls setText.
        Listener modifyListener = new Listener() {
            public void handleEvent(Event event) {
                updateExample();
            }
        };

        Composite optionsComposite = new Composite(parent, SWT.NONE);

        // Create a new layout for our options page.
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.numColumns = 2;
        // Assign our layout to the composite.
        optionsComposite.setLayout(gridLayout);

        // Validate button

        this.validateButton = new Button(optionsComposite, SWT.CHECK);
        this.validateButton.setText("Validate config files");
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        this.validateButton.setLayoutData(gridData);

        // Pretty print options
        Group outputGroup = new Group(optionsComposite, SWT.SHADOW_ETCHED_IN);
        gridLayout = new GridLayout();
        // Three columns inside the group let the indent row hold a label, a number field and a
        // type combo. The other rows span two or three cells to fill the width.
        gridLayout.numColumns = 3;
        outputGroup.setLayout(gridLayout);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        outputGroup.setLayoutData(gridData);

        // Enable button

        this.enableButton = new Button(outputGroup, SWT.CHECK);
        this.enableButton.addSelectionListener(new EnableButtonListener(this));
        this.enableButton.setText("Enable pretty output");
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        this.enableButton.setLayoutData(gridData);

        // The warning is split over two red labels, each spanning the full group width.
        Label warningLabel1 = new Label(outputGroup, SWT.NONE);
        warningLabel1.setText("Please note that enabling this option will remove any");
        warningLabel1.setForeground(warningLabel1.getDisplay()
            .getSystemColor(SWT.COLOR_RED));
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        warningLabel1.setLayoutData(gridData);

        Label warningLabel2 = new Label(outputGroup, SWT.NONE);
        warningLabel2.setText("comments and spacing from your files' original formatting.");
        // Takes the display from the first label, which belongs to the same display as this one.
        warningLabel2.setForeground(warningLabel1.getDisplay()
            .getSystemColor(SWT.COLOR_RED));
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        warningLabel2.setLayoutData(gridData);

        Label separator = new Label(outputGroup, SWT.SEPARATOR | SWT.HORIZONTAL);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        separator.setLayoutData(gridData);

        // Newline options

        this.newlinesLabel = new Label(outputGroup, SWT.NONE);
        this.newlinesLabel.setAlignment(SWT.RIGHT);
        this.newlinesLabel.setText("Newlines:");
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        this.newlinesLabel.setLayoutData(gridData);

        this.newlinesCombo = new Combo(outputGroup, SWT.DROP_DOWN
            | SWT.READ_ONLY);
        this.newlinesCombo.addSelectionListener(updateExampleSelectionListener);
        this.newlinesCombo.setItems(Options.NEWLINES);
        // Selects the first entry as a fallback, which stays in place if no stored newline type
        // matches an item.
        this.newlinesCombo.select(0);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        this.newlinesCombo.setLayoutData(gridData);

        // Between element options

        this.betweenLabel = new Label(outputGroup, SWT.NONE);
        this.betweenLabel.setAlignment(SWT.RIGHT);
        this.betweenLabel.setText("Lines Between Elements:");
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        this.betweenLabel.setLayoutData(gridData);

        this.betweenText = new Text(outputGroup, SWT.BORDER);
        this.betweenText.addListener(SWT.Modify, modifyListener);
        this.betweenText.addVerifyListener(numericVerifyListener);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        // A width hint of 30 keeps the number field narrow even though it spans two cells.
        gridData.widthHint = 30;
        this.betweenText.setLayoutData(gridData);

        // Indentation options

        this.indentLabel = new Label(outputGroup, SWT.NONE);
        this.indentLabel.setAlignment(SWT.RIGHT);
        this.indentLabel.setText("Indent Elements:");
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        this.indentLabel.setLayoutData(gridData);

        this.indentText = new Text(outputGroup, SWT.BORDER);
        this.indentText.addListener(SWT.Modify, modifyListener);
        this.indentText.addVerifyListener(numericVerifyListener);
        gridData = new GridData();
        gridData.widthHint = 30;
        // Takes no span, leaving the third column free for indentCombo.
        this.indentText.setLayoutData(gridData);

        this.indentCombo = new Combo(outputGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        this.indentCombo.addSelectionListener(updateExampleSelectionListener);
        this.indentCombo.setItems(Options.INDENTATIONS);
        // Index 1 is the fallback indentation type, kept when no stored type matches an item.
        this.indentCombo.select(1);

        // Attributes on new lines

        this.attributesButton = new Button(outputGroup, SWT.CHECK);
        this.attributesButton.addSelectionListener(updateExampleSelectionListener);
        this.attributesButton.setText("Attributes on new lines");
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        this.attributesButton.setLayoutData(gridData);

        // Empty element expansion

        this.emptyButton = new Button(outputGroup, SWT.CHECK);
        this.emptyButton.addSelectionListener(updateExampleSelectionListener);
        this.emptyButton.setText("Expand empty elements");
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        this.emptyButton.setLayoutData(gridData);

        // Print output example

        this.exampleText = new StyledText(outputGroup, SWT.READ_ONLY
            | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 3;
        this.exampleText.setLayoutData(gridData);

        // Version information

        Label versionLabel = new Label(optionsComposite, SWT.NONE);
        versionLabel.setText(getVersionText());

        // Version Copyright

        Label copyrightLabel = new Label(optionsComposite, SWT.NONE);
        copyrightLabel.setAlignment(SWT.RIGHT);
        copyrightLabel.setText(getCopyrightText());
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        copyrightLabel.setLayoutData(gridData);

        // Loading must come before the preview refresh. loadPreferences always puts text into both
        // number fields, with "0" or "1" when nothing is stored, so updateExample finds them
        // non-empty.
        loadPreferences();
        updateExample();

        return optionsComposite;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        // Points the page at the same store that loadPreferences and performOk read and write for
        // the validation flag.
        IPreferenceStore store = getPlugin().getPreferenceStore();
        setPreferenceStore(store);
    }

    /**
     * Loads user specific preferences and displays them on the eclipse user
     * preferences options page.
     */
    private void loadPreferences() {
        // Validation
        this.validateButton.setSelection(getPlugin().getPreferenceStore().getBoolean("validateConfigFiles"));

        // Values are cast straight to Boolean or String below, so each key must hold that type or
        // be null.
        Preferences preferences = getPreferences();

        // Enable option
        Boolean enabled = (Boolean) preferences.get("PRETTY_OUTPUT_ENABLED");

        // A missing or false value leaves pretty output off. setEnabled is called here because
        // EnableButtonListener only reacts to user clicks, not to setSelection.
        if (enabled != null && enabled.booleanValue()) {
            this.enableButton.setSelection(true);
            setEnabled(true);
        } else {
            this.enableButton.setSelection(false);
            setEnabled(false);
        }

        // Newline option
        String newlineType = (String) preferences.get("NEWLINE_TYPE");

        if (newlineType != null) {
            // indexOf returns -1 for text that is not an item, and SWT ignores an out-of-range
            // select, so the fallback from createContents remains.
            this.newlinesCombo.select(this.newlinesCombo.indexOf(newlineType));
        }

        // Between elements option
        String betweenNumber = (String) preferences.get("BETWEEN_NUMBER");

        if (betweenNumber != null) {
            this.betweenText.setText(betweenNumber);
        } else {
            // No stored value means zero extra blank lines between elements.
            this.betweenText.setText("0");
        }

        // Indentation options
        String indentNumber = (String) preferences.get("INDENT_NUMBER");

        if (indentNumber != null) {
            this.indentText.setText(indentNumber);
        } else {
            // No stored value means an indent of one unit.
            this.indentText.setText("1");
        }

        String indentType = (String) preferences.get("INDENT_TYPE");

        if (indentType != null) {
            // Same rule as the newline combo: an unknown type keeps the fallback at index 1.
            this.indentCombo.select(this.indentCombo.indexOf(indentType));
        }

        // Attributes on new lines
        Boolean attributesOnNewLine = (Boolean) preferences.get("ATTRIBUTES_ON_NEW_LINES");

        if (attributesOnNewLine != null && attributesOnNewLine.booleanValue()) {
            this.attributesButton.setSelection(true);
        } else {
            this.attributesButton.setSelection(false);
        }

        // Empty elements
        Boolean expandEmpty = (Boolean) preferences.get("EXPAND_EMPTY_ELEMENTS");

        if (expandEmpty != null && expandEmpty.booleanValue()) {
            this.emptyButton.setSelection(true);
        } else {
            this.emptyButton.setSelection(false);
        }
    }

    /*
     * Convenience method used to easily enable or disable pretty print option
     * fields.
     */
    final void setEnabled(boolean enabled) {
        // Covers every option widget except enableButton itself and the validate box, so the user
        // can always switch pretty output back on.
        this.newlinesLabel.setEnabled(enabled);
        this.newlinesCombo.setEnabled(enabled);
        this.betweenLabel.setEnabled(enabled);
        this.betweenText.setEnabled(enabled);
        this.indentLabel.setEnabled(enabled);
        this.indentText.setEnabled(enabled);
        this.indentCombo.setEnabled(enabled);
        this.attributesButton.setEnabled(enabled);
        this.emptyButton.setEnabled(enabled);
        this.exampleText.setEnabled(enabled);
    }

    /**
     * Used to dynamically update the print output example on the user
     * preference page when print option change.
     */
    final void updateExample() {

        // First perform some simple error checking
        if (StringUtil.isEmpty(this.betweenText.getText())) {
            // An empty field marks the page invalid, which disables OK, and returns before
            // parseInt could fail on an empty string.
            setErrorMessage("Lines Between Elements is empty.");
            setValid(false);
            return;
        } else if (StringUtil.isEmpty(this.indentText.getText())) {
            setErrorMessage("Indent Elements is empty.");
            setValid(false);
            return;
        } else {
            // Clears any earlier error once both fields have text.
            setErrorMessage(null);
            setValid(true);
        }

        // Newline option
        String between = "\n"; // Always place one newline between elements
        // The count is extra newlines on top of the single one already in between. For example, 2
        // gives three newlines, which is two blank lines.
        int betweenNumber = Integer.parseInt(this.betweenText.getText());

        // Zero or a negative count leaves just the one newline.
        if (betweenNumber > 0) {
            for (int i = 0; i < betweenNumber; i++) {
                between = between + "\n";
            }
        }

        // Indentation options
        String spacer = "";
        int indentNumber = Integer.parseInt(this.indentText.getText());

        if (indentNumber > 0) {
            String indentType = "";
            // Only an item whose text is exactly "spaces" gives space indentation, and every other
            // item gives tabs. For example, 4 with "spaces" makes spacer four spaces.
            if (this.indentCombo.getItem(this.indentCombo.getSelectionIndex()).equals("spaces")) {
                indentType = " ";
            } else {
                indentType = "\t";
            }

            for (int i = 0; i < indentNumber; i++) {
                spacer = spacer + indentType;
            }
        }

        // Each nesting level repeats spacer once more, so action sits at twice the indent of
        // action-mappings.
        StringBuffer example = new StringBuffer();
        example.append("<struts-config>" + between);
        example.append(spacer + "<action-mappings>" + between);
        // Deliberately has no closing bracket yet, because the attribute and empty-element choices
        // below finish the tag.
        example.append(spacer + spacer + "<action");

        // Attributes on new lines
        if (this.attributesButton.getSelection()) {
            // Uses a bare newline rather than between, since the attribute break is inside one
            // tag.
            example.append(" path=\"/example\"\n");
            // Eight spaces match the width of "<action " (7 characters plus a space), so type
            // lines up under path.
            example.append(spacer + spacer
                + "        type=\"com.example.action.ExampleAction\"");
        } else {
            example.append(" path=\"/example\" type=\"com.example.action.ExampleAction\"");
        }

        // Empty element expansion
        if (this.emptyButton.getSelection()) {
            // The expanded form puts the closing tag on its own line at the same depth as the
            // opening tag.
            example.append(">\n");
            example.append(spacer + spacer + "</action>" + between);
        } else {
            // The collapsed form closes the tag in place, followed by the usual spacing.
            example.append("/>" + between);
        }

        example.append(spacer + "</action-mappings>" + between);

        example.append("</struts-config>");

        // Replaces the whole preview, so nothing from an earlier refresh remains.
        this.exampleText.setText(example.toString());
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.preference.IPreferencePage#performOk()
     */
    public boolean performOk() {

        // Validation
        getPlugin().getPreferenceStore().setValue(
            "validateConfigFiles",
            this.validateButton.getSelection());

        // The booleans are stored as Boolean objects, matching the casts in loadPreferences.
        Preferences preferences = getPreferences();
        preferences.set("PRETTY_OUTPUT_ENABLED", new Boolean(
            this.enableButton.getSelection()));
        // Stores the item text, not the index, which loadPreferences later maps back through
        // indexOf.
        preferences.set("NEWLINE_TYPE", this.newlinesCombo.getItem(this.newlinesCombo.getSelectionIndex()));
        // Trimmed so that surrounding whitespace is not saved with the number.
        preferences.set("BETWEEN_NUMBER", this.betweenText.getText().trim());
        preferences.set("INDENT_NUMBER", this.indentText.getText().trim());
        preferences.set("INDENT_TYPE", this.indentCombo.getItem(this.indentCombo.getSelectionIndex()));
        preferences.set("ATTRIBUTES_ON_NEW_LINES",
            new Boolean(this.attributesButton.getSelection()));
        preferences.set("EXPAND_EMPTY_ELEMENTS", new Boolean(
            this.emptyButton.getSelection()));

        // A failed save is only logged through the plug-in. The page still closes, and the values
        // set above are not rolled back.
        try {
            preferences.save();
        } catch (Exception e) {
            getPlugin().logError("Unable to save preferences.", e);
        }

        // Lets PreferencePage finish its own OK handling and supplies the result that allows the
        // dialog to close.
        return super.performOk();
    }

}
