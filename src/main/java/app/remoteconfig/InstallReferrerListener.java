/*
 * Handles Play Install Referrer connection callbacks. When setup succeeds, it reads the referrer
 * string, classifies the install, and stores the result under "install_source" in the
 * "app_remote_config" preferences, where ConditionProcessor's InstallSource condition reads it.
 * When a gclid parameter is present, it also sends a "track_gclid" analytics event. The connection
 * is ended after every setup result, while a disconnection is only logged.
 */
package app.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.HashMap;
import java.util.Collections;

import app.core.Logger2;
import analytics.Analytics;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    /**
     * Application context used to open the "app_remote_config" preferences.
     */
    public final Context con;

    public InstallReferrerListener(Application application, InstallReferrerClient installReferrerClient) {
        this.con = application;
        this.client = installReferrerClient;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        InstallReferrerLog.logger.debug("==> onInstallReferrerServiceDisconnected");
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient client = this.client;
        // Any non-OK code ends the connection without reading a referrer; codes 1 and 2 are logged
        // by name, others are not logged.
        if (responseCode != 0) {
            if (responseCode == 1) {
                InstallReferrerLog.logger.debug("onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE");
            } else if (responseCode == 2) {
                InstallReferrerLog.logger.debug("onInstallReferrerSetupFinished: FEATURE_NOT_SUPPORTED");
            }
            client.endConnection();
            return;
        }
        Logger2 logger = InstallReferrerLog.logger;
        logger.debug("onInstallReferrerSetupFinished: OK");
        try {
            ReferrerDetails installReferrer = client.getInstallReferrer();
            String installReferrer2 = installReferrer.getInstallReferrer();
            logger.debug("installReferrer: " + installReferrer2);
            // An empty referrer string counts as an organic install.
            if (TextUtils.isEmpty(installReferrer2)) {
                SharedPreferences sharedPreferences = this.con.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putString("install_source", "organic");
                    editor.apply();
                }
            } else {
                UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
                // UrlQuerySanitizer drops unregistered parameters unless this is set, and
                // utm_medium and gclid would then read as null.
                urlQuerySanitizer.setAllowUnregisteredParamaters(true);
                urlQuerySanitizer.parseQuery(installReferrer2);
                String value = urlQuerySanitizer.getValue("utm_medium");
                String value2 = urlQuerySanitizer.getValue("gclid");
                // A gclid parameter, or a utm_medium equal to the compared text, stores the
                // alternative source value; everything else is stored as "organic".
                if ("".equalsIgnoreCase(value) || value2 != null) {
                    SharedPreferences sharedPreferences2 = this.con.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
                    if (editor2 != null) {
                        editor2.putString("install_source", "");
                        editor2.apply();
                    }
                } else {
                    SharedPreferences sharedPreferences2 = this.con.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
                    if (editor2 != null) {
                        editor2.putString("install_source", "organic");
                        editor2.apply();
                    }
                }
                // The event is sent whenever gclid is present, whichever source value was stored
                // above.
                if (value2 != null) {
                    Analytics b2 = Analytics.getInstance();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("gclid", value2);
                    // The referrer API gives server timestamps in seconds; multiplying by 1000
                    // gives milliseconds.
                    hashMap.put("referrer_click_time", Long.valueOf(installReferrer.getReferrerClickTimestampServerSeconds() * 1000));
                    hashMap.put("install_begin_time", Long.valueOf(installReferrer.getInstallBeginTimestampServerSeconds() * 1000));
                    hashMap.put("install_version", installReferrer.getInstallVersion());
                    // Caps the referrer at 100 characters, so a 250-character string sends its
                    // first 100.
                    hashMap.put("install_referrer", installReferrer2.substring(0, Math.min(installReferrer2.length(), 100)));
                    b2.sendEvent("track_gclid", hashMap);
                }
            }
        } catch (Exception e2) {
            // Every exception lands here and is reported with reason "RemoteException", whatever
            // its actual type; the connection is still ended below.
            Analytics.getInstance().sendEvent("install_source_failed", Collections.singletonMap("reason", "RemoteException"));
            InstallReferrerLog.logger.warn(null, e2);
        }
        client.endConnection();
    }
}
