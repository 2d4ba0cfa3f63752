// Stand-in for Google Mobile Ads' ResponseInfo: what served an ad (nothing here, ads never fill).
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getResponseId() {
        return null;
    }

    public String getMediationAdapterClassName() {
        return null;
    }
}
