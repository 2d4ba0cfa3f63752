// Stand-in for Google Mobile Ads' AdRequest: a request that the stand-in never fills.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
