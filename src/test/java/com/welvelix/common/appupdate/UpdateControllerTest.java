package com.welvelix.common.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welvelix.photoeditor.main.ui.activity.LandingActivity;
import com.welvelix.photoeditor.main.ui.activity.LandingActivityTest;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/** The home screen hands the remote version info to UpdateController.handleVersionInfo. */
@RunWith(RobolectricTestRunner.class)
public class UpdateControllerTest {

    private static UpdateController.VersionInfo version(long code) {
        UpdateController.VersionInfo info = new UpdateController.VersionInfo();
        info.versionCode = code;
        info.versionName = "2.7." + code;
        info.updateMode = UpdateController.UpdateMode.InAppUpdate;
        return info;
    }

    private static UpdateDialogFragment offered(SettingsActivity host, UpdateController.VersionInfo info) {
        UpdateController.getInstance().handleVersionInfo(host, host.getApplicationContext(), info);
        ShadowLooper.idleMainLooper();
        UpdateDialogFragment dialog = (UpdateDialogFragment) host.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        return dialog == null || !dialog.isAdded() ? null : dialog;
    }

    @Test
    public void aNewerVersionIsOfferedAndWithNoInAppUpdateTheStorePageOpens() {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNull(offered(host, version(2667)));
        UpdateDialogFragment dialog = offered(host, version(2700));
        assertTrue(((TextView) dialog.getDialog().findViewById(com.applovin.mediation.adapters.google.R.id.tv_title)).getText().toString().contains("2.7.2700"));
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("details?id=" + host.getPackageName()));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aSkippedVersionIsNotOfferedAgainUnlessItMayNotBeSkipped() {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        offered(host, version(2800)).getDialog().findViewById(R.id.btn_skip).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(offered(host, version(2800)));
        assertTrue(offered(host, version(2801)) != null);

        UpdateController.VersionInfo forced = version(2800);
        forced.minSkippableVersionCode = 2700;
        ((UpdateDialogFragment) host.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment")).dismiss();
        ShadowLooper.idleMainLooper();
        UpdateDialogFragment dialog = offered(host, forced);
        assertFalse(dialog.isCancelable());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.btn_skip).getVisibility());
    }

    @Test
    public void aSecondLaunchWithinTheDayKeepsTheTimeOfTheDailyOffer() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("com_AppUpdate", "{\"LatestVersionCode\":2700}"));
        long offered = System.currentTimeMillis() - 12 * 3600000L;
        app.getSharedPreferences("app_update", 0).edit().putLong("LastCheckTime", offered).commit();
        app.getSharedPreferences("main", 0).edit().putInt("launch_times", 1).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, LandingActivityTest.startFromLauncher()).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
        assertEquals(offered, app.getSharedPreferences("app_update", 0).getLong("LastCheckTime", 0));
    }
}
