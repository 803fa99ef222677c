package com.dratetro.console;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that tells the user how to start, shown while no file is open.
 */
public class InstructionsPanel extends JPanel
{
	/**
	 * Layout of the panel; each line takes a row.
	 */
	private GridBagLayout layout;
	
	/**
	 * Initializes an InstructionsPanel.
	 */
	public InstructionsPanel()
	{
		layout = new GridBagLayout();
		setLayout(layout);
	}
	
	/**
	 * Adds the heading line.
	 */
	public void addHeader()
	{
		JLabel label = new JLabel("Instructions:");
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		addLine(label, new Insets(5, 5, 10, 5));
	}
	
	/**
	 * Adds one instruction line.
	 * @param instruction Text of the instruction.
	 */
	public void addInstruction(String instruction)
	{
		addLine(new JLabel(instruction), new Insets(0, 15, 5, 5));
	}
	
	/**
	 * Adds the closing line.
	 */
	public void addFooter()
	{
		addLine(new JLabel("To create a new configuration file, select \"New\" from the \"File\" menu."), new Insets(10, 5, 5, 5));
	}
	
	private void addLine(JLabel label, Insets insets)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = insets;
		layout.setConstraints(label, constraints);
		add(label);
	}
}
