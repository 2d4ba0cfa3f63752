// Stand-in for Google Mobile Ads' InitializationStatus: no adapters are present.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/**
 * Google Mobile Ads instead returns a map with an entry for each adapter, its own included.
 */
public class InitializationStatus {
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
