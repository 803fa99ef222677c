package com.dratetro.console;

import com.dratetro.console.components.InputDialog;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Dialog for the output options. OK stores them in the preferences, which saveDocument reads.
 */
public class OutputDialog extends InputDialog
{
	private Preferences preferences;
	private OutputOptionsPanel optionsPanel;
	
	/**
	 * Initializes an OutputDialog with the stored output options.
	 * @param owner Owner of the dialog.
	 * @param preferences Preferences holding the output options.
	 */
	public OutputDialog(Frame owner, Preferences preferences)
	{
		super(owner, "Output Options", true);
		this.preferences = preferences;
		
		optionsPanel = new OutputOptionsPanel(true);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(optionsPanel, BorderLayout.CENTER);
		
		// Missing values keep the panel's defaults: no pretty output, the system's newlines, no
		// lines between elements and one tab of indent.
		optionsPanel.setLoadingPreferences(true);
		Boolean prettyEnabled = (Boolean)preferences.get(Preferences.CONFIG_PRETTY_OUTPUT_ENABLED);
		optionsPanel.setPrettyEnabled(prettyEnabled != null && prettyEnabled.booleanValue());
		optionsPanel.setEnabled(optionsPanel.getPrettyEnabled());
		String newlineType = (String)preferences.get(Preferences.CONFIG_NEWLINE_TYPE);
		if (newlineType != null) {
			optionsPanel.setNewlineType(newlineType);
		}
		String betweenNumber = (String)preferences.get(Preferences.CONFIG_BETWEEN_NUMBER);
		optionsPanel.setBetweenNumber(betweenNumber != null ? betweenNumber : "0");
		String indentNumber = (String)preferences.get(Preferences.CONFIG_INDENT_NUMBER);
		optionsPanel.setIndentNumber(indentNumber != null ? indentNumber : "1");
		String indentType = (String)preferences.get(Preferences.CONFIG_INDENT_TYPE);
		if (indentType != null) {
			optionsPanel.setIndentType(indentType);
		}
		Boolean attributesOnNewLines = (Boolean)preferences.get(Preferences.CONFIG_ATTRIBUTES_ON_NEW_LINES);
		optionsPanel.setAttributesOnNewLines(attributesOnNewLines != null && attributesOnNewLines.booleanValue());
		Boolean expandEmptyElements = (Boolean)preferences.get(Preferences.CONFIG_EXPAND_EMPTY_ELEMENTS);
		optionsPanel.setExpandEmptyElements(expandEmptyElements != null && expandEmptyElements.booleanValue());
		optionsPanel.setLoadingPreferences(false);
		optionsPanel.updateExample();
		
		pack();
		setLocationRelativeTo(owner);
	}
	
	/**
	 * Stores the options, with the types saveDocument reads, unless a count is empty.
	 */
	protected void actionOk()
	{
		if (StringUtil.isEmpty(optionsPanel.getBetweenNumber())) {
			JOptionPane.showMessageDialog(this, "Lines Between Elements is empty.",
				"Invalid Output Options", JOptionPane.ERROR_MESSAGE);
			return;
		} else if (StringUtil.isEmpty(optionsPanel.getIndentNumber())) {
			JOptionPane.showMessageDialog(this, "Indent Elements is empty.",
				"Invalid Output Options", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		preferences.set(Preferences.CONFIG_PRETTY_OUTPUT_ENABLED, new Boolean(optionsPanel.getPrettyEnabled()));
		preferences.set(Preferences.CONFIG_NEWLINE_TYPE, optionsPanel.getNewlineType());
		preferences.set(Preferences.CONFIG_BETWEEN_NUMBER, optionsPanel.getBetweenNumber());
		preferences.set(Preferences.CONFIG_INDENT_NUMBER, optionsPanel.getIndentNumber());
		preferences.set(Preferences.CONFIG_INDENT_TYPE, optionsPanel.getIndentType());
		preferences.set(Preferences.CONFIG_ATTRIBUTES_ON_NEW_LINES, new Boolean(optionsPanel.getAttributesOnNewLines()));
		preferences.set(Preferences.CONFIG_EXPAND_EMPTY_ELEMENTS, new Boolean(optionsPanel.getExpandEmptyElements()));
		dispose();
	}
}
