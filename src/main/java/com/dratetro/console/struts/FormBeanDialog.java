/*
 * Dialog that asks for a new form bean's name and type. The constructor lays out a name field and
 * an editable type drop-down, and adds a selection button when a view context is given. actionOk
 * refuses to close while either value is blank. After it closes, callers read the entered values
 * through getName and getTypeName.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.InputDialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class FormBeanDialog extends InputDialog {
	public FormBeanDialog(Component parent, ViewContext viewContext) {
		super(parent, "New Form Bean", true);

		GridBagLayout gridBagLayout = new GridBagLayout();
		super.getContentPane().setLayout(gridBagLayout);

		GridBagConstraints gridBagConstraints;

		JLabel nameLabel = new JLabel("Name:");
		nameLabel.setToolTipText(
				ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.form-bean.name"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagLayout.setConstraints(nameLabel, gridBagConstraints);
		super.getContentPane().add(nameLabel);

		nameTextField = new JTextField(20);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		gridBagLayout.setConstraints(nameTextField, gridBagConstraints);
		super.getContentPane().add(nameTextField);

		JLabel typeLabel = new JLabel("Type:");
		typeLabel.setToolTipText(
				ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.form-bean.type"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagLayout.setConstraints(typeLabel, gridBagConstraints);
		super.getContentPane().add(typeLabel);

		// The runtime class is checked in the base constructor, so a FormBean1_1Dialog gets the
		// FORM_BEAN_TYPES list and a plain FormBeanDialog starts with an empty list.
		if (this instanceof FormBean1_1Dialog) {
			typeComboBox = new JComboBox(StrutsConstants.FORM_BEAN_TYPES);
		}
		else {
			typeComboBox = new JComboBox();
		}
		// The drop-down is editable so any class name can be typed; selecting null leaves it blank
		// instead of showing the first listed type.
		typeComboBox.setEditable(true);
		typeComboBox.setSelectedItem(null);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		if(viewContext == null) gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.insets = new Insets(5, 0, 5, 5);
		gridBagLayout.setConstraints(typeComboBox, gridBagConstraints);
		getContentPane().add(typeComboBox);
		if(viewContext != null) {
			JButton selectionButton = ConsoleUtil.createSelectionButton(viewContext, typeComboBox);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.insets = new Insets(5, 0, 5, 5);
			gridBagLayout.setConstraints(selectionButton, gridBagConstraints);
			getContentPane().add(selectionButton);
		}

		// pack sizes the dialog to the laid-out components, so it must come after all the adds.
		pack();
		setLocationRelativeTo(parent);
		setResizable(false);
	}

	/**
	 * Checks run after trimming, so whitespace-only input counts as empty. If both values are
	 * blank it shows one combined message, otherwise the message names the blank value, and the
	 * dialog stays open until both are filled.
	 */
	protected void actionOk() {
		String type = (String)typeComboBox.getSelectedItem();
		if(nameTextField.getText().trim().length() < 1 && (type == null || type.trim().length() < 1)) {
			JOptionPane.showMessageDialog(this, "Form Bean Name and Type cannot be empty.", "Invalid Form Bean", JOptionPane.ERROR_MESSAGE);
		}
		else if(nameTextField.getText().trim().length() < 1) {
			JOptionPane.showMessageDialog(this, "Form Bean Name cannot be empty.", "Invalid Form Bean", JOptionPane.ERROR_MESSAGE);
		}
		else if(type == null || type.trim().length() < 1) {
			JOptionPane.showMessageDialog(this, "Form Bean Type cannot be empty.", "Invalid Form Bean", JOptionPane.ERROR_MESSAGE);
		}
		else super.dispose();
	}

	/**
	 * Overrides Component.getName, so it returns the typed name, untrimmed, rather than the
	 * component's own name.
	 */
	public String getName() {
		return nameTextField.getText();
	}

	public String getTypeName() {
		// Returns the drop-down's selected item, typed or picked, untrimmed.
		return (String)typeComboBox.getSelectedItem();
	}

	private JTextField nameTextField;
	private JComboBox typeComboBox;
}
