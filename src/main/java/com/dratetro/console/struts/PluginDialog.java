/*
 * Modal dialog that asks for a plug-in's configuration class through an editable combo box preset
 * with StrutsConstants.PLUGIN_TYPES, plus a selection button when a view context is given.
 * actionOk keeps the dialog open until the class name has text, and the caller reads the result
 * through getClassName after display returns.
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

public class PluginDialog extends InputDialog {
	private JComboBox nameComboBox;

	public PluginDialog(Component owner, ViewContext context) {
		super(owner, "New Plugin", true);

		GridBagLayout layout = new GridBagLayout();
		super.getContentPane().setLayout(layout);

		// Add class label.
		JLabel classLabel = new JLabel("Configuration Class:");
		classLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.plug-in.className"));
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.EAST;
		constraints.insets = new Insets(5, 5, 5, 5);
		layout.setConstraints(classLabel, constraints);
		getContentPane().add(classLabel);

		// Add name combo box.
		this.nameComboBox = new JComboBox(StrutsConstants.PLUGIN_TYPES);
		nameComboBox.setEditable(true);
		// Clearing the initial selection leaves the box empty, so the user must pick or type a
		// class rather than silently accept the first preset.
		nameComboBox.setSelectedItem(null);
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		// With no context there is no selection button, so the combo box must end the row itself.
		if (context == null) {
			constraints.gridwidth = GridBagConstraints.REMAINDER;
		}
		constraints.insets = new Insets(5, 0, 5, 5);
		layout.setConstraints(nameComboBox, constraints);
		getContentPane().add(nameComboBox);

		// Add selection button.
		if (context != null) {
			JButton selectionButton = ConsoleUtil.createSelectionButton(context, nameComboBox);
			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.insets = new Insets(5, 0, 5, 5);
			layout.setConstraints(selectionButton, constraints);
			getContentPane().add(selectionButton);
		}

		// pack runs first so that setLocationRelativeTo centres the dialog at its final size.
		pack();

		// Center the dialog box.
		setLocationRelativeTo(owner);

		setResizable(false);
	}

	protected void actionOk() {
		String name = (String)nameComboBox.getSelectedItem();
		// A null selection or text that is only whitespace, such as "  ", shows an error and keeps
		// the dialog open; any other text closes it.
		if (name == null || name.trim().length() < 1) {
			JOptionPane.showMessageDialog(this, "Configuration Class cannot be empty.", "Invalid Plugin", JOptionPane.ERROR_MESSAGE);
		} else {
			super.dispose();
		}
	}

	public String getClassName() {
		// Returns the selection untrimmed, so " x " comes back with its spaces.
		return (String)nameComboBox.getSelectedItem();
	}
}
