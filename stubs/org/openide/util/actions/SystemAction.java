// Stand-in for the NetBeans Open APIs (openide): an IDE action, one shared instance per class; the
// stand-in's actions are names in a menu list and perform nothing.
package org.openide.util.actions;

import java.util.HashMap;
import java.util.Map;

public abstract class SystemAction {

	private static final Map instances = new HashMap();

	/** The shared instance of the action class, made on first request. */
	public static synchronized SystemAction get(Class actionClass) {
		SystemAction action = (SystemAction) instances.get(actionClass);
		if (action == null) {
			try {
				action = (SystemAction) actionClass.newInstance();
			} catch (Exception exc) {
				throw new IllegalArgumentException("Cannot create " + actionClass.getName() + ": " + exc);
			}
			instances.put(actionClass, action);
		}
		return action;
	}
}
