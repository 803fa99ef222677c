/*
 * Lays out the pretty output controls in a GridBagLayout, one row per option, and renders a fixed
 * sample document in a read-only text area from their current values. Every control that changes
 * the output calls updateExample, either through one shared action listener or, for the two count
 * fields, through a document listener, and each path checks loadingPreferences first. OutputDialog
 * sets that flag, pushes the stored values in through the setters, clears it, then calls
 * updateExample once. The enable box only calls setEnabled, which greys every option and the
 * example but never the box itself, so pretty output can always be switched back on.
 */
package com.dratetro.console;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Panel with the pretty output options: newlines, lines between elements, indentation, attributes
 * on new lines and expanded empty elements, with an example of the resulting output.
 */
public class OutputOptionsPanel extends JPanel
{
	private JCheckBox enableCheckBox;
	private JLabel newlinesLabel;
	private JComboBox newlinesComboBox;
	private JLabel betweenLabel;
	private JTextField betweenTextField;
	private JLabel indentLabel;
	private JTextField indentTextField;
	private JComboBox indentComboBox;
	private JCheckBox attributesCheckBox;
	private JCheckBox emptyCheckBox;
	/**
	 * Example of the output.
	 */
	private JTextArea exampleTextArea;
	/**
	 * True while the controls are being loaded from preferences.
	 */
	private boolean loadingPreferences;
	/**
	 * Kept as a field so addControl and the constructor can set constraints on each component they
	 * add.
	 */
	private GridBagLayout layout;
	
