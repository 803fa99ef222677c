package com.dratetro.console.adapters.jdeveloper.struts;

import oracle.ide.config.ChangeEventSource;
import oracle.ide.util.Copyable;

/**
 * Purpose: Console options.
 */
public class StrutsConsoleOptions extends ChangeEventSource implements Copyable {
    /** data key. */
    public static final String KEY = "com.dratetro.console.struts";
    /**
     * Validation is on by default. This applies when the settings held no options yet.
     */
    private boolean validateConfigFiles = true;

    /**
     * Copies this object into target.
     *
     * @param target optional existing object
     * @return specified or new copy with same values as this object
     */
    public Object copyTo(Object target) {
        // A given target is reused and overwritten. A target of another type throws
        // ClassCastException.
        StrutsConsoleOptions copy = target != null ? (StrutsConsoleOptions) target : new StrutsConsoleOptions();
        copyToImpl(copy);
        return copy;
    }

    /**
     * Copies the implementation data of this object into the specified copy.
     *
     * @param copy instance of StrutsConsoleOptions to receive the implementation data
     */
    protected final void copyToImpl(StrutsConsoleOptions copy) {
        copy.validateConfigFiles = validateConfigFiles;

        // fire the event after having copied the implementation data.
        copy.fireChangeEvent();
    }

    public boolean getValidateConfigFiles() {
        return validateConfigFiles;
    }

    /**
     * This setter fires no change event. Only copyToImpl notifies listeners.
     */
    public void setValidateConfigFiles(boolean validateConfigFiles) {
        this.validateConfigFiles = validateConfigFiles;
    }
}
