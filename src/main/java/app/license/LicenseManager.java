/*
 * Groups the license services behind one object: the stored license state, the purchase
 * controller, and an IabController built with the configured public key.
 */
package app.license;

import android.content.Context;

import app.billing.LicenseChecker;
import app.billing.LicenseConfig;
import app.billing.PurchaseController;
import app.core.Logger2;

import com.welvelix.license.business.IabController;

public final class LicenseManager {
    public static final Logger2 LOG;
    public final Context context;
    public final LicenseChecker store;
    public final PurchaseController statusHelper;
    public final IabController iabController;

    static {
        String tag = Logger2.decode("");
        LOG = new Logger2(tag);
    }

    public LicenseManager(Context context) {
        // Only the application context is kept, so holding this manager never retains an Activity.
        this.context = context.getApplicationContext();
        this.store = LicenseChecker.getInstance(this.context);
        this.statusHelper = PurchaseController.getInstance(this.context);
        this.iabController = new IabController(this.context, LicenseConfig.getPublicKey());
    }
}
