package com.dratetro.console.components;

import javax.swing.JComboBox;
import javax.swing.UIManager;

/**
 * Combo box that turns gray when disabled, also while editable.
 */
public class GrayableComboBox extends JComboBox
{
	/**
	 * Initializes a GrayableComboBox.
	 * @param items Items to offer.
	 */
	public GrayableComboBox(Object[] items)
	{
		super(items);
	}
	
	/**
	 * Enables or disables the combo box, graying its editor while disabled.
	 * @param enabled True to enable the combo box.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		getEditor().getEditorComponent().setBackground(UIManager.getColor(enabled ? "TextField.background" : "TextField.inactiveBackground"));
	}
}
