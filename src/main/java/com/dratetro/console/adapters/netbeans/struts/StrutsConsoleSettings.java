/*
 * Keeps the IDE-wide option that decides whether the console validates Struts config files when
 * parsing them. initialize sets it to true, and getDefault returns the shared instance, creating
 * it if needed. The value is stored as a Boolean property named validateConfigFiles, and each set
 * fires a change.
 */
package com.dratetro.console.adapters.netbeans.struts;

import org.openide.options.SystemOption;

public class StrutsConsoleSettings extends SystemOption {

	public String displayName() {
		return "Struts Console Settings";
	}

	protected void initialize() {
		setValidateConfigFiles(true);
	}

	public static StrutsConsoleSettings getDefault() {
		return (StrutsConsoleSettings) findObject(StrutsConsoleSettings.class, true);
	}

	public boolean getValidateConfigFiles() {
		// The cast relies on initialize having stored a Boolean under this name.
		return ((Boolean) getProperty("validateConfigFiles")).booleanValue();
	}

	public void setValidateConfigFiles(boolean b) {
		putProperty("validateConfigFiles", b ? Boolean.TRUE
				: Boolean.FALSE, true);
	}

}
