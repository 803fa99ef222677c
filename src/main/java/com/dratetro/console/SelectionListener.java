package com.dratetro.console;

/**
 * An interface similar to ActionListener, except without the ActionEvent object.
 */
public interface SelectionListener
{
	/**
	 * This method is called when an action is performed.
	 * @param actionCommand The command associated with the action that was
	 * performed.
	 */
	public void selectionMade(String actionCommand);
}
