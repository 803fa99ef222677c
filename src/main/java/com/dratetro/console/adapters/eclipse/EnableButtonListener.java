package com.dratetro.console.adapters.eclipse;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Default implementation for listening to the enable button state change.
 */
class EnableButtonListener extends SelectionAdapter {
    
    /**
     * The page whose enableButton drives setEnabled.
     */
    private final ConsolePreferencesPage page;
    
    /**
     * Constructor.
     * 
     * @param page the Eclipse page.
     */
    EnableButtonListener(ConsolePreferencesPage page) {
        this.page = page;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // Reads the box's state after the click, so the option fields always match it.
        this.page.setEnabled(this.page.enableButton.getSelection());
    }
    
}
