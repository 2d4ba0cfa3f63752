/*
 * Hosts the poster center: a tab strip and view pager of poster categories, loaded through
 * TagDataController and PosterManager, with optional interstitial, banner, native and rewarded ads
 * around them. A poster can arrive preselected by guid in the launch extras or handed over through
 * PosterCache; in both cases a detail dialog opens over a mask view. Choosing a poster does one of
 * three things: it returns the guid to the caller, shows a pro license page first, or opens the
 * poster maker, possibly behind an interstitial. Downloads, including the one started after a
 * reward, run through downloadPoster. Its two callbacks write the item's downloadState back.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.velvotra.core.AdManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdType;
import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;

import app.click.ClickHandler;
import ads.interstitial.InterstitialAdsHelper;
import ads.interstitial.RewardUnlockActivity;
import analytics.Analytics;
import draft.callback.FrameCallback;
import app.clicks.ViewClickListener;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.core.SharedPrefs;
import org.greenrobot.eventbus.EventBus;
import app.events.PremiumUnlockedEvent;
import app.ads.CallbackAdapter;
import app.ads.MultiCallback;
import app.helper.AssetDownloader;
import app.helper.DataHelper;
import imageloader.GlideImageLoader;
import model.CategoryItem;
import model.PosterItem;
import mvp.Presenter;
import poster.PosterCache;
import poster.PosterMakerLauncher;
import app.purchase.SpaceItemDecoration;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;
import tag.TagDataController;
import app.asset.task.PosterLoadTask;
import app.poster.CategoryPagerAdapter;
import app.poster.PosterDetailDialog;
import app.poster.TopKeywordAdapter;
import app.util.MediaUtils;
import app.util.PosterLoadCallbacks;
import app.util.PosterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PosterCenterActivity<P extends Presenter> extends RewardUnlockActivity<P> {
    public static final Logger2 LOG8 = Logger2.forClass(PosterCenterActivity.class);

    /**
     * The poster most recently chosen. onRewardEarned reads it, and so does onResume when the pro
     * license page closes.
     */
    public PosterItem selectedItem;
    /**
     * Read from the has_request_code extra. When true, onPosterSelected hands the choice back to
     * the caller instead of opening the maker.
     */
    public boolean hasRequestCode;
    /**
     * When true, onResume skips the entry interstitial. Refreshed by onNewIntent.
     */
    public boolean fromJump;
    public ViewPager viewPager;
    /**
     * Passed to downloadPoster after a reward. It may be null, and both download callbacks check
     * for that.
     */
    public FrameCallback downloadCallback;
    /**
     * Position handed to AssetDownloader together with the rewarded download.
     */
    public int selectedPosition;
    public CategoryPagerAdapter pagerAdapter;
    public TopKeywordAdapter tabAdapter;
    public View maskView;
    /**
     * Guid to open in a detail dialog once the category list is shown. A non-empty value also
     * makes the mask view visible in onCreate.
     */
    public String selectedPosterGuid = null;
    public boolean fromJumpCopy;
    /**
     * Set once a rewarded download has been started; onRestart clears it.
     */
    public boolean downloadStarted;
    public FrameLayout adsBottomCardContainer;
    /**
     * A banner handle that is paused, resumed and destroyed with the activity lifecycle when set.
     */
    public AdManager.Banner bottomNativeAd;
    /**
     * Holds the native ad loaded in onCreate; the null check there keeps a second load from
     * starting.
     */
    public AdManager.NativeAdPresenter bottomBannerAd;
    public ViewGroup bottomCardContainer;
    /**
     * Set when onPosterSelected opens a pro license page. onResume clears it and opens the maker
     * with selectedItem, so the choice goes on after that page closes.
     */
    public boolean waitingForProLicense;
    /**
     * Keeps the interstitial on poster selection to at most once per activity instance.
     */
    public boolean exitAdShown = false;

    public String selectedTagName = null;

    /**
     * Puts in the extras that onCreate and onNewIntent read back, adding FLAG_ACTIVITY_NEW_TASK.
     * The from_push extra is written but not read in this class.
     */
    public static void launch(Activity activity, String guid, boolean fromJump, boolean fromPush, String selectTagName) {
        Intent intent = new Intent(activity, PosterCenterActivity.class);
        intent.putExtra("select_poster_guid", guid);
        intent.putExtra("from_jump", fromJump);
        intent.putExtra("select_tag_name", selectTagName);
        intent.putExtra("from_push", fromPush);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @ColorInt
    @Override
    public final int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    public final void initViews() {
    }

    /**
     * Records the unlock as a boolean keyed by the poster guid in the resource_lock preferences,
     * logs the reward, then downloads the selected poster using the stored position and callback.
     */
    @Override
    public final void onRewardEarned() {
        String guid = selectedItem.guid;
        SharedPreferences sharedPreferences = getSharedPreferences("resource_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean(guid, true);
            editor.apply();
        }

        Analytics.getInstance().sendEvent("reward_poster_pro_item", Analytics.AnalyticsParams.create(selectedItem.guid));

        downloadPoster(selectedItem, selectedPosition, downloadCallback);

        if (selectedItem != null) {
            downloadStarted = true;
        }

        // The poster lists refresh their lock state once the unlock is recorded.
        new Handler().postDelayed(() -> EventBus.getDefault().post(new PremiumUnlockedEvent()), 500L);
    }

    @Override
    public final void onRewardCancelled() {
    }

    @Override
    public final void onBackPressed() {
        // The activity finishes in one of three ways: at once when no exit ad can show, when the
        // ad appears, or when the ad reports a result.
        if (InterstitialAdsHelper.canShowInterstitial(this, "I_PosterCenterExit")) {
            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                @Override
                public final void onAdShowed() {
                    PosterCenterActivity.this.finish();
                }

                @Override
                public final void onResult(boolean success) {
                    // The guard is there because onAdShowed may already have finished the activity
                    // before the result arrives.
                    if (!PosterCenterActivity.this.isFinishing() && !PosterCenterActivity.this.isDestroyed()) {
                        PosterCenterActivity.this.finish();
                    }
                }
            }, "I_PosterCenterExit");
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_center);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.white));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Intent intent = getIntent();
        // Without an intent, the fields keep their defaults: no tag, no guid, and both flags
        // false.
        if (intent != null) {
            selectedTagName = intent.getStringExtra("select_tag_name");
            selectedPosterGuid = intent.getStringExtra("select_poster_guid");
            fromJump = intent.getBooleanExtra("from_jump", false);
            fromJumpCopy = intent.getBooleanExtra("from_jump", false);
            hasRequestCode = intent.getBooleanExtra("has_request_code", false);
        }
        TextView tv = findViewById(R.id.tv_feedback);
        tv.setOnClickListener(new ViewClickListener(this, 15));
        ImageView ivPosterCenterBack = findViewById(R.id.iv_poster_center_back);
        ivPosterCenterBack.setOnClickListener(new PosterCenterClickListener(this, 0));
        maskView = findViewById(R.id.view_mask);
        maskView.setVisibility(View.GONE);
        // With a preselected guid, the mask stays visible until showPosterList opens the dialog or
        // hides the mask. Otherwise the mask is INVISIBLE, so it keeps its layout space.
        if (!TextUtils.isEmpty(selectedPosterGuid)) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.INVISIBLE);
        }

        RecyclerTabLayout tl = findViewById(R.id.tl_poster_table_layout);
        viewPager = findViewById(R.id.poster_view_pager);
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabAdapter = new TopKeywordAdapter(viewPager);
        tl.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(12f)));
        tl.setUpWithAdapter(tabAdapter);
        tl.setIndicatorHeight(0);
        viewPager.setOnPageChangeListener(new PosterCenterPageChangeListener(this));

        bottomCardContainer = findViewById(R.id.view_list_bottom_card_container);
        bottomCardContainer.setVisibility(View.GONE);
        adsBottomCardContainer = findViewById(R.id.ads_list_bottom_card_container);
        ImageView ivSearch = findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new ClickHandler(this, 11));
        // The search icon shows for English locales, or for every language when AppConfig allows
        // it. For example, a default language of "fr" hides it unless isSearchForAllLanguages
        // returns true.
        boolean isEnglish = Locale.ENGLISH.getLanguage().equalsIgnoreCase(Locale.getDefault().getLanguage());
        ivSearch.setVisibility(app.config.AppConfig.isSearchForAllLanguages() || isEnglish ? View.VISIBLE : View.GONE);
        // A poster handed over through PosterCache comes first. Clearing the cache makes it open
        // only once, and this branch does not load the list.
        PosterItem selectedPoster = PosterCache.getInstance().poster;
        if (selectedPoster != null) {
            PosterCache.getInstance().poster = null;
            PosterDetailDialog detailDialog = new PosterDetailDialog();
            detailDialog.setCancelable(false);
            detailDialog.poster = selectedPoster;
            detailDialog.position = 0;
            detailDialog.showProgress = false;
            detailDialog.showSafely(this, "showPosterItemDetailsDialogFragment");
        } else if (CollectionUtils.isEmpty(TagDataController.getInstance().tagDataList)) {
            TagDataController.getInstance().loadTagData(new CallbackAdapter(this, 22));
        } else {
            loadPosterList();
        }
        // Marks the poster feature as used in the main preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("is_poster_used", true);
            editor.apply();
        }
        prepareRewardAd();

        // Banner ads
        boolean isProVersion = TrialChecker.getInstance(this).isProActive();
        // Pro users get no bottom card at all, and neither do users whose native placement the ad
        // manager turns down.
        if (isProVersion || !AdManager.getInstance().shouldShowAd(AdType.Native, "N_PosterCenterBottom")) {
            bottomCardContainer.setVisibility(View.GONE);
        } else {
            // The bottom card is off by default. When on, a second remote-config flag, true by
            // default, chooses the native card over a banner with a clickable placeholder.
            if (RemoteConfigInstance.getInstance().getBoolean("app_PosterCenterBottomNativeCardEnabled", false)) {
                bottomCardContainer.setVisibility(View.VISIBLE);
                if (RemoteConfigInstance.getInstance().getBoolean("app_PosterCenterUseBottomNativeCard", true)) {
                    // The null check on bottomBannerAd keeps the native ad from being inflated and
                    // loaded twice.
                    if (adsBottomCardContainer != null && bottomBannerAd == null) {
                        DataHelper.getNativeAdLayoutConfig2().inflateInto(this, adsBottomCardContainer);
                        bottomBannerAd = AdManager.getInstance().loadNativeAd(new androidx.core.view.inputmethod.SharedCallback(this, 26));
                    }
                } else {
                    if (adsBottomCardContainer != null) {
                        View placeholderView = null;
                        adsBottomCardContainer.setVisibility(View.GONE);
                        if (adsBottomCardContainer.getVisibility() != View.VISIBLE) {
                            adsBottomCardContainer.removeAllViews();
                            adsBottomCardContainer.setVisibility(View.VISIBLE);
                            placeholderView = LayoutInflater.from(this).inflate(R.layout.view_edit_banner_placeholder, null);
                            placeholderView.setOnClickListener(new PosterCenterClickListener(this, 1));
                            adsBottomCardContainer.addView(placeholderView);
                        }
                        AdManager.getInstance().showBanner(this, adsBottomCardContainer, "B_PosterCenterBottom", new PosterCenterBannerListener(this, placeholderView));
                    }
                }
            } else {
                bottomCardContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (bottomNativeAd != null) {
            bottomNativeAd.destroy();
        }

        // Clearing the shared tag list and the PosterManager singleton keeps cached categories
        // from outliving this screen.
        PosterManager manager = PosterManager.getInstance();
        List<CategoryItem> posterTags = manager.posterTags;
        if (posterTags != null) {
            posterTags.clear();
            manager.posterTags = null;
        }
        PosterManager.INSTANCE = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the guid and the jump flags are refreshed. select_tag_name and has_request_code
        // keep the values from onCreate, and nothing is reloaded here.
        selectedPosterGuid = intent.getStringExtra("select_poster_guid");
        fromJump = intent.getBooleanExtra("from_jump", false);
        fromJumpCopy = intent.getBooleanExtra("from_jump", false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bottomNativeAd != null) {
            bottomNativeAd.pause();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (downloadStarted) {
            downloadStarted = false;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LOG8.debug("==> call onRestoreInstanceState");
        // Restores the controller's tag list only when the saved copy is non-empty.
        ArrayList serializable = (ArrayList) savedInstanceState.getSerializable("tag_resource_key");
        if (!CollectionUtils.isEmpty(serializable)) {
            TagDataController.getInstance().setTagData(serializable);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The entry interstitial is skipped when the screen was opened with from_jump.
        if (!fromJump && InterstitialAdsHelper.canShowInterstitial(this, "I_PosterCenterEnter")) {
            // The entry ad has no follow-up; the page is already shown behind it.
            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                @Override
                public void onResult(boolean isShowed) {
                }

                @Override
                public void onAdShowed() {
                }
            }, "I_PosterCenterEnter");
        }
        // Picks up the choice that was put on hold for the pro license page, opening the maker
        // with the stored poster.
        if (waitingForProLicense) {
            waitingForProLicense = false;
            PosterMakerLauncher.startMakerWithTemplate(this, selectedItem, false, GlideImageLoader.getInstance());
        }
        // A user who became pro while away loses the bottom card. Otherwise the banner handle
        // resumes.
        if (TrialChecker.getInstance(this).isProActive()) {
            bottomCardContainer.setVisibility(View.GONE);
        } else if (bottomNativeAd != null) {
            bottomNativeAd.resume();
        }
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        LOG8.debug("==> call onSaveInstanceState");
        ArrayList tagData = TagDataController.getInstance().tagDataList;
        if (!CollectionUtils.isEmpty(tagData)) {
            // A copy is saved so later changes to the controller's list do not change the saved
            // state.
            outState.putSerializable("tag_resource_key", new ArrayList(tagData));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Uses cached tags when present. Otherwise it runs PosterLoadTask(-1) on the executor and
     * registers a listener for the result.
     */
    public final void loadPosterList() {
        PosterManager posterManager = PosterManager.getInstance();
        List<CategoryItem> list = posterManager.posterTags;
        if (CollectionUtils.isEmpty(list)) {
            PosterLoadTask loadTask = new PosterLoadTask(-1);
            loadTask.listener = new PosterLoadCallbacks(posterManager);
            AsyncTaskExecutors.execute(loadTask, new Void[0]);
            posterManager.listener = new MultiCallback(this, 21);
        } else {
            showPosterList();
        }
    }

    /**
     * Copies the cached categories into both adapters and selects a tab. If a guid was
     * preselected, it then searches the category named "all", ignoring case, and opens the detail
     * dialog for the match. When nothing matches, the mask is hidden.
     */
    public final void showPosterList() {
        List<CategoryItem> categoryItems = PosterManager.getInstance().posterTags;
        if (!CollectionUtils.isEmpty(categoryItems)) {
            ArrayList<CategoryItem> categoryItems2 = new ArrayList(categoryItems);
            pagerAdapter.categories = categoryItems2;
            pagerAdapter.notifyDataSetChanged();
            tabAdapter.keywords = categoryItems2;
            tabAdapter.notifyDataSetChanged();
            if (selectedTagName != null) {
                // The loop does not stop at the first match, so when names repeat, the last
                // matching index wins. A name that matches nothing leaves the selection as it was.
                for (int i = 0; i < categoryItems2.size(); i++) {
                    CategoryItem categoryItem = categoryItems2.get(i);
                    if (categoryItem.name.equals(selectedTagName)) {
                        tabAdapter.selectedIndex = i;
                        tabAdapter.viewPager.setCurrentItem(i);
                        tabAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                tabAdapter.selectedIndex = 0;
                tabAdapter.viewPager.setCurrentItem(0);
                tabAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0);
            }

            // i ends as the match's index in the "all" list and becomes the dialog's position. For
            // example, a guid at index 4 opens the dialog with position 4.
            int i = 0;
            PosterItem posterInfo = null;
            if (selectedPosterGuid != null) {
                for (CategoryItem categoryItem : categoryItems2) {
                    // Only the category named "all" is searched; a guid found only in other
                    // categories is not matched.
                    if ("all".equalsIgnoreCase(categoryItem.name)) {
                        List<PosterItem> itemList = categoryItem.posters;
                        LOG8.debug("==> list size:" + itemList.size());
                        for (int j = 0; j < itemList.size(); j++) {
                            PosterItem posterItem = itemList.get(j);
                            LOG8.debug("==> poster item guid:" + posterItem.guid);
                            boolean equalsIgnoreCase = posterItem.guid.equalsIgnoreCase(selectedPosterGuid);
                            if (equalsIgnoreCase) {
                                posterInfo = posterItem;
                                i = j;
                                break;
                            }
                        }
                    }
                }
                if (posterInfo != null) {
                    PosterDetailDialog posterItemDetailDialog = new PosterDetailDialog();
                    posterItemDetailDialog.setCancelable(false);
                    posterItemDetailDialog.poster = posterInfo;
                    posterItemDetailDialog.position = i;
                    posterItemDetailDialog.showProgress = false;
                    posterItemDetailDialog.showSafely(this, "ShowPosterItemDetailsDialogFragment");
                } else {
                    maskView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public final void onPosterSelected(PosterItem posterInfo) {
        // When a result was requested, the poster is stored in PosterCache and its guid
        // returned with RESULT_OK.
        if (hasRequestCode) {
            selectedItem = posterInfo;
            PosterCache.getInstance().poster = selectedItem;
            Intent intent = new Intent();
            intent.putExtra("key_poster_selected_guid_reselect", posterInfo.guid);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            selectedItem = posterInfo;
            // The license page is for non-pro users while its flag is on (default true). It shows
            // at most maxCount times (default 3), and only once the interval has passed since the
            // last showing. The default interval is 172800000 ms, or 48 hours. For example, with a
            // count of 2 and the last showing 50 hours ago, the count becomes 3, the time is
            // stamped and the page shows; a later attempt is refused.
            boolean shouldShowProLicense = false;
            if (!TrialChecker.getInstance(this).isProActive() && RemoteConfigInstance.getInstance().getBoolean("app_openPosterResourceShowProLicense", true)) {
                SharedPrefs prefsConfig = DataHelper.mainPrefs;
                int showProLicenseCount = prefsConfig.getInt(this, 0, "show_poster_resource_pro_license_count");
                long maxCount = RemoteConfigInstance.getInstance().getLongValue("app_ResourceShowProLicenseCount", 3L);
                if (showProLicenseCount < maxCount) {
                    long lastShowProLicenseTime = prefsConfig.getLong(0L, this, "show_poster_resource_pro_license_time");
                    long timeInterval = System.currentTimeMillis() - lastShowProLicenseTime;
                    long interval = RemoteConfigInstance.getInstance().getLong(172800000L, "app_ResourceShowProLicenseInterval");
                    if (timeInterval >= interval) {
                        // The count and the time are stored before the page opens, so they are
                        // counted even if the user backs out of it.
                        prefsConfig.putInt(this, showProLicenseCount + 1, "show_poster_resource_pro_license_count");
                        prefsConfig.putLong(System.currentTimeMillis(), this, "show_poster_resource_pro_license_time");
                        shouldShowProLicense = true;
                    }
                }
            }
            if (shouldShowProLicense) {
                waitingForProLicense = true;
                // A remote-config flag, off by default, chooses between the two pro pages.
                boolean showContinueIapPage = RemoteConfigInstance.getInstance().getBoolean("app_ShowContinueIapPageEnabled", false);
                if (!showContinueIapPage) {
                    ProRalviLinActivity.start(this, "poster_item");
                } else {
                    ProPromotionActivity.start(this, "poster_item_continue");
                }
            } else {
                // The exit interstitial is tried once per instance, and its listener receives this
                // activity and the poster. When no ad can show, the maker opens directly.
                if (!exitAdShown && InterstitialAdsHelper.canShowInterstitial(this, "I_PosterCenterExit")) {
                    InterstitialAdsHelper.showInterstitial(this, new com.applovin.exoplayer2.a.u_2(7, this, posterInfo), "I_PosterCenterExit");
                    exitAdShown = true;
                } else {
                    PosterMakerLauncher.startMakerWithTemplate(this, posterInfo, false, GlideImageLoader.getInstance());
                }
            }
        }
    }

    /**
     * Marks the item DOWNLOADING before the download starts and tells the callback which guid is
     * in progress. DownloadProgressCallback and DownloadResultCallback later move the item to
     * DOWNLOADED or back to UN_DOWNLOAD.
     */
    public final void downloadPoster(PosterItem item, int position, FrameCallback downloadCallback) {
        Analytics.getInstance().sendEvent("click_poster_item_download", Analytics.AnalyticsParams.create(item.guid));
        item.downloadState = DownloadState.DOWNLOADING;
        // A null callback is allowed; the download still runs and only the UI notifications are
        // skipped.
        if (downloadCallback != null) {
            downloadCallback.onTextChosen(item.guid);
        }
        AssetDownloader.getInstance().downloadPoster(this, item, position, new DownloadProgressCallback(downloadCallback, this, item), new DownloadResultCallback(downloadCallback, this, item));
    }
}
