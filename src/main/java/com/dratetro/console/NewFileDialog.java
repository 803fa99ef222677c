package com.dratetro.console;

import com.dratetro.console.components.InputDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog for choosing the type of a new configuration file.
 */
public class NewFileDialog extends InputDialog
{
	/**
	 * The factory's configurations, in the order listed.
	 */
	private Configuration[] configurations;
	private JList configurationList;
	
	/**
	 * Initializes a NewFileDialog listing the factory's configurations.
	 * @param owner Owner of the dialog.
	 * @param factory Factory whose configurations are offered.
	 */
	public NewFileDialog(Frame owner, ConfigurationFactory factory)
	{
		super(owner, "New Config File", true);
		
		configurations = factory.getConfigurations();
		String[] names = new String[configurations.length];
		for (int i = 0; i < configurations.length; i++) {
			names[i] = configurations[i].getName();
		}
		
		GridBagLayout layout = new GridBagLayout();
		getContentPane().setLayout(layout);
		
		JLabel label = new JLabel("Configuration File Type:");
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(5, 5, 5, 5);
		layout.setConstraints(label, constraints);
		getContentPane().add(label);
		
		configurationList = new JList(names);
		configurationList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		configurationList.setSelectedIndex(0);
		JScrollPane scrollPane = new JScrollPane(configurationList);
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0, 5, 5, 5);
		constraints.weightx = 1;
		constraints.weighty = 1;
		layout.setConstraints(scrollPane, constraints);
		getContentPane().add(scrollPane);
		
		pack();
		setLocationRelativeTo(owner);
		setResizable(false);
	}
	
	/**
	 * Returns a new, empty instance of the chosen configuration.
	 * @return New instance of the chosen configuration.
	 */
	public Configuration getSelectedConfiguration()
	{
		return Configuration.newInstance(configurations[configurationList.getSelectedIndex()].getClass());
	}
}
