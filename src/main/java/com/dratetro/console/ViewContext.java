package com.dratetro.console;

/**
 * The view context provides access to the main console.
 */
public interface ViewContext
{
	/**
	 * Creates an invoke selection listener.
	 * @param selectionListener Listener to be notified through selectionMade().
	 * @return Listener that can be used by the view to notify the main console
	 * that a node method is being invoked.
	 */
	public InvokeSelectionListener createInvokeSelectionListener(SelectionListener selectionListener);
}
