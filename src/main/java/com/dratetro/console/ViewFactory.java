package com.dratetro.console;

/**
 * Factory class for creating View objects.
 */
public class ViewFactory
{
	/**
	 * Creates a View object.
	 * @param viewClass View to be instantiated.
	 * @param viewContext View context object that will be given to the View's
	 * init() method.
	 * @return View object.
	 */
	public static View createView(Class viewClass, ViewContext viewContext)
	{
		View view = null;
		
		try {
			// viewClass needs an accessible no-argument constructor and must implement View.
			view = (View)viewClass.newInstance();
			view.init(viewContext);
		} catch (Exception ex) {
			// Any failure, including a bad cast or an exception from init(), is wrapped in an
			// unchecked RuntimeException.
			throw new RuntimeException(ex);
		}
		
		return view;
	}
}
