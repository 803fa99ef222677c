/*
 * Describes the settings bean for the property sheet, exposing validateConfigFiles under the label
 * Validate Config Files; its accessors are found by bean naming rules.
 */
package com.dratetro.console.adapters.netbeans.struts;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class StrutsConsoleSettingsBeanInfo extends SimpleBeanInfo {

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor d = new PropertyDescriptor(
					"validateConfigFiles",
					StrutsConsoleSettings.class);
			d.setDisplayName("Validate Config Files");
			return new PropertyDescriptor[] { d };
		} catch (IntrospectionException ex) {
			// Returning null makes the Beans introspector fall back to automatic analysis of the
			// class.
			return null;
		}
	}

}
