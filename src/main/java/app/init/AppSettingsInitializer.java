/*
 * Stores app settings and wires the update and push components. The constructor builds the
 * pro-status checker for push and the update callback. At creation it stores a per-user random
 * number once, registers a lifecycle tracker, hands the update callback to the update controller
 * and the pro checker to push, then requests the messaging token with push handling completion and
 * failure. First install records the install time, and when remote config is ready three boolean
 * remote flags are copied into the "main" preferences.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.appupdate.UpdateController;
import com.welvelix.photoeditor.application.MainApplication;

import java.util.Random;

import app.ads.MultiCallback;
import app.ads.TaggedListener;
import app.application.ProChecker;
import app.core.LifecycleTracker;
import app.core.Logger2;
import app.push.PushManager;
import app.push.ProStatusHolder;
import app.remoteconfig.RemoteConfigInstance;
import app.utils.AppUtils;

public final class AppSettingsInitializer extends AppLifecycleAdapter {
    /**
     * Holds the application context; null until onCreate runs.
     */
    public Context appContext;
    private static final Logger2 LOG = Logger2.forClass(AppSettingsInitializer.class);

    /**
     * Both callbacks are built here, before onCreate hands them to the update controller and push.
     */
    public AppSettingsInitializer(MainApplication application) {
        pushCallback = new ProChecker(application);
        updateCallback = new UpdateCallbackImpl();
    }

    @Override
    public void onCreate(Application application) {
        appContext = application.getApplicationContext();

        // 记录用户设置随机数
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing value and a missing preferences object both read as -1, so a number is drawn
        // only when none is stored; a stored 42 is kept, while a fresh install draws from 0 to 99
        // inclusive.
        if ((sharedPreferences != null ? sharedPreferences.getInt("user_random_number", -1) : -1) < 0) {
            int userRandomNumber = (new Random()).nextInt(100);
            SharedPreferences randomPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = randomPreferences == null ? null : randomPreferences.edit();
            if (editor != null) {
                editor.putInt("user_random_number", userRandomNumber);
                editor.apply();
            }
        }

        application.registerActivityLifecycleCallbacks(new LifecycleTracker());

        // Init update component
        Logger2 appLog = AppUtils.logger;
        UpdateController.getInstance().updateCallback = updateCallback;

        // Init push component
        final PushManager push = PushManager.getInstance(application);
        ProStatusHolder callback = this.pushCallback;
        // The check comes before any assignment, so push never gets a null callback.
        if (callback == null) {
            throw new IllegalArgumentException("InitParamsCallback shouldn't be null");
        }
        PushManager.proChecker = callback;
        // The token request completes asynchronously; push gets the result through TaggedListener
        // on completion and through MultiCallback on failure, both built around the push manager.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaggedListener(push, 0)).addOnFailureListener(new MultiCallback(push, 0));
    }

    @Override
    public void onFirstInstall(Application application) {
        // 记录安装时间
        long installTime = System.currentTimeMillis();
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putLong("install_time", installTime);
            editor.apply();
        }
    }

    @Override
    public void onRemoteConfigReady(MainApplication application) {
        // Each remote flag is copied as-is under its own key, so a later remote change overwrites
        // the stored value. The second getBoolean argument is the fallback: true for the push
        // image flag, false for the other two.
        boolean shouldFirstDownloadPushImage = RemoteConfigInstance.getInstance().getBoolean("app_FirstDownloadPushImage", true);
        if (shouldFirstDownloadPushImage) {
            SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("should_first_download_push_image", true);
                editor.apply();
            }
        } else {
            SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("should_first_download_push_image", false);
                editor.apply();
            }
        }

        // Stores whether push should use the test delete action, as read from remote config.
        boolean fakePushDeleteAction = RemoteConfigInstance.getInstance().getBoolean("app_UseTestPushDeleteAction", false);
        if (fakePushDeleteAction) {
            SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("should_use_fake_push_delete_action", true);
                editor.apply();
            }
        } else {
            SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("should_use_fake_push_delete_action", false);
                editor.apply();
            }
        }


        // Stores whether the toolbar shows a settings icon, defaulting to hidden when remote
        // config gives no value.
        boolean useToolbarSettingIcon = RemoteConfigInstance.getInstance().getBoolean("app_ShowToolbarSettingIcon", false);
        if (useToolbarSettingIcon) {
            SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("show_toolbar_setting_icon", true);
                editor.apply();
            }
        } else {
            SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("show_toolbar_setting_icon", false);
                editor.apply();
            }
        }
    }

    @Override
    public void onRemoteConfigRefreshed(MainApplication application) {
    }

    /**
     * Built in the constructor from the application and handed to PushManager in onCreate.
     */
    public final ProStatusHolder pushCallback;

    public final UpdateCallbackImpl updateCallback;

}
