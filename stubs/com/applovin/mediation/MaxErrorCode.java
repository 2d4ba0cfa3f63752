// Stand-in for AppLovin MAX's MaxErrorCode: error codes, and the no-fill error the stand-ins report.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class MaxErrorCode {
    public static final int UNSPECIFIED = -1;
    public static final int NO_FILL = 204;
    public static final int NETWORK_ERROR = -1000;

    private MaxErrorCode() {
    }

    /** The error every stand-in load reports: nothing filled. */
    public static MaxError noFill() {
        return new MaxError() {
            public int getCode() {
                return NO_FILL;
            }

            public String getMessage() {
                return "No Fill";
            }

            public int getMediatedNetworkErrorCode() {
                return 0;
            }

            public String getMediatedNetworkErrorMessage() {
                return "";
            }

            public MaxAdWaterfallInfo getWaterfall() {
                return null;
            }

            public long getRequestLatencyMillis() {
                return 0;
            }

            @Override
            public String toString() {
                return "MaxError{code=" + NO_FILL + ", message=No Fill}";
            }
        };
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
