/*
 * Reports the stored push token again whenever the user's pro status has changed since the last
 * run. It compares the current licence type with the one saved under "dc_region" in the same
 * "push_profile" preferences that keep the token.
 */
package com.welvelix.common.push.work;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.application.ProChecker;
import app.push.PushManager;
import app.push.ProStatusHolder;

/**
 * Runs every 8 hours (PushManager schedules it): when the user's licence type changed since the
 * last report, reports the stored push token again under "th_push_token_update", as the token
 * fetch does, and remembers the new type.
 */
public class PushUpdateUserInfoPeriodicWorker extends Worker {

    public PushUpdateUserInfoPeriodicWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("push_profile", Context.MODE_PRIVATE);
        String token = prefs.getString("firebase_token", null);
        if (TextUtils.isEmpty(token)) {
            PushManager.log.debug("No push token yet, nothing to update");
            // Returns success even without a token, so WorkManager does not retry; the next period
            // checks again.
            return Result.success();
        }
        ProStatusHolder proStatusHolder = PushManager.proChecker;
        // No holder yet counts as free.
        String licenseType = (proStatusHolder == null || !((ProChecker) proStatusHolder).isPro()) ? "license_free" : "license_pro";
        // A missing saved value reads as an empty string, which never matches, so the first run
        // with a token always reports.
        if (!licenseType.equals(prefs.getString("dc_region", ""))) {
            PushManager.track(token, "th_push_token_update");
        }
        prefs.edit().putString("dc_region", licenseType).apply();
        return Result.success();
    }
}