	/**
	 * Initializes an OutputOptionsPanel, with an example of the output below the options.
	 * @param showExample Passed as true by every caller; the example is always shown.
	 */
	public OutputOptionsPanel(boolean showExample)
	{
		layout = new GridBagLayout();
		setLayout(layout);
		setBorder(BorderFactory.createTitledBorder("Output"));
		
		// One instance serves both combo boxes and both option check boxes; the flag check keeps
		// setters called during loading from redrawing a half-loaded example.
		ActionListener updateExampleListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!loadingPreferences) {
					updateExample();
				}
			}
		};
		
		enableCheckBox = new JCheckBox("Enable pretty output");
		// The box only changes enablement; it does not redraw the example.
		enableCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setEnabled(enableCheckBox.isSelected());
			}
		});
		addControl(enableCheckBox, true, new Insets(5, 5, 0, 5));
		
		JLabel warningLabel1 = new JLabel("Please note that enabling this option will remove any");
		warningLabel1.setForeground(Color.RED);
		addControl(warningLabel1, true, new Insets(0, 5, 0, 5));
		JLabel warningLabel2 = new JLabel("comments and spacing from your files' original formatting.");
		warningLabel2.setForeground(Color.RED);
		addControl(warningLabel2, true, new Insets(0, 5, 0, 5));
		addControl(new JSeparator(), true, new Insets(5, 5, 5, 5));
		
		newlinesLabel = new JLabel("Newlines:");
		// Passing false leaves the row open, so the combo box lands beside its label and the label
		// is anchored east against it.
		addControl(newlinesLabel, false, new Insets(5, 5, 5, 5));
		newlinesComboBox = new JComboBox(Options.NEWLINES);
		newlinesComboBox.addActionListener(updateExampleListener);
		addControl(newlinesComboBox, true, new Insets(5, 0, 5, 5));
		
		betweenLabel = new JLabel("Lines Between Elements:");
		addControl(betweenLabel, false, new Insets(5, 5, 5, 5));
		// Count fields redraw the example on each keystroke through their document listener, not
		// through the shared action listener.
		betweenTextField = createNumberField("0");
		addControl(betweenTextField, true, new Insets(5, 0, 5, 5));
		
		indentLabel = new JLabel("Indent Elements:");
		addControl(indentLabel, false, new Insets(5, 5, 5, 5));
		indentTextField = createNumberField("1");
		// False again, so the indent type combo box shares this row with the count.
		addControl(indentTextField, false, new Insets(5, 0, 5, 5));
		indentComboBox = new JComboBox(Options.INDENTATIONS);
		// Index 1 is "tabs", so the panel starts at one tab, the same default OutputDialog uses
		// when nothing is stored.
		indentComboBox.setSelectedIndex(1);
		indentComboBox.addActionListener(updateExampleListener);
		addControl(indentComboBox, true, new Insets(5, 0, 5, 5));
		
		attributesCheckBox = new JCheckBox("Attributes on new lines");
		attributesCheckBox.addActionListener(updateExampleListener);
		addControl(attributesCheckBox, true, new Insets(5, 5, 0, 5));
		
		emptyCheckBox = new JCheckBox("Expand empty elements");
		emptyCheckBox.addActionListener(updateExampleListener);
		addControl(emptyCheckBox, true, new Insets(0, 5, 5, 5));
		
		exampleTextArea = new JTextArea(8, 40);
		exampleTextArea.setEditable(false);
		exampleTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		JScrollPane scrollPane = new JScrollPane(exampleTextArea);
		// Fill and weights of 1 give the example all spare space when the panel grows.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 1;
		constraints.weighty = 1;
		layout.setConstraints(scrollPane, constraints);
		add(scrollPane);
	}
	
	/**
	 * Adds a control to the current row; a label that does not end its row names the control after
	 * it.
	 */
	private void addControl(JComponent component, boolean endsRow, Insets insets)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		// A label that ends its row, such as the red warnings, stays west-aligned; only a label
		// followed by its control is pushed east.
		constraints.anchor = component instanceof JLabel && !endsRow ? GridBagConstraints.EAST : GridBagConstraints.WEST;
		if (endsRow) {
			constraints.gridwidth = GridBagConstraints.REMAINDER;
		}
		// Stretching the separator makes it run across the panel's width.
		if (component instanceof JSeparator) {
			constraints.fill = GridBagConstraints.HORIZONTAL;
		}
		constraints.insets = insets;
		layout.setConstraints(component, constraints);
		add(component);
	}
	
	/**
	 * Creates a count field, holding the given count, that takes digits only and updates the
	 * example.
	 */
	private JTextField createNumberField(String count)
	{
		JTextField textField = new JTextField(count, 3);
		((AbstractDocument)textField.getDocument()).setDocumentFilter(new DocumentFilter() {
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attributes) throws BadLocationException {
				// Routing inserts through replace with a zero length makes typed and pasted text
				// pass the same digit check.
				replace(fb, offset, 0, text, attributes);
			}
			
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attributes) throws BadLocationException {
				// Null text is a pure deletion and is let through; text with any non-digit, such
				// as "1a", is dropped whole and the field is left unchanged. setText from the
				// setters goes through this filter too.
				if (text == null || text.matches("[0-9]*")) {
					super.replace(fb, offset, length, text, attributes);
				}
			}
		});
		textField.getDocument().addDocumentListener(new DocumentListener() {
			// Attribute changes leave the text alone, so the example needs no redraw.
			public void changedUpdate(DocumentEvent e) {}
			
			public void insertUpdate(DocumentEvent e) {
				if (!loadingPreferences) {
					updateExample();
				}
			}
			
			public void removeUpdate(DocumentEvent e) {
				// Deleting a digit changes the count as much as typing one, so it takes the same
				// path.
				insertUpdate(e);
			}
		});
		return textField;
	}
	
	/**
	 * Enables or disables the output options; the "Enable pretty output" box stays active.
	 * @param enabled True to enable the options.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		newlinesLabel.setEnabled(enabled);
		newlinesComboBox.setEnabled(enabled);
		betweenLabel.setEnabled(enabled);
		betweenTextField.setEnabled(enabled);
		indentLabel.setEnabled(enabled);
		indentTextField.setEnabled(enabled);
		indentComboBox.setEnabled(enabled);
		attributesCheckBox.setEnabled(enabled);
		emptyCheckBox.setEnabled(enabled);
		// Greying the example as well shows it no longer applies while pretty output is off.
		exampleTextArea.setEnabled(enabled);
	}
	
	/**
	 * Sets the flag that keeps the example from updating while the controls are loaded.
	 * @param loadingPreferences True while the controls are loaded from preferences.
	 */
	public void setLoadingPreferences(boolean loadingPreferences)
	{
		// Nothing clears the flag or redraws the example when loading ends; the caller must do
		// both.
		this.loadingPreferences = loadingPreferences;
	}
	
	public void setPrettyEnabled(boolean enabled)
	{
		enableCheckBox.setSelected(enabled);
	}
	
	public boolean getPrettyEnabled()
	{
		return enableCheckBox.isSelected();
	}
	
	public void setNewlineType(String newlineType)
	{
		// On these non-editable combo boxes a value not in the list leaves the current choice
		// selected.
		newlinesComboBox.setSelectedItem(newlineType);
	}
	
	public String getNewlineType()
	{
		return (String)newlinesComboBox.getSelectedItem();
	}
	
	public void setBetweenNumber(String betweenNumber)
	{
		betweenTextField.setText(betweenNumber);
	}
	
	public String getBetweenNumber()
	{
		return betweenTextField.getText().trim();
	}
	
	public void setIndentNumber(String indentNumber)
	{
		indentTextField.setText(indentNumber);
	}
	
	public String getIndentNumber()
	{
		return indentTextField.getText().trim();
	}
	
	public void setIndentType(String indentType)
	{
		indentComboBox.setSelectedItem(indentType);
	}
	
	public String getIndentType()
	{
		return (String)indentComboBox.getSelectedItem();
	}
	
	public void setExpandEmptyElements(boolean expandEmptyElements)
	{
		emptyCheckBox.setSelected(expandEmptyElements);
	}
	
	public boolean getExpandEmptyElements()
	{
		return emptyCheckBox.isSelected();
	}
	
	public void setAttributesOnNewLines(boolean attributesOnNewLines)
	{
		attributesCheckBox.setSelected(attributesOnNewLines);
	}
	
	public boolean getAttributesOnNewLines()
	{
		return attributesCheckBox.isSelected();
	}
	
	/**
	 * Shows a small struts-config written with the current options. An empty count leaves the
	 * example as it is.
	 */
	public void updateExample()
	{
		// A count field can be emptied while typing, and Integer.parseInt would throw on the empty
		// string, so the old example is kept until a digit is entered.
		if (StringUtil.isEmpty(getBetweenNumber()) || StringUtil.isEmpty(getIndentNumber())) {
			return;
		}
		
		// One newline ends each element, and each counted line adds a blank one.
		String between = "\n";
		// With a count of 2 the loop appends two more newlines, giving "\n\n\n": two blank lines
		// after each element line.
		for (int i = Integer.parseInt(getBetweenNumber()); i > 0; i--) {
			between = between + "\n";
		}
		
		String spacer = "";
		// A count of 3 gives "\t\t\t" for tabs or three spaces for "spaces"; any other type falls
		// back to tabs.
		for (int i = Integer.parseInt(getIndentNumber()); i > 0; i--) {
			spacer = spacer + ("spaces".equals(getIndentType()) ? " " : "\t");
		}
		
		StringBuffer example = new StringBuffer();
		example.append("<struts-config>" + between);
		example.append(spacer + "<action-mappings>" + between);
		example.append(spacer + spacer + "<action path=\"/example\"");
		if (getAttributesOnNewLines()) {
			// Eight spaces past the action's indent put "type" under "path", as "<action " is
			// eight characters; a plain newline is used so blank lines never split the tag.
			example.append("\n" + spacer + spacer + "        ");
		} else {
			example.append(" ");
		}
		example.append("type=\"com.example.action.ExampleAction\"");
		if (getExpandEmptyElements()) {
			// The expanded form closes on its own line at the same depth as the opening tag.
			example.append(">\n" + spacer + spacer + "</action>" + between);
		} else {
			example.append("/>" + between);
		}
		example.append(spacer + "</action-mappings>" + between);
		example.append("</struts-config>");
		
		exampleTextArea.setText(example.toString());
		// Setting text moves the caret to the end; resetting it scrolls the example back to its
		// first line.
		exampleTextArea.setCaretPosition(0);
	}
}
