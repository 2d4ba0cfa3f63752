/*
 * Bridges Google Mobile Ads initialization to the mediation callback: when the SDK finishes, it
 * logs each adapter's name and status and then signals onInitialized.
 */
package app.ads;


import com.velvotra.core.AdMediation;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Iterator;
import java.util.Map;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public final AdMediation.InitCallback callback;

    public AdMobInitListener(AdMediation.InitCallback callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        Iterator iterator = statusMap.keySet().iterator();

        while(iterator.hasNext()) {
            String adapterClass = (String)iterator.next();
            AdapterStatus status = (AdapterStatus)statusMap.get(adapterClass);
            AdMobAdapter.logger.debug("Admob initialize complete, adapterClass: " + adapterClass);
            // A map entry may have no status; in that case only the adapter name is logged.
            if (status != null) {
                AdMobAdapter.logger.debug("Description: " + status.getDescription() + ", Latency: " + status.getLatency());
            }
        }

        // This is called after logging whatever the adapter states are, even when the map is
        // empty.
        this.callback.onInitialized();
    }
}
