package com.dratetro.console.adapters.eclipse;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Refreshes the print output example when a pretty print option is selected.
 */
class UpdateExampleListener extends SelectionAdapter {
    
    /**
     * The page whose example this listener refreshes.
     */
    private final ConsolePreferencesPage page;
    
    /**
     * Constructor.
     * 
     * @param page the Eclipse page.
     */
    UpdateExampleListener(ConsolePreferencesPage page) {
        this.page = page;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // Any selection rebuilds the whole example from every field, not only the changed one.
        this.page.updateExample();
    }
    
}
