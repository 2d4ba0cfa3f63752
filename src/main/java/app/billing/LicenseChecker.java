/*
 * Persists one license as a JSON string in the "LicenseInfo" preference and rebuilds a typed
 * LicenseInfo from it on every read, with no cache. isPro and saveLicenseInfo both go through
 * getLicenseInfo, so a value that fails to parse counts as no license. saveLicenseInfo writes
 * first, then compares the old and new types to record a downgrade and post an event on the
 * default EventBus.
 */
package app.billing;

import android.content.Context;

import androidx.annotation.Nullable;

import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.Logger2;
import app.core.SharedPrefs;
import licensemodel.FreeLicenseState;
import licensemodel.LicenseInfo;
import licensemodel.LicenseInfoImpl;
import licensemodel.SubscriptionLicenseState;

/**
 * Keeps the user's license in preferences, answers whether the user is Pro and posts a
 * LicenseStatusEvent when the license type changes. A Pro license that falls back stores the
 * downgrade type that the downgraded dialog shows.
 */
public final class LicenseChecker {

    public static final Logger2 LOG = new Logger2("LicenseChecker");

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    public static volatile LicenseChecker instance;

    public final Context context;
    public final SharedPrefs prefs;

    public LicenseChecker(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        this.prefs = new SharedPrefs("LicenseProfile");
    }

    /**
     * The first caller's context wins; later arguments are ignored.
     */
    public static LicenseChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseChecker.class) {
                if (instance == null) {
                    instance = new LicenseChecker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Posted when the stored license changes type; status is the new license type.
     */
    public static final class LicenseStatusEvent {
        public final LicenseType status;

        public LicenseStatusEvent(LicenseType status) {
            this.status = status;
        }
    }

    public boolean isPro() {
        LicenseInfo licenseInfo = getLicenseInfo();
        // Null, a status other than OK, or a non-pro type all give false.
        return licenseInfo != null && licenseInfo.status == LicenseStatus.OK
                && LicenseType.isProLicenseType(licenseInfo.getLicenseType());
    }

    @Nullable
    public LicenseInfo getLicenseInfo() {
        String json = prefs.getString(context, "LicenseInfo", null);
        // No stored license reads as null, not as a free license.
        if (json == null) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(json);
            LicenseType licenseType = LicenseType.valueOf(jo.getInt("license_type"));
            LicenseInfo licenseInfo;
            // Only ProSubs, ProLifetime and Free are rebuilt; any other type returns null below.
            if (licenseType == LicenseType.ProSubs) {
                SubscriptionLicenseState subs = new SubscriptionLicenseState();
                // Missing keys fall back to null ids, expire time 0 and valid false.
                subs.productId = jo.optString("product_id", null);
                subs.subscriptionId = jo.optString("subscription_id", null);
                subs.expireTime = jo.optLong("expire_time", 0);
                subs.valid = jo.optBoolean("valid", false);
                licenseInfo = subs;
            } else if (licenseType == LicenseType.ProLifetime) {
                licenseInfo = new LicenseInfoImpl();
            } else if (licenseType == LicenseType.Free) {
                licenseInfo = new FreeLicenseState();
            } else {
                return null;
            }
            licenseInfo.sourceType = LicenseSourceType.valueOf(jo.optInt("source_type", 0));
            // A missing status counts as OK, and a missing source type as 0.
            licenseInfo.status = LicenseStatus.valueOf(jo.optInt("status", LicenseStatus.OK.getValue()));
            return licenseInfo;
        } catch (JSONException | IllegalArgumentException e) {
            LOG.error(null, e);
            return null;
        }
    }

    /**
     * Stores the license. When the license type changes, a LicenseStatusEvent is posted, and a
     * Pro (or trial) license that turns free records its downgrade type.
     */
    public void saveLicenseInfo(LicenseInfo licenseInfo) {
        // Read before the write below, since afterwards it would return the new value.
        LicenseInfo oldLicenseInfo = getLicenseInfo();
        JSONObject jo = new JSONObject();
        try {
            jo.put("license_type", licenseInfo.getLicenseType().getValue());
            jo.put("source_type", licenseInfo.sourceType.getValue());
            jo.put("status", licenseInfo.status.getValue());
            if (licenseInfo instanceof SubscriptionLicenseState) {
                SubscriptionLicenseState subs = (SubscriptionLicenseState) licenseInfo;
                jo.put("product_id", subs.productId);
                jo.put("subscription_id", subs.subscriptionId);
                jo.put("expire_time", subs.expireTime);
                jo.put("valid", subs.valid);
            }
        } catch (JSONException e) {
            LOG.error(null, e);
            return;
        }
        prefs.putString(context, "LicenseInfo", jo.toString());

        // With nothing stored before, the old type is Unknown, so the first save of any type that
        // differs from Unknown posts an event.
        LicenseType oldType = oldLicenseInfo == null ? LicenseType.Unknown : oldLicenseInfo.getLicenseType();
        LicenseType newType = licenseInfo.getLicenseType();
        if (oldType != newType) {
            // ProSubs to Free stores 3, Trial to Free stores 4, and ProLifetime to Free stores 1;
            // other changes leave the stored downgrade as it was.
            if (newType == LicenseType.Free) {
                if (oldType == LicenseType.ProSubs) {
                    setLicenseState(3);
                } else if (oldType == LicenseType.Trial) {
                    setLicenseState(4);
                } else if (oldType == LicenseType.ProLifetime) {
                    setLicenseState(1);
                }
            }
            LOG.debug("License changed, " + LicenseType.getLicenseName(oldType) + " -> " + LicenseType.getLicenseName(newType));
            // Posted only after the new JSON has been handed to prefs.
            EventBus.getDefault().post(new LicenseStatusEvent(newType));
        }
    }

    /**
     * Stores the downgrade type shown by the license downgraded dialog; 0 means none.
     */
    public void setLicenseState(int downgradeType) {
        // Overwrites any earlier value; nothing here clears it back to 0.
        prefs.putInt(context, downgradeType, "LicenseDowngraded");
    }
}
