package com.dratetro.console.components;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Text field that turns gray when disabled.
 */
public class GrayableTextField extends JTextField
{
	/**
	 * Enables or disables the field, graying its background while disabled.
	 * @param enabled True to enable the field.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setBackground(UIManager.getColor(enabled ? "TextField.background" : "TextField.inactiveBackground"));
	}
}
