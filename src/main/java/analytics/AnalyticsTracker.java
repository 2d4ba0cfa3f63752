/*
 * An immutable pair of the application context and a public key string, both fixed at
 * construction.
 */
package analytics;

import android.content.Context;

/**
 * What the billing controller keeps of its setup: the application context and the app's public
 * licence key, against which purchase signatures are verified.
 */
public final class AnalyticsTracker {
    public final Context context;
    public final String publicKey;

    public AnalyticsTracker(Context context, String publicKey) {
        this.context = context;
        this.publicKey = publicKey;
    }
}
