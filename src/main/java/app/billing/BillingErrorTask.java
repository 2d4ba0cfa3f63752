/*
 * Runnable that reports a billing failure to a product-query callback when run; the callback must
 * be non-null.
 */
package app.billing;

import com.welvelix.license.business.IabController;

public final class BillingErrorTask implements Runnable {
    public final int kind;
    public final IabController.ProductQueryCallback listener;

    public BillingErrorTask(IabController.ProductQueryCallback listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        IabController.ProductQueryCallback productQueryCallback = listener;
        // The 0 case and every other kind both send BillingError.Misc, so kind does not change the
        // outcome.
        switch (kind) {
            case 0:
                productQueryCallback.onFailure(IabController.BillingError.Misc);
                return;
            default:
                productQueryCallback.onFailure(IabController.BillingError.Misc);
        }
    }
}
