/*
 * Runs the launch screen that shows first and then hands off to MainActivity. onCreate styles the
 * status bar, loads the background image, and either starts the first-install asset copy or loads
 * layouts. It also prepares frame info on a worker thread, registers home-screen shortcuts once
 * per process and records a start time. onResume asks canShowAppOpenAd whether an app-open ad may
 * run: if so it shows the loading layout, otherwise it plays the logo and slogan animation. The
 * ad-closed and no-ad callbacks both pass launchIntent to handlePushOrJumpIntent and fall back to
 * a plain MainActivity start; onNewIntent replaces launchIntent so the newest intent is the one
 * routed.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.ads3.AppOpenBaseActivity;
import app.billing.LicenseChecker;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import app.core.AppGlobals;
import app.core.Logger2;
import image.ImageLoader;
import ads.interstitial.InterstitialTracker;
import app.layout.LayoutManager;
import photos.GooglePhotosUtils;
import app.push.PushTrackHelper;
import analytics.Analytics;
import app.util.AssetsUtils;
import app.util.ShortcutHelper;
import com.welvelix.photoeditor.components.frame.FrameInfoManager;

import java.util.Collections;

public class LandingActivity extends AppOpenBaseActivity {

    public static final Logger2 LOG4 = Logger2.forClass(LandingActivity.class);

    /**
     * Set from getIntent in onCreate and replaced in onNewIntent; read by onResume and both ad
     * callbacks when choosing where to go next.
     */
    public Intent launchIntent;
    public View loadingView;
    /**
     * Cancelled in onDestroy when present, so a running countdown cannot tick after the activity
     * is destroyed.
     */
    public CountDownTimer countDownTimer;
    public ImageView backgroundImage;

    @Override
    public final String getAdPlacement() {
        // Placement name handed to the app-open base class for this screen.
        return "O_AppStart";
    }

    @Override
    public final void finishWithoutTransition() {
        LOG4.debug("onAppOpenAdsClosed startMainActivityAndFinishSelf");
        // A jump intent has already started MainActivity inside handlePushOrJumpIntent, so only
        // finish is left; any other launch goes through startMainActivityAndFinish, which does
        // apply the fade.
        if (!handlePushOrJumpIntent(launchIntent)) {
            startMainActivityAndFinish();
        } else {
            finish();
        }
    }

    /**
     * The no-ad path: like the ad-closed path, a pending jump intent is forwarded; otherwise the
     * plain MainActivity opens with a fade.
     */
    @Override
    public final void closeAdActivity() {
        LOG4.debug("onFailedToShowAppOpenAds");
        if (!handlePushOrJumpIntent(launchIntent)) {
            startMainActivityAndFinish();
        } else {
            finish();
        }
    }

    @Override
    public final boolean canShowAppOpenAd() {
        // The very first launch never shows the ad: a missing preference file or launch_times of 0
        // gives false, and pro users are always excluded. For example, launch_times 3 and not pro
        // gives true. launch_times is only read here, never written.
        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        //第一次打开不需要插屏
        int launchTimes = sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0);
        return launchTimes > 0 && !LicenseChecker.getInstance(this).isPro();
    }

    /**
     * Returns false without side effects for a null intent, a null action, or an action not
     * starting with "action_jump". For a jump it logs a push-open analytics event when push_id is
     * non-empty, then starts MainActivity carrying only the action, the "intent_action_extras"
     * bundle and "source"; all other extras are dropped. It never finishes this activity, so
     * callers must do that after a true result.
     */
    public final boolean handlePushOrJumpIntent(Intent intent) {
        if (intent == null || intent.getAction() == null || !intent.getAction().startsWith("action_jump")) {
            return false;
        }

        String pushId = intent.getStringExtra("push_id");
        if (!TextUtils.isEmpty(pushId)) {
            PushTrackHelper.log.debug("==> track push notification open action, pushId: " + pushId);
            Analytics.getInstance().sendEvent("push_custom_open", Collections.singletonMap("push_id", pushId));
        }

        Intent mainIntent = new Intent(LandingActivity.this, MainActivity.class);
        mainIntent.setAction(intent.getAction());
        Bundle actionExtras = intent.getBundleExtra("intent_action_extras");
        if (actionExtras != null) {
            mainIntent.putExtra("intent_action_extras", actionExtras);
        }

        String sourceName = intent.getStringExtra("source");
        if (!TextUtils.isEmpty(sourceName)) {
            mainIntent.putExtra("source", sourceName);
        }

        startActivity(mainIntent);
        return true;
    }

    public final void startMainActivityAndFinish() {
        // overridePendingTransition is called right after startActivity so the fade applies to
        // this switch, and finish then removes the landing screen from the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_landing);

        // 系统状态栏颜色
        Window window = getWindow();
        // Clearing the translucent flag and requesting system-bar drawing is what lets
        // setStatusBarColor paint the bar solid white.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);

        // 系统状态栏显示为亮色，黑色的图标
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        launchIntent = getIntent();
        loadingView = findViewById(R.id.layout_wait_loading);
        backgroundImage = findViewById(R.id.iv_land_bg);

        ImageLoader.with(AppGlobals.application)
                .load(R.drawable.img_landing_bg_img).centerCrop().into(backgroundImage);

        // When a copy is already in progress, no second one is started and layouts load at once.
        // Otherwise a missing preference file, or copy_assets_data_finish not yet true, counts as
        // a first install and starts the copy instead of loading layouts.
        if (!AssetsUtils.getInstance().copying) {
            SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean isFirstLaunch = sharedPreferences == null || !sharedPreferences.getBoolean("copy_assets_data_finish", false);
            if (isFirstLaunch) {
                LOG4.debug("==> first install app,need copy local resources");
                AssetsUtils.getInstance().startCopyAssets();
            } else {
                LayoutManager.getInstance().loadLayouts();
            }
        } else {
            LayoutManager.getInstance().loadLayouts();
        }
        
        // The frame info file is prepared off the main thread (copied from the raw resource on the
        // first launch).
        new Thread(() -> FrameInfoManager.loadFrameInfo(this)).start();
        //添加桌面图标
        if (!ShortcutHelper.shortcutSupportChecked) {
            // Below API 25 a single app-name shortcut is requested through the legacy launcher
            // action. From API 25 on, three feature shortcuts are pushed, each with an action
            // beginning with "action_jump", the prefix handlePushOrJumpIntent forwards to
            // MainActivity.
            if (Build.VERSION.SDK_INT < 25) {
                ShortcutHelper.pushShortcut(this, R.mipmap.ic_launcher, getString(com.wang.avi.R.string.app_name), "com.android.launcher.action.INSTALL_SHORTCUT");
            } else {
                ShortcutHelper.pushShortcut(this, R.drawable.ic_desktop_shortcut_layout, getString(R.string.feature_layout), "action_jump_layout");
                ShortcutHelper.pushShortcut(this, R.drawable.ic_desktop_shortcut_scrapbook, getString(R.string.scrapbook), "action_jump_scrapbook");
                ShortcutHelper.pushShortcut(this, R.drawable.ic_desktop_shortcut_poster, getString(R.string.poster), "action_jump_poster");
            }
            // Static flag, so shortcuts are pushed at most once per process no matter how many
            // times this screen is created.
            ShortcutHelper.shortcutSupportChecked = true;
        }

        //开始计时
        InterstitialTracker.startElapsedMs = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, a launch delivered to the existing instance would still be routed using
        // the intent from the first onCreate.
        this.launchIntent = intent;
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (canShowAppOpenAd()) {
            // Ad path: the loading layout shows with its message text hidden; no animation runs
            // and nothing navigates from here.
            loadingView.findViewById(R.id.tv_loading_msg).setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // super.onResume has already forwarded the intent and finished when no ad may show.
            if (isFinishing() || handlePushOrJumpIntent(launchIntent)) {
                finish();
                return;
            }

            // The logo fades from 0 to 1 over 1000 ms, then the slogan rises 200 px while fading
            // in over another 1000 ms, giving 2000 ms in all. The start values are set before the
            // animators are built so the views don't appear fully drawn before the animation
            // begins. LandingAnimationListener receives the sequence's end.
            View imageView = findViewById(R.id.iv_logo);
            View viewById = findViewById(R.id.iv_app_slogan);
            imageView.setAlpha(0f);
            viewById.setTranslationY(200);
            viewById.setAlpha(0f);

            ObjectAnimator logoAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f);
            logoAnimator.setDuration(1000);

            ObjectAnimator slideUpY = ObjectAnimator.ofFloat(viewById, View.TRANSLATION_Y, 200, 0);
            slideUpY.setDuration(1000);
            slideUpY.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator slideUpAlpha = ObjectAnimator.ofFloat(viewById, View.ALPHA, 0f, 1f);
            slideUpAlpha.setDuration(1000);
            slideUpAlpha.setInterpolator(new DecelerateInterpolator());

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(slideUpY, slideUpAlpha);

            AnimatorSet set = new AnimatorSet();
            set.playSequentially(logoAnimator, animatorSet);

            set.addListener(new LandingAnimationListener(this));

            set.start();
        }
        GooglePhotosUtils.isGooglePhotosInstalled(this);
    }
}
