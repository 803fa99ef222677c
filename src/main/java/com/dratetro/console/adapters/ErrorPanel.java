package com.dratetro.console.adapters;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for showing errors from invalid XML configuration files.
 */
public abstract class ErrorPanel extends JPanel
{
	/**
	 * Label for holding the error message.
	 */
	private JLabel errorLabel;
	/**
	 * Button for allowing the user to goto an error in the document.
	 */
	private JButton gotoButton;
	/**
	 * Temporarily holds the value of the last line in a document that had an
	 * error.
	 */
	public int lineNumber;
	
	/**
	 * Initializes an ErrorPanel object.
	 */
	public ErrorPanel()
	{
		super();
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		
		GridBagConstraints constraints;
		JLabel titleLabel = new JLabel("Invalid Configuration File");
		titleLabel.setForeground(Color.red);
		// Makes the title 5 points larger, e.g. 12 becomes 17. The float cast matters because
		// deriveFont(int) sets the style instead of the size.
		titleLabel.setFont(titleLabel.getFont().deriveFont((float)(titleLabel.getFont().getSize() + 5)));
		// Applied after the size change, so the title keeps both the larger size and the bold
		// style.
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		titleLabel.setHorizontalAlignment(JLabel.CENTER);
		constraints = new GridBagConstraints();
		// REMAINDER ends the row after each component, so all components stack vertically and are
		// centered.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(titleLabel, constraints);
		add(titleLabel);
		
		errorLabel = new JLabel();
		errorLabel.setForeground(Color.red);
		errorLabel.setHorizontalAlignment(JLabel.CENTER);
		constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(errorLabel, constraints);
		add(errorLabel);
		
		// The label holds a space rather than "", so the blank row keeps the height of a line of
		// text.
		JLabel blankLabel = new JLabel(" ");
		constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(blankLabel, constraints);
		add(blankLabel);
		
		JLabel checkLabel = new JLabel("Validate that the file's DOCTYPE is supported.");
		checkLabel.setForeground(Color.red);
		checkLabel.setFont(checkLabel.getFont().deriveFont(Font.BOLD));
		checkLabel.setHorizontalAlignment(JLabel.CENTER);
		constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(checkLabel, constraints);
		add(checkLabel);
		
		gotoButton = new JButton("Goto Error");
		gotoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionGoto();
			}
		});
		// Stays hidden until setLineNumber supplies a positive line.
		gotoButton.setVisible(false);
		constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(gotoButton, constraints);
		add(gotoButton);
	}
	
	/**
	 * Handles when the user clicks the goto button.
	 */
	protected abstract void actionGoto();
	
	/**
	 * Sets the error message.
	 * @param message Message to set to.
	 */
	public void setMessage(String message)
	{
		errorLabel.setText(message);
	}
	
	/**
	 * Sets the line number of where the error is.
	 * @param lineNumber Line number where error is.
	 */
	public void setLineNumber(int lineNumber)
	{
		this.lineNumber = lineNumber;
		// Zero or a negative value means no known location, so the button is hidden; the value is
		// still stored for actionGoto.
		gotoButton.setVisible(lineNumber > 0);
	}
}
