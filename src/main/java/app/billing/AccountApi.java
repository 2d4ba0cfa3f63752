/*
 * Exposes one process-wide instance, created lazily with double-checked locking on a volatile
 * field, that keeps only the application context of the first caller. Each licence call builds its
 * exception through refused, which puts the call name in the message and attaches the fixed code
 * ERROR_SERVER_REFUSED. Callers can therefore tell this refusal by its code.
 */
package app.billing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvelix.license.business.exception.ThinkAccountApiException;
import com.welvelix.license.business.model.PaymentMethod;

import licensemodel.SubscriptionLicenseState;

import java.io.IOException;

/**
 * Client of the licence server. This build has no licence server: this class stands in for it and
 * ALWAYS REFUSES. It opens no connection and holds no key; every call fails with a
 * ThinkAccountApiException, so callers take their failure path (onFailure) and no licence is ever
 * granted or recorded through it.
 */
public final class AccountApi {

    /**
     * Error code carried by every exception this class throws.
     */
    public static final int ERROR_SERVER_REFUSED = -1;

    /**
     * volatile, so a thread that sees a non-null instance also sees its constructed fields.
     */
    private static volatile AccountApi instance;

    @NonNull
    public final Context appContext;

    private AccountApi(@NonNull Context context) {
        // Falls back to the given context when it has no application context, so appContext is
        // never null for a non-null argument.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static AccountApi getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (AccountApi.class) {
                if (instance == null) {
                    instance = new AccountApi(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the exception rather than throwing it, so each method throws it itself and the
     * compiler sees the method end there.
     */
    private static ThinkAccountApiException refused(String call) {
        return new ThinkAccountApiException("Licence server refused: " + call, ERROR_SERVER_REFUSED);
    }

    /** Checks whether an order grants a pro licence. Always refused. */
    public AccountResult checkProduct(String productId, String orderId, String paymentId)
            throws ThinkAccountApiException {
        throw refused("checkProduct");
    }

    /** Fetches the subscription licence state of an order. Always refused. */
    public SubscriptionLicenseState getSubscriptionLicenseState(String productId, String orderId,
                                                                String paymentId, String advertisingId)
            throws ThinkAccountApiException, IOException {
        throw refused("getSubscriptionLicenseState");
    }

    /** Queries the state of a Play subscription. Always refused. */
    public SubscriptionLicenseState queryPlayIabSubProduct(String packageName, String productId,
                                                           String subscriptionId, String advertisingId)
            throws ThinkAccountApiException, IOException {
        throw refused("queryPlayIabSubProduct");
    }

    /** Records a purchase on the server. Always refused. */
    public void trackPurchase(PaymentMethod paymentMethod, String productId, String paymentId,
                              String advertisingId) throws ThinkAccountApiException {
        throw refused("trackPurchase");
    }

    /** Result of a product check. */
    public static final class AccountResult {
        /**
         * Set once at construction; the result cannot change afterwards.
         */
        public final boolean isLocalProLicense;

        public AccountResult(boolean isLocalProLicense) {
            this.isLocalProLicense = isLocalProLicense;
        }
    }
}
