package com.dratetro.console;

/**
 * Interface that represents a view type.
 */
public interface View
{
	/**
	 * Initializes the view.
	 * @param viewContext Context that provides access to the console.
	 */
	public void init(ViewContext viewContext);
	
	/**
	 * Sets the node to display in the view.
	 * @param node Node to display in the view.
	 */
	public void setNode(Node node);
	
	/**
	 * Returns the node to display in the view.
	 * @return Node to display in the view.
	 */
	public Node getNode();
	
	/**
	 * Determines if the view is currently being updated with node changes.
	 * @return True is the view is currently being updated with node changes;
	 * otherwise false.
	 */
	public boolean isSettingNode();
}
