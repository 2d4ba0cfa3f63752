// Stand-in for Adjust's attribution SDK: accepts ad revenue and counts it locally, sends nothing.
package com.adjust.sdk;

public final class Adjust {
    private static int trackedAdRevenueCount;

    private Adjust() {
    }

    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (adRevenue != null) {
            trackedAdRevenueCount++;
        }
    }
}
