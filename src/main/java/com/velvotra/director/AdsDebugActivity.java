/*
 * Developer screen for ads. It lists toggle switches that write flags into the "ad_config" shared
 * preferences, plus action items whose clicks all go to one shared itemClickListener. A status
 * line reports whether native, interstitial and rewarded ads are ready. A Timer refreshes that
 * line once per second and hops to the UI thread to do it. The native, banner and rewarded ad
 * objects the screen may hold are paused, resumed and destroyed with the activity, and the timer
 * is cancelled on destroy.
 */
package com.velvotra.director;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;


import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;
import com.facebook.internal.AppPrefs;
import com.google.android.gms.ads.nativead.NativeAd;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import ads.max.AdsSdkManager;
import app.ads.TaggedListener;
import app.ads2.ActivityHolder;
import app.ads3.ClickHandler;
import app.clicks.DeveloperThinkItem;
import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.core.Logger2;
import base.BasePermissionActivity;
import app.util2.LocaleHelper;
import mvp.Presenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AdsDebugActivity extends BasePermissionActivity<Presenter> {
    /**
     * Shared with AdsDebugInterstitialListener and AdsDebugRewardedListener, which log through it.
     */
    public static final Logger2 logger = new Logger2("AdsDebugActivity");

    /**
     * Created in onCreate and cancelled in onDestroy; its task runs on the Timer's own background
     * thread.
     */
    public Timer refreshTimer;
    /**
     * Null unless set; onDestroy destroys each of these three ad fields that is non-null, and
     * bannerAd also follows pause and resume.
     */
    public NativeAd nativeAd;
    public AdManager.Banner bannerAd;
    public AdManager.NativeAdHandle rewardedAd;

    /**
     * onToggleButtonClicked always returns true, so every switch flips and is persisted.
     */
    public final ThinkToggleItem.ToggleButtonClickListener toggleListener = new ThinkToggleItem.ToggleButtonClickListener() {
        @Override
        public boolean onToggleButtonClicked(int id, boolean isOn) {
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int id, boolean isOn) {
            // Maps toggle ids to keys in "ad_config": 1 is is_ads_enabled, 2 is
            // is_test_ads_enabled, 3 is is_always_show_ads_enabled, 4 is
            // toast_when_show_ad_enabled, 6 is is_ad_log_enabled, and 12 is is_all_scene_enabled.
            // Any other id is ignored. These ids must match the ones passed to the ThinkToggleItem
            // constructors in onCreate.
            switch (id) {
                case 1:
                    SharedPreferences sharedPreferences =
                            getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = null;
                    // If either the preferences or the editor is null, the new value is not saved
                    // and no error is raised.
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_ads_enabled", isOn);
                        // apply() updates the in-memory preferences at once and writes to disk
                        // asynchronously.
                        editor.apply();
                    }

                    AdManager adManager = AdManager.getInstance();
                    // Ads are reloaded here only when the manager is initialized and
                    // ActivityHolder holds an activity; otherwise switching does nothing beyond
                    // saving the flag.
                    if (adManager.initialized && ActivityHolder.getInstance().activity != null) {
                        adManager.loadAds();
                    }
                    break;
                case 2:
                    sharedPreferences = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = null;
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_test_ads_enabled", isOn);
                        editor.apply();
                    }
                    break;
                case 3:
                    sharedPreferences = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = null;
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_always_show_ads_enabled", isOn);
                        editor.apply();
                    }
                    break;
                case 4:
                    sharedPreferences = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = null;
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("toast_when_show_ad_enabled", isOn);
                        editor.apply();
                    }
                    break;
                case 6:
                    sharedPreferences = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = null;
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_ad_log_enabled", isOn);
                        editor.apply();
                    }
                    break;
                case 12:
                    sharedPreferences = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = null;
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_all_scene_enabled", isOn);
                        editor.apply();
                    }
                    break;
            }
        }
    };

    /**
     * Rebuilds the whole status line on each call, for example "Native Ad: true, Interstitial Ad:
     * false, Rewarded Ad: false, Refresh Time: " followed by the current time in yyyyMMdd HH:mm:ss
     * form. It touches a view, so it must run on the UI thread.
     */
    public final void updateStatusView() {
        TextView statusTv = findViewById(R.id.ad_load_status_view);
        StringBuilder statusText = new StringBuilder();
        statusText.append("Native Ad: ");
        AdManager.NativeAdProvider nativeAd = AdManager.getInstance().nativeAdProvider;
        // A missing native provider is shown as false instead of throwing.
        statusText.append(nativeAd != null && nativeAd.isAdReady());
        statusText.append(", ");

        statusText.append("Interstitial Ad: ");
        statusText.append(AdManager.getInstance().isInterstitialAdReady());
        statusText.append(", ");

        statusText.append("Rewarded Ad: ");
        statusText.append(AdManager.getInstance().isRewardedAdReady());
        statusText.append(", ");

        statusText.append("Refresh Time: ");
        Locale deviceLocale = LocaleHelper.getLocale();
        // A fresh formatter is built on every refresh, using the locale returned by LocaleHelper.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss", deviceLocale);
        Date date = new Date();
        statusText.append(format.format(date));
        statusTv.setText(statusText.toString());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_velvotra_director_debug);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "Ads Debug");
        configure.setBackButtonListener(new ClickHandler(this, 0));
        configure.apply();

        List<ThinkItem> thinkItemList = new ArrayList<>();

        String mediationName;
        // The label is "Max" only when adEngine is an AdsSdkManager and "Admob" otherwise; it is
        // shown as item 13's value and prefixes item 5's title.
        if (AdManager.getInstance().adEngine instanceof AdsSdkManager) {
            mediationName = "Max";
        } else {
            mediationName = "Admob";
        }
        {
            // Item 13 is display-only: it gets a value and a comment but no click listener.
            DeveloperThinkItem thinkItem = new DeveloperThinkItem(this, 13, "Mediation");
            thinkItem.setValue(mediationName);
            thinkItem.setComment("Core Version: 10200, Director Version: 2");
            thinkItemList.add(thinkItem);
        }
        {
            // The last constructor argument is the id that toggleListener maps to a preference
            // key. The initial state is read through AppPrefs.f with the default given here:
            // "Enable Ads" defaults to on, and every other toggle defaults to off.
            ThinkToggleItem thinkItem = new ThinkToggleItem("Enable Ads", this,
                    AppPrefs.f.getBoolean(this, "is_ads_enabled", true), 1);
            thinkItem.setToggleButtonClickListener(toggleListener);
            thinkItemList.add(thinkItem);
        }
        {
            ThinkToggleItem thinkItem = new ThinkToggleItem("Use Test Ads", this,
                    AppPrefs.f.getBoolean(this, "is_test_ads_enabled", false), 2);
            thinkItem.setToggleButtonClickListener(toggleListener);
            thinkItemList.add(thinkItem);
        }
        {
            ThinkToggleItem thinkItem = new ThinkToggleItem("Enable All Scenes", this,
                    AppPrefs.f.getBoolean(this, "is_all_scene_enabled", false), 12);
            thinkItem.setToggleButtonClickListener(toggleListener);
            thinkItemList.add(thinkItem);
        }
        {
            ThinkToggleItem thinkItem = new ThinkToggleItem("Always Show Ads", this,
                    AppPrefs.f.getBoolean(this, "is_always_show_ads_enabled", false), 3);
            thinkItem.setToggleButtonClickListener(toggleListener);
            thinkItemList.add(thinkItem);
        }
        {
            ThinkToggleItem thinkItem = new ThinkToggleItem("Toast Info when Ad Shown", this,
                    AppPrefs.f.getBoolean(this, "toast_when_show_ad_enabled", false), 4);
            thinkItem.setToggleButtonClickListener(toggleListener);
            thinkItemList.add(thinkItem);
        }
        {
            ThinkToggleItem thinkItem = new ThinkToggleItem("Ad Log", this,
                    AppPrefs.f.getBoolean(this, "is_ad_log_enabled", false), 6);
            thinkItem.setToggleButtonClickListener(toggleListener);
            thinkItemList.add(thinkItem);
        }
        {
            // Action items 5, 7, 8, 14, 9, 10 and 11 all share the same itemClickListener
            // instance.
            DeveloperThinkItem developerThinkItem = new DeveloperThinkItem(this, 5, mediationName + " Ad Debug");
            developerThinkItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(developerThinkItem);
        }
        {
            DeveloperThinkItem developerThinkItem = new DeveloperThinkItem(this, 7, "Show Banner Ad");
            developerThinkItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(developerThinkItem);
        }
        {
            DeveloperThinkItem developerThinkItem = new DeveloperThinkItem(this, 8, "Show Native Ad");
            developerThinkItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(developerThinkItem);
        }
        {
            DeveloperThinkItem developerThinkItem = new DeveloperThinkItem(this, 14, "Show Admob Native Ad");
            developerThinkItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(developerThinkItem);
        }
        {
            DeveloperThinkItem developerThinkItem = new DeveloperThinkItem(this, 9, "Show Interstitial Ad");
            developerThinkItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(developerThinkItem);
        }
        {
            DeveloperThinkItem developerThinkItem = new DeveloperThinkItem(this, 10, "Show Rewarded Ad");
            developerThinkItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(developerThinkItem);
        }
        {
            DeveloperThinkItem developerThinkItem = new DeveloperThinkItem(this, 11, "Clear Ad View");
            developerThinkItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(developerThinkItem);
        }
        ThinkList diagnosisThinkList = findViewById(R.id.tlv_diagnostic);
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(thinkItemList);
        diagnosisThinkList.setAdapter(thinkItemAdapter);

        // Drawn once right away, so the status shows before the first timer tick a second later.
        updateStatusView();

        refreshTimer = new Timer();
        // scheduleAtFixedRate fires first after 1000 ms and then every 1000 ms. run() executes on
        // the Timer thread, so the view update is posted through runOnUiThread.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            public static final int taskId = 0;

            @Override
            public void run() {
                Runnable runnable = AdsDebugActivity.this::updateStatusView;
                runOnUiThread(runnable);
            }
        }, 1000, 1000);
    }

    /**
     * Field initializers run during construction, before onCreate, so this is non-null when
     * onCreate attaches it, even though it is declared further down.
     */
    public final TaggedListener itemClickListener = new TaggedListener(this, 2);

    @Override
    public final void onDestroy() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        // Without the cancel, the Timer thread would keep firing and keep referencing this
        // activity after it is destroyed.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the banner follows pause and resume; the native and rewarded ads are only released
        // in onDestroy.
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
}
