package com.dratetro.console.adapters.eclipse;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Lets only digits into the count fields of the preferences page.
 */
class NumericVerifyListener implements VerifyListener {
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
     */
    public void verifyText(VerifyEvent e) {
        // updateExample calls Integer.parseInt on the fields, so text holding any non-digit is
        // refused. Deletions come with empty text and always pass.
        for (int i = 0; i < e.text.length(); i++) {
            if (e.text.charAt(i) < '0' || e.text.charAt(i) > '9') {
                e.doit = false;
                return;
            }
        }
    }
    
}
