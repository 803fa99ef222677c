package com.dratetro.console.components;

import com.dratetro.console.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Modal dialog with OK and Cancel buttons. Subclasses fill the pane that getContentPane() returns
 * and check their fields in actionOk(), which accepts the input by disposing the dialog.
 */
public class InputDialog extends JDialog
{
	/**
	 * Pane given to subclasses; the buttons lie outside it.
	 */
	private JPanel inputPane;
	/**
	 * 1 once OK was pressed and accepted, otherwise 0.
	 */
	private volatile int result;
	
	/**
	 * Initializes an InputDialog.
	 * @param owner Component whose frame owns the dialog, or null.
	 * @param title Title of the dialog.
	 * @param modal True for a modal dialog.
	 */
	public InputDialog(Component owner, String title, boolean modal)
	{
		super(owner == null ? null : SwingUtil.getFrame(owner), title, modal);
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// actionOk accepts by disposing the dialog, or leaves it open after an error. The
				// result is set first, as disposing may already let display() return.
				result = 1;
				actionOk();
				if (isDisplayable()) {
					result = 0;
				}
			}
		});
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPane.add(okButton);
		buttonPane.add(cancelButton);
		
		inputPane = new JPanel();
		Container contentPane = getRootPane().getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(inputPane, BorderLayout.CENTER);
		contentPane.add(buttonPane, BorderLayout.SOUTH);
		
		SwingUtil.configureEscapeKey(getRootPane(), new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
	}
	
	/**
	 * Returns the pane that holds the dialog's input fields.
	 * @return Pane that holds the dialog's input fields.
	 */
	public Container getContentPane()
	{
		// Null only while the JDialog constructor runs.
		return inputPane == null ? super.getContentPane() : inputPane;
	}
	
	/**
	 * Shows the dialog and waits until it is closed.
	 * @return 1 if OK was pressed and the input accepted, otherwise 0.
	 */
	public int display()
	{
		result = 0;
		setVisible(true);
		return result;
	}
	
	/**
	 * Called when OK is pressed. Subclasses check their input and call dispose() to accept it; by
	 * default the input is accepted.
	 */
	protected void actionOk()
	{
		dispose();
	}
}
