package com.dratetro.console.adapters;

import com.dratetro.console.OutputOptionsPanel;
import com.dratetro.console.Preferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for configuring the console options.
 */
public class OptionsPanel extends JPanel
{
	/**
	 * Checkbox for enabling / disabling validation of config files.
	 */
	private JCheckBox validateCheckBox;
	/**
	 * Options panel for holding the output options controls.
	 */
	private OutputOptionsPanel optionsPanel;
	/**
	 * Label for displaying the version number.
	 */
	private JLabel versionLabel;
	/**
	 * Label for displaying the copyright information.
	 */
	private JLabel copyrightLabel;
	
	/**
	 * Initializes an OptionsPanel object.
	 */
	public OptionsPanel()
	{
		super();
		
		GridBagLayout layout = new GridBagLayout();
		super.setLayout(layout);
		
		GridBagConstraints constraints;
		
		validateCheckBox = new JCheckBox("Validate Config Files");
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 5, 5);
		// weightx 1.0 gives the check box row the spare width.
		constraints.weightx = 1.0;
		layout.setConstraints(validateCheckBox, constraints);
		this.add(validateCheckBox);
		
		optionsPanel = new OutputOptionsPanel(true);
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0, 5, 5, 5);
		// weighty 1.0 gives the output options all the extra height, which pushes the labels to
		// the bottom.
		constraints.weighty = 1.0;
		layout.setConstraints(optionsPanel, constraints);
		this.add(optionsPanel);
		
		versionLabel = new JLabel();
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.SOUTHWEST;
		constraints.insets = new Insets(5, 5, 5, 5);
		layout.setConstraints(versionLabel, constraints);
		this.add(versionLabel);
		
		copyrightLabel = new JLabel();
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.SOUTHEAST;
		constraints.insets = new Insets(5, 5, 5, 5);
		layout.setConstraints(copyrightLabel, constraints);
		this.add(copyrightLabel);
	}
	
	/**
	 * Sets the text of the version label.
	 * @param value Text to set version label to.
	 */
	public void setVersionLabel(String value)
	{
		versionLabel.setText(value);
	}
	
	/**
	 * Sets the text of the copyright label.
	 * @param value Text to set copyright label to.
	 */
	public void setCopyrightLabel(String value)
	{
		copyrightLabel.setText(value);
	}
	
	/**
	 * Retrieves flag for validating config files.
	 * @return Value of the validate config files flag.
	 */
	public boolean getValidateConfigFiles()
	{
		return validateCheckBox.isSelected();
	}
	
	/**
	 * Sets the value of the validate config files flag.
	 * @param validateConfigFiles Value to set config files flag to.
	 */
	public void setValidateConfigFiles(boolean validateConfigFiles)
	{
		validateCheckBox.setSelected(validateConfigFiles);
	}
	
	/**
	 * Enables or disables the panel.
	 * @param enabled Determines if the panel is enabled or disabled.
	 */
	public void setEnabled(boolean enabled)
	{
		// JPanel.setEnabled does not reach child components, so the output options are disabled
		// explicitly; the validate check box is left as it is.
		super.setEnabled(enabled);
		
		optionsPanel.setEnabled(enabled);
	}
	
	/**
	 * Sets the flag indicating the controls are being loaded from preferences.
	 * @param isLoadingPreferences Flag indicating if the controls are being
	 * loaded from preferences.
	 */
	public void setLoadingPreferences(boolean isLoadingPreferences)
	{
		optionsPanel.setLoadingPreferences(isLoadingPreferences);
	}
	
	/**
	 * Sets the "Pretty Output" checkbox to the specified boolean.
	 * @param enabled Enabled or disabled value for the
	 * "Pretty Output" checkbox.
	 */
	public void setPrettyEnabled(boolean enabled)
	{
		optionsPanel.setPrettyEnabled(enabled);
	}
	
	/**
	 * Retrieves the pretty enabled flag.
	 * @return Pretty enabled flag.
	 */
	public boolean getPrettyEnabled()
	{
		return optionsPanel.getPrettyEnabled();
	}

	/**
	 * Sets the newline type string.
	 * @param newlineType The newline which the file will be updated with.
	 */
	public void setNewlineType(String newlineType)
	{
		optionsPanel.setNewlineType(newlineType);
	}

	/**
	 * Retrieves the new type string.
	 * @return The newline type which the file will be updated with.
	 */
	public String getNewlineType()
	{
		return optionsPanel.getNewlineType();
	}
	
	/**
	 * Sets the number to display between attributes, cdata, etc.
	 * @param betweenNumber Number of lines to leave between attributes, cdata,
	 * etc.
	 */
	public void setBetweenNumber(String betweenNumber)
	{
		optionsPanel.setBetweenNumber(betweenNumber);
	}
	
	/**
	 * Retrieves the number to display between attributes, cdata, etc.
	 * @return Number of lines to leave between attributes, cdata, etc.
	 */
	public String getBetweenNumber()
	{
		return optionsPanel.getBetweenNumber();
	}
	
	/**
	 * Sets the number of spaces to indent.
	 * @param indentNumber Number of spaces to indent.
	 */
	public void setIndentNumber(String indentNumber)
	{
		optionsPanel.setIndentNumber(indentNumber);
	}
	
	/**
	 * Retrieves the number of spaces to indent.
	 * @return Number of spaces to indent.
	 */
	public String getIndentNumber()
	{
		return optionsPanel.getIndentNumber();
	}
	
	/**
	 * Sets the type of characters to use for indenting.
	 * @param indentType Type of characters to use for indenting.
	 */
	public void setIndentType(String indentType)
	{
		optionsPanel.setIndentType(indentType);
	}
	
	/**
	 * Retrieves the type of characters to use for indenting.
	 * @return Type of characters to use for indenting.
	 */
	public String getIndentType()
	{
		return optionsPanel.getIndentType();
	}
	
	/**
	 * Sets the flag that determines empty elements should be expanded.
	 * @param expandEmptyElements Flag that determines empty elements should be
	 * expanded.
	 */
	public void setExpandEmptyElements(boolean expandEmptyElements)
	{
		optionsPanel.setExpandEmptyElements(expandEmptyElements);
	}
	
	/**
	 * Retrieves the flag that determines empty elements should be expanded.
	 * @return Flag that determines empty elements should be expanded.
	 */
	public boolean getExpandEmptyElements()
	{
		return optionsPanel.getExpandEmptyElements();
	}
	
	/**
	 * Sets the flag that determines attributes should be written on each line.
	 * @param attributesOnNewLines Flag that determines attributes should be
	 * written on each line.
	 */
	public void setAttributesOnNewLines(boolean attributesOnNewLines)
	{
		optionsPanel.setAttributesOnNewLines(attributesOnNewLines);
	}
	
	/**
	 * Retrieves the flag that determines attributes should be written on each
	 * line.
	 * @return Flag that determines attributes should be written on each line.
	 */
	public boolean getAttributesOnNewLines()
	{
		return optionsPanel.getAttributesOnNewLines();
	}
	
	/**
	 * Updates the output sample.
	 */
	public void updateExample()
	{
		optionsPanel.updateExample();
	}

	/**
	 * Loads the options panel with the specified preferences.
	 * @param preferences Preferences to load into the options panel.
	 */
	public void loadPreferences(Preferences preferences)
	{
		// Values are cast to the types they were saved as; a stored value of another type throws
		// ClassCastException. A missing flag counts as false.
		Boolean outputOptionsEnabled =
			(Boolean)preferences.get(Preferences.CONFIG_PRETTY_OUTPUT_ENABLED);
		if (outputOptionsEnabled != null && outputOptionsEnabled.booleanValue()) {
			setPrettyEnabled(true);
			// The pretty output flag also enables or disables the whole output options area.
			setEnabled(true);
		} else {
			setPrettyEnabled(false);
			setEnabled(false);
		}
		
		String newlineType = (String)preferences.get(Preferences.CONFIG_NEWLINE_TYPE);
		// A missing string setting leaves the control's current value untouched.
		if (newlineType != null) {
			setNewlineType(newlineType);
		}
		
		// Numeric settings are stored and restored as strings.
		String betweenNumber = (String)preferences.get(
			Preferences.CONFIG_BETWEEN_NUMBER);
		if (betweenNumber != null) {
			setBetweenNumber(betweenNumber);
		}
		
		String indentNumber = (String)preferences.get(
			Preferences.CONFIG_INDENT_NUMBER);
		if (indentNumber != null) {
			setIndentNumber(indentNumber);
		}
		
		String indentType = (String)preferences.get(
			Preferences.CONFIG_INDENT_TYPE);
		if (indentType != null) {
			setIndentType(indentType);
		}
		
		Boolean attributesOnNewlines = (Boolean)preferences.get(
			Preferences.CONFIG_ATTRIBUTES_ON_NEW_LINES);
		// Only a stored true is applied. A false or missing value leaves the check box as it was,
		// so a true set earlier is not cleared here.
		if (attributesOnNewlines != null && attributesOnNewlines.booleanValue()) {
			setAttributesOnNewLines(true);
		}
		
		Boolean expandEmptyElements = (Boolean)preferences.get(
			Preferences.CONFIG_EXPAND_EMPTY_ELEMENTS);
		// Same rule as above: only a stored true is applied.
		if (expandEmptyElements != null && expandEmptyElements.booleanValue()) {
			setExpandEmptyElements(true);
		}
	}
}
