/*
 * Collects two device identifiers, the Google Play services advertising id and the Firebase
 * Analytics app instance id, and hands them to a callback on the main thread. A lazily created
 * singleton keeps the Firebase id once a query succeeds, so later calls skip that query. fetchIds
 * runs the advertising id lookup and then the Firebase lookup on the caller's thread and posts the
 * outcome through a main-looper Handler. Callers must use a worker thread, because the Firebase
 * step can block for up to two seconds.
 */
package com.welvelix.license.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.Logger2;

public final class AdvertisingIdHelper {
    /**
     * Cached Firebase id; it stays null until a query succeeds, so every call retries the query
     * until then.
     */
    public String firebaseUserId;
    public static final Logger2 LOG = new Logger2("GoogleIdUtility");
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    public static volatile AdvertisingIdHelper instance = null;
    /**
     * Bound to the main looper, so callbacks posted through it run on the main thread as
     * GaidCallback's annotations require.
     */
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Exactly one method is called per fetchIds call: onSuccess when the advertising id is
     * non-empty, otherwise onFailure with the Firebase id, which may be null.
     */
    public interface GaidCallback {
        @MainThread
        void onFailure(String fallbackId);

        @MainThread
        void onSuccess(@NonNull String adId, String secondaryId);
    }

    @WorkerThread
    public static String fetchAdvertisingId(@NonNull Context context) {
        AdvertisingIdClient.Info info;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            // Any exception from Play services, such as one thrown for a call on the main thread,
            // is logged and turned into an empty result.
            LOG.error(null, e);
            info = null;
        }
        if (info != null) {
            return info.getId();
        }
        // An empty string, not null, signals failure; fetchIds checks for both.
        return "";
    }

    @NonNull
    public static AdvertisingIdHelper getInstance() {
        // The first check avoids taking the lock once the instance exists; the second check inside
        // the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (AdvertisingIdHelper.class) {
                if (instance == null) {
                    instance = new AdvertisingIdHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the advertising id and the Firebase user id on the calling worker thread, then reports
     * on the main thread: onSuccess with both ids, or onFailure with the Firebase id when no
     * advertising id is available.
     */
    @WorkerThread
    public final void fetchIds(@NonNull Context context, @NonNull GaidCallback callback) {
        // Both lookups block, in this order, so the total wait is the advertising id call plus up
        // to two seconds for Firebase.
        String adId = fetchAdvertisingId(context);
        String secondaryId = fetchFirebaseUserId(context);
        mainHandler.post(() -> {
            // A null or empty id both go to onFailure, so onSuccess always receives a non-empty
            // advertising id.
            if (adId == null || adId.isEmpty()) {
                callback.onFailure(secondaryId);
            } else {
                callback.onSuccess(adId, secondaryId);
            }
        });
    }

    // Waits up to two seconds for the Firebase query to finish.
    @WorkerThread
    public final String fetchFirebaseUserId(@NonNull Context context) {
        Logger2 logger = LOG;
        // Skips the query when an id is already cached.
        if (this.firebaseUserId == null) {
            try {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                logger.debug("===> begin query firebase userid ");
                // A Task listener added without an executor runs on the main thread, so this
                // method must not run on the main thread, or the latch would wait out the full
                // timeout.
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the field keeps its previous value, which is null here.
                        if (task.isSuccessful()) {
                            AdvertisingIdHelper.this.firebaseUserId = task.getResult();
                        }
                        AdvertisingIdHelper.LOG.debug("firebase userid: " + AdvertisingIdHelper.this.firebaseUserId);
                        // Counts down on success and on failure alike, so the waiting thread wakes
                        // as soon as the task completes.
                        countDownLatch.countDown();
                    }
                });
                // On timeout the result is ignored and the method returns null; a late answer
                // still fills the cache for the next call.
                countDownLatch.await(2L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // After an interrupt the method falls through and returns whatever is cached.
                logger.error(null, e);
            }
        }
        return this.firebaseUserId;
    }
}
