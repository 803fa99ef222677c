package com.dratetro.console;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel for displaying source code.
 */
public class SourcePanel extends JPanel
{
	/**
	 * Text area for holding the file's source.
	 */
	private JTextArea sourceTextArea;
	
	/**
	 * Initializes a SourcePanel.
	 */
	public SourcePanel()
	{
		super();
		
		setLayout(new BorderLayout());
		
		sourceTextArea = new JTextArea();
		sourceTextArea.setEditable(false);
		// A monospaced font keeps source columns aligned.
		sourceTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		super.add(new JScrollPane(sourceTextArea));
	}
	
	/**
	 * Sets the text in the source panel.
	 * @param text Text to set source panel to.
	 */
	public void setText(String text)
	{
		sourceTextArea.setText(text);
		// Moves the caret to the start so the scroll pane shows the top of the new text.
		sourceTextArea.setCaretPosition(0);
	}
}
