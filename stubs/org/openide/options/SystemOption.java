// Stand-in for the NetBeans Open APIs (openide): a settings object, one shared instance per class,
// keeping its properties in memory. The instance is initialized when made. The stand-in offers no
// listeners, so putProperty's notify has nobody to tell.
package org.openide.options;

import java.util.HashMap;
import java.util.Map;

public abstract class SystemOption {

	private static final Map instances = new HashMap();

	private final Map properties = new HashMap();

	protected SystemOption() {
		initialize();
	}

	public abstract String displayName();

	protected void initialize() {
	}

	/** The shared instance of the class; when there is none, a new one if create, else null. */
	public static synchronized SystemOption findObject(Class type, boolean create) {
		SystemOption option = (SystemOption) instances.get(type);
		if (option == null && create) {
			try {
				option = (SystemOption) type.newInstance();
			} catch (Exception exc) {
				throw new IllegalArgumentException("Cannot create " + type.getName() + ": " + exc);
			}
			instances.put(type, option);
		}
		return option;
	}

	protected final Object getProperty(Object key) {
		return properties.get(key);
	}

	/** Sets the property and returns its previous value. */
	protected final Object putProperty(Object key, Object value, boolean notify) {
		return properties.put(key, value);
	}
}
