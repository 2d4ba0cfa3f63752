/*
 * Decides whether pro features are active. A license reported by LicenseChecker wins; failing
 * that, a stored time window or a stored boolean flag grants pro. A lazily built singleton holds
 * the application context used for both checks.
 */
package app.purchase;

import android.content.Context;

import app.core.Logger2;
import app.core.SharedPrefs;
import app.helper.DataHelper;
import app.billing.LicenseChecker;

public final class TrialChecker {

    public static volatile TrialChecker instance;

    public final Context appContext;

    static {
        // The tag is read here, its value is not used
        String tag = Logger2.tag;
    }

    public TrialChecker(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field builds a single instance. The first caller's
     * context is kept and later contexts are ignored.
     */
    public static TrialChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (TrialChecker.class) {
                if (instance == null) {
                    instance = new TrialChecker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 是否激活了pro
     */
    public final boolean isProActive() {
        LicenseChecker licenseChecker = LicenseChecker.getInstance(appContext);
        if (licenseChecker.isPro()) {
            return true;
        }

        long now = System.currentTimeMillis();
        SharedPrefs mainPrefs = DataHelper.mainPrefs;
        long startTime = mainPrefs.getLong(0, appContext, "rp_start_time");
        long endTime = mainPrefs.getLong(0, appContext, "rp_end_time");
        /*
         * 结束时间不为0且当前时间小于开始时间或者大于结束时间时，就把起始、结束时间设为0
         * */
        if (endTime != 0 && (now < startTime || now > endTime)) {
            // For example, with start 1000 and end 5000, a now of 6000 is past the window, so the
            // window is wiped and pro then depends only on enable_pro_status.
            startTime = 0;
            endTime = 0;
            mainPrefs.putLong(0, appContext, "rp_start_time");
            mainPrefs.putLong(0, appContext, "rp_end_time");
        }

        // With end at 0 this is false for any positive now, so a cleared window never grants pro.
        boolean enable = now >= startTime && now < endTime;

        return enable || mainPrefs.getBoolean(appContext, "enable_pro_status", false);
    }
}
