/*
 * Responds to the custom tabs service's callbacks. A connection asks the browser to warm up, and a
 * lost connection clears the bound flag held by CustomTabsManager's shared instance.
 */
package utils;

import android.content.ComponentName;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

/**
 * Warms the browser up once the custom tabs service is connected, so pages opened later start
 * faster.
 */
public final class CustomTabsConnection extends CustomTabsServiceConnection {
    @Override
    public final void onCustomTabsServiceConnected(@NonNull ComponentName name, @NonNull CustomTabsClient client) {
        // Zero passes no warm-up flags.
        client.warmup(0L);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        CustomTabsManager.Holder.INSTANCE.bound = false;
    }
}
