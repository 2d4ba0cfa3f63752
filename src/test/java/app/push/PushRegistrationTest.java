/*
 * Checks push set-up on a first launch and on a repeat. After the splash starts and three virtual
 * seconds pass, a messaging token must be stored, exactly one token-new event tracked, and the
 * unique user-info work enqueued. Running the app settings initializer again must not track the
 * event a second time. Events are captured by a reflective proxy tracker added to the analytics
 * instance.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.welvelix.photoeditor.application.MainApplication;
import com.welvelix.photoeditor.main.ui.activity.LandingActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import analytics.Analytics;
import app.analytics.Tracker;
import app.init.AppSettingsInitializer;

/** Push registration at the start: the messaging token is stored, reported once as new, and the user-info work is scheduled. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void aFreshStartStoresTheTokenReportsItOnceAndSchedulesTheUserInfoWork() throws Exception {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        List<Object> events = new ArrayList<>();
        // The proxy records the first argument of every trackEvent call. Every call returns null,
        // so only methods returning void or an object can be called on it.
        Analytics.getInstance().trackers.add((Tracker) Proxy.newProxyInstance(Tracker.class.getClassLoader(), new Class<?>[]{Tracker.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("trackEvent")) {
                        events.add(args[0]);
                    }
                    return null;
                }));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LandingActivity.class, launch).setup();
        // Three seconds of looper time let the work the start posts with delays run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull(app.getSharedPreferences("push_profile", 0).getString("firebase_token", null));
        assertEquals(1, Collections.frequency(events, "th_push_token_new"));
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("push_work_unique_name_update_user_info").get().get(0).getState());

        // the push set-up of the next start reports the same token no more as new
        new AppSettingsInitializer((MainApplication) app).onCreate(app);
        // Runs whatever the initializer posted before the count is read again.
        ShadowLooper.idleMainLooper();
        assertEquals(1, Collections.frequency(events, "th_push_token_new"));
    }
}
