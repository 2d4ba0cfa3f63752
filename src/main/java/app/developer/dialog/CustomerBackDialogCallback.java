/*
 * Holds the dialog it was made for, so the adapter's callback can reach it; one is made each time
 * the dialog is built.
 */
package app.developer.dialog;

import app.developer.DeveloperCustomerBackAdapter;

/**
 * Ties the developer customer-back list to its dialog, which a row click closes.
 */
public final class CustomerBackDialogCallback implements DeveloperCustomerBackAdapter.CustomerBackListener {
    public final DeveloperCustomerBackDialog dialog;

    public CustomerBackDialogCallback(DeveloperCustomerBackDialog dialog) {
        this.dialog = dialog;
    }
}
