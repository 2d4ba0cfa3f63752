/*
 * Keeps the ad revenue listeners in a list next to a shared volatile instance slot. Each
 * listener's reportAdRevenue receives the Application and one IlrdInfo per impression.
 */
package app.revenue;

import android.app.Application;

import java.util.ArrayList;

import app.ads2.IlrdInfo;
import app.core.Logger2;

/**
 * The registered ad revenue reporters; every impression's revenue goes to each of them.
 */
public final class AdMediationRegistry {
    public static final Logger2 logger = new Logger2("AdMediationRegistry");

    public static volatile AdMediationRegistry instance;

    public final ArrayList<AdRevenueListener> listeners = new ArrayList<>();

    /**
     * Reports one impression's revenue.
     */
    public interface AdRevenueListener {
        void reportAdRevenue(Application application, IlrdInfo ilrdInfo);
    }
}
