/*
 * Hosts the store screen: a pager with one page for each StoreCenterType whose fragment could be
 * built, plus optional ads around it and an interstitial on entry and exit. It also downloads a
 * font, sticker group or background group after a rewarded unlock. It opens in browse mode with
 * all tabs, or locked to a single type when the intent carries one. A guid returned in
 * onActivityResult either starts the editor or goes back to the caller, through finishWithGuid.
 * The fields selectedItem, itemPosition, currentTab and downloadListener feed onRewardEarned. The
 * activity is registered on the default EventBus from onCreate to onDestroy so it can receive exit
 * and pro-status events.
 */
package com.welvelix.photoeditor.main.ui.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.velvotra.core.AdManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.lib_flycotablayout.CommonTabLayout;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.model.StoreUseType;
import com.welvelix.photoeditor.main.ui.view.NoScrollViewPager;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;
import com.welvelix.photoeditor.photopicker.StartType;

import analytics.Analytics;
import draft.callback.FrameCallback;
import app.click.ClickHandler;
import app.dialog3.RateFeedbackDialog;
import app.events.ExitEvent;
import app.events.ShareMessageEvent;
import app.layout.StartEditHelper;
import app.helper.AssetDownloader;
import app.helper.DataHelper;
import ui.icon.IconSpec;
import ads.interstitial.InterstitialAdsHelper;
import ads.interstitial.RewardUnlockActivity;
import app.providers.MultiClickListener;
import app.core.Logger2;
import app.purchase.EntryLauncher;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;
import app.ads.CallbackAdapter;
import app.ads.ActionDispatcher;
import tab.StoreTabSpec;
import tag.TagDataController;
import app.utils.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class StoreCenterActivity extends RewardUnlockActivity {
    public static final Logger2 logger = Logger2.forClass(StoreCenterActivity.class);

    /**
     * Filled in pairs by initViews2, one fragment and one tab spec per type, so index i of each
     * list describes the same page.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<IconSpec> tabItems = new ArrayList<>();

    @Nullable
    public NoScrollViewPager viewPager;
    /**
     * The item a reward unlocks; onRewardEarned casts it to the class that matches currentTab.
     */
    public SourceItem selectedItem;
    public int itemPosition;
    public boolean rewardGranted;
    public FrameCallback downloadListener;
    public AdManager.Banner bannerAd;
    public AdManager.NativeAdPresenter nativeAd;

    /**
     * Starts as font, so a reward with no other tab chosen takes the font branch and casts
     * selectedItem to FontDataItem.
     */
    public SelectedTab currentTab = SelectedTab.font;

    /**
     * Null means browse mode with every tab; non-null locks the pager to that type and makes
     * finishWithGuid return a result.
     */
    public StoreCenterType selectType;
    /**
     * True only when opened through start(); it suppresses the entry interstitial in onResume.
     */
    public boolean fromJump;
    public String resourceId;

    public FrameLayout adsBottomCardContainer;

    public LinearLayout bottomCardContainer;

    public View bottomCardPadding;

    /**
     * Set once an entry interstitial reports success, so onResume does not show it again for this
     * instance.
     */
    public boolean enterAdShown = false;

    /**
     * Opens the store without waiting for a result; from_jump=true skips the entry interstitial. A
     * null type gives browse mode.
     */
    public static void start(Activity activity, StoreCenterType selectedItem) {
        Intent intent = new Intent(activity, StoreCenterActivity.class);
        intent.putExtra("select_item", selectedItem);
        intent.putExtra("from_jump", true);
        activity.startActivity(intent);
    }

    /**
     * Opens the store for a result; when a guid comes back, finishWithGuid returns the type and
     * guid to the caller under requestCode.
     */
    public static void startForResult(BaseEditActivity activity, StoreCenterType type, int requestCode) {
        Intent intent = new Intent(activity, StoreCenterActivity.class);
        intent.putExtra("select_item", type);
        intent.putExtra("from_jump", false);
        activity.startActivityForResult(intent, requestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitStoreCenter(ExitEvent event) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be paired with the unregister in onDestroy; both @Subscribe methods depend on it.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_store_center);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectType = (StoreCenterType) bundle.getSerializable("select_item");
            fromJump = bundle.getBoolean("from_jump");
            resourceId = bundle.getString("resource_id");
        }

        // The first creation builds the views and ads here. On a restore, views are rebuilt only
        // by onRestoreInstanceState, and only if saved tag data is found.
        if (savedInstanceState == null) {
            initViews2();
            onAdDismissed();

            // Pro users get no bottom ad: the padding view and the ad container are both removed
            // from layout.
            if (TrialChecker.getInstance(this).isProActive()) {
                bottomCardPadding.setVisibility(View.GONE);
                adsBottomCardContainer.setVisibility(View.GONE);
            } else {
                // Three outcomes: flag off hides the card; flag on with the native option (default
                // true) loads a native ad; flag on without it shows a banner.
                if (RemoteConfigInstance.getInstance().getBoolean("app_StoreCenterBottomNativeCardEnabled", false)) {
                    if (RemoteConfigInstance.getInstance().getBoolean("app_StoreCenterUseBottomNativeCard", true)) {
                        // The nativeAd null check keeps a second native ad from loading into the
                        // same container.
                        if (adsBottomCardContainer != null && nativeAd == null) {
                            DataHelper.getNativeAdLayoutConfig2().inflateInto(this, adsBottomCardContainer);
                            refreshBottomCard();
                            nativeAd = AdManager.getInstance().loadNativeAd(new CallbackAdapter(this, 23));
                        }
                    } else {
                        if (adsBottomCardContainer != null) {
                            adsBottomCardContainer.setVisibility(View.GONE);
                            View placeholder = null;
                            // The container was hidden just above, so this branch runs: the
                            // container is cleared, shown again and given a clickable placeholder,
                            // which is also handed to the banner listener.
                            if (!(adsBottomCardContainer.getVisibility() == View.VISIBLE)) {
                                adsBottomCardContainer.removeAllViews();
                                adsBottomCardContainer.setVisibility(View.VISIBLE);
                                placeholder = LayoutInflater.from(this).inflate(R.layout.view_edit_banner_placeholder, null);
                                placeholder.setOnClickListener(new ClickHandler(this, 16));
                                adsBottomCardContainer.addView(placeholder);
                            }

                            // The pager padding is adjusted after the card gets its content, so
                            // pages scroll clear of it.
                            refreshBottomCard();
                            AdManager.getInstance().showBanner(this, adsBottomCardContainer, "B_StoreCenterBottom", new StoreCenterAdListener(this, placeholder));
                        }
                    }
                } else {
                    bottomCardPadding.setVisibility(View.GONE);
                    adsBottomCardContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    @ColorInt
    public final int getStatusBarColor() {
        // As a ColorInt, -1 is 0xFFFFFFFF, opaque white.
        return -1;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onDestroy() {
        // Ads are released before the EventBus unregister and super.onDestroy so no ad callback
        // outlives the activity.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (viewPager != null) {
            viewPager.destroyDrawingCache();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The banner is paused here and resumed in onResume, unless the user has become pro by
        // then.
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }


    @Override
    public final void onRestart() {
        super.onRestart();
        // Clears the flag that onRewardEarned set when the activity comes back to the foreground.
        if (rewardGranted) {
            rewardGranted = false;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logger.debug("==> call onRestoreInstanceState");
        // Reads the list stored by onSaveInstanceState under the same key. A missing or empty list
        // leaves TagDataController and the views untouched.
        ArrayList dataList = (ArrayList) savedInstanceState.getSerializable("tag_resource_key");
        if (!CollectionUtils.isEmpty(dataList)) {
            TagDataController.getInstance().setTagData(dataList);
            // The views are built only here on a restore, because onCreate skips initViews2 when
            // savedInstanceState is non-null.
            initViews2();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The entry ad is skipped when opened by start(), after one has been shown successfully,
        // or when the helper refuses it for this placement.
        if (!fromJump && !enterAdShown && InterstitialAdsHelper.canShowInterstitial(this, "I_StoreCenterEnter")) {
            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                @Override
                public void onAdShowed() {
                    logger.debug("ad show started");
                }

                @Override
                public void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        // Only a successful show sets the flag, so a failed attempt lets the next
                        // onResume try again.
                        enterAdShown = true;
                    }
                }
            }, "I_StoreCenterEnter");
        } else {
            // The rate dialog is reached only on a resume without an entry ad. It shows when the
            // stored flag is true and AppUtils agrees, and then the flag is cleared, so it appears
            // at most once per time the flag is set.
            SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
            boolean isInclude = sharedPreferences.getBoolean("feedbackTypeIsIncludeGood", false);
            if (isInclude && AppUtils.shouldShowRateDialog(this)) {
                new RateFeedbackDialog().showSafely(this, "AppRateDialogFragment");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("feedbackTypeIsIncludeGood", false);
                editor.apply();
            }
        }

        // This check runs on every resume, so a user who became pro while away loses the bottom ad
        // at once.
        if (TrialChecker.getInstance(this).isProActive()) {
            bottomCardPadding.setVisibility(View.GONE);
            adsBottomCardContainer.setVisibility(View.GONE);
        } else if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        logger.debug("==> call onSaveInstanceState");
        // The tag data is saved so that a recreated activity can restore it before it rebuilds its
        // pages.
        ArrayList tagDataList = TagDataController.getInstance().tagDataList;
        if (!CollectionUtils.isEmpty(tagDataList)) {
            // A copy goes into the bundle so later changes to the controller's list do not alter
            // the saved state.
            outState.putSerializable("tag_resource_key", new ArrayList<>(tagDataList));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onBackPressed() {
        // When the exit ad may be shown, finishing is left to its listener; otherwise the activity
        // closes at once.
        if (InterstitialAdsHelper.canShowInterstitial(this, "I_StoreCenterExit")) {
            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    // onAdShowed may already have called finish, so the guard avoids closing twice
                    // when the result arrives.
                    if (!isFinishing() && !isDestroyed()) {
                        finish();
                    }
                }

                @Override
                public void onAdShowed() {
                    // The activity closes as soon as the ad appears, so the ad is what the user
                    // sees when it is dismissed.
                    finish();
                }
            }, "I_StoreCenterExit");
        } else {
            finish();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled: codes 17 and 2 carry a background guid, 34 and 1 a sticker
        // guid. For example, code 34 with guid g calls finishWithGuid(STICKER, g). Every other
        // result goes to the superclass.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            finishWithGuid(StoreUseType.BACKGROUND, data.getStringExtra("guid"));
        } else if (requestCode == 34 && resultCode == RESULT_OK) {
            finishWithGuid(StoreUseType.STICKER, data.getStringExtra("guid"));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            finishWithGuid(StoreUseType.BACKGROUND, data.getStringExtra("guid"));
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            finishWithGuid(StoreUseType.STICKER, data.getStringExtra("guid"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Unlocks the selected resource and starts its download.
    @Override
    public final void onRewardEarned() {
        String guid = selectedItem.getGuid();
        // The unlock is stored as guid → true in the resource_lock preferences before the download
        // starts, so the item stays unlocked even if the download fails.
        SharedPreferences sharedPreferences = getSharedPreferences("resource_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putBoolean(guid, true);
            edit.apply();
        }

        // The tab picks the analytics event and the download method. selectedItem must have the
        // class of that tab, or the cast throws ClassCastException. Example: sticker with a
        // StickerItemGroup logs reward_store_sticker_pro, then calls downloadSticker(group,
        // itemPosition, downloadListener).
        switch (currentTab) {
            case sticker:
                Analytics.getInstance().sendEvent("reward_store_sticker_pro", Analytics.AnalyticsParams.create(selectedItem.getGuid()));
                downloadSticker((StickerItemGroup) selectedItem, itemPosition, downloadListener);
                break;
            case font:
                Analytics.getInstance().sendEvent("reward_store_poster_pro", Analytics.AnalyticsParams.create(selectedItem.getGuid()));
                downloadFont((FontDataItem) selectedItem, itemPosition, downloadListener);
                break;
            case background:
                Analytics.getInstance().sendEvent("reward_store_bg_pro", Analytics.AnalyticsParams.create(selectedItem.getGuid()));
                downloadBackground((BackgroundItemGroup) selectedItem, itemPosition, downloadListener);
                break;
        }

        if (selectedItem != null) {
            // onRestart clears this flag again.
            rewardGranted = true;
        }

        // The pages refresh their lock state as for a pro status change; the event is not read.
        new Handler().postDelayed(() -> updateProStatus(null), 500L);
    }

    @Override
    public final void onRewardCancelled() {

    }

    public final void refreshBottomCard() {
        // Runs only after initViews2 has found both views; before that it does nothing.
        if (viewPager != null && bottomCardContainer != null) {
            // The pages keep clear of the card: the pager's bottom padding takes the card's height.
            new Handler().postDelayed(() -> viewPager.setPadding(viewPager.getPaddingLeft(), viewPager.getPaddingTop(),
                    viewPager.getPaddingRight(), bottomCardContainer.getHeight()), 500L);
        }
    }

    /**
     * Builds the toolbar, tabs and pager. onCreate calls it only on a fresh start and
     * onRestoreInstanceState only on a restore, so fragments and tabItems are filled once per
     * instance.
     */
    public final void initViews2() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new MultiClickListener(this, 19));

        final boolean showFeedback = RemoteConfigInstance.getInstance().getBoolean("app_ShouldShowStoreCenterFeedback", true);
        View tvFeedback = findViewById(R.id.tv_feedback);
        tvFeedback.setVisibility(showFeedback ? View.VISIBLE : View.GONE);
        tvFeedback.setOnClickListener(new app.ads3.ClickHandler(this, 12));

        // Each type's fragment is built by reflection with its no-argument constructor. A type
        // whose fragment fails is skipped with a stack trace, which drops its tab too, so page
        // indices then no longer match getPosition for later types.
        for (StoreCenterType item : StoreCenterType.values()) {
            try {
                Class<?> fragmentClz = item.getFragment();
                Fragment fragment = (Fragment) fragmentClz.newInstance();
                fragments.add(fragment);
                tabItems.add(new StoreTabSpec(getString(item.getTextRes()), item.getDrawableOnRes(), item.getDrawableOffRes()));
            } catch (IllegalAccessException | java.lang.InstantiationException exception) {
                exception.printStackTrace();
            }
        }

        CommonTabLayout tabLayout = findViewById(R.id.common_tab_layout);
        // The view is looked up again here even though the field is @Nullable, because it was null
        // until this point.
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new StoreCenterPagerAdapter(getSupportFragmentManager()));
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(new StoreCenterCallback(this));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(tabLayout));

        // Browse mode: tabs are visible and swiping is allowed, starting on the first page.
        if (selectType == null) {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setCanScroll(true);
            viewPager.setCurrentItem(0);
        } else {
            // Locked mode: tabs are hidden, swiping is disabled and the pager jumps to the type's
            // position, with a matching toolbar title.
            tabLayout.setVisibility(View.GONE);
            viewPager.setCanScroll(false);
            viewPager.setCurrentItem(selectType.getPosition());

            switch (selectType) {
                case FONT:
                    toolbar.setTitle(R.string.font);
                    break;
                case STICKER:
                    toolbar.setTitle(R.string.sticker);
                    break;
                case BACKGROUND:
                    toolbar.setTitle(R.string.background);
                    break;
            }
        }

        // These three views are looked up only here. refreshBottomCard and the ad code in onCreate
        // and onResume depend on them, so initViews2 must run first.
        bottomCardContainer = findViewById(R.id.view_list_bottom_card_container);
        bottomCardPadding = findViewById(R.id.view_list_bottom_card_padding);
        adsBottomCardContainer = findViewById(R.id.ads_list_bottom_card_container);
        // A resource id from the intent starts a follow-up task one second later, after the pager
        // is in place.
        if (resourceId != null) {
            new Handler().postDelayed(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(this, 18), 1000L);
        }
    }


    public final void finishWithGuid(StoreUseType type, String guid) {
        // In browse mode the editor flow starts through EntryLauncher with a ThemeConfig for type
        // and guid, once the layout is ready. Otherwise the type and guid go back to the caller,
        // and the activity closes.
        if (selectType == null) {
            EntryLauncher launcher = EntryLauncher.getInstance();
            PhotoSelectStartSource source = PhotoSelectStartSource.NORMAL;
            launcher.listener = new EntryLauncher.ThemeConfig(type, guid, null, null, 0);
            launcher.startType = StartType.LAYOUT;
            StartEditHelper.runWhenLayoutReady(new ActionDispatcher(launcher, this, source));
        } else {
            Intent data = new Intent();
            data.putExtra("type", type);
            data.putExtra("guid", guid);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public final void downloadBackground(BackgroundItemGroup group, int indexInGroup, FrameCallback downloadListener) {
        // The state is marked DOWNLOADING and the listener is told the guid before the download
        // starts, so the listener knows which item later progress calls refer to.
        group.setDownloadState(DownloadState.DOWNLOADING);
        if (downloadListener != null) {
            downloadListener.onTextChosen(group.getGuid());
        }

        // Two callbacks are passed: one for progress and failure, and one for the copy result,
        // which sets DOWNLOADED or UN_DOWNLOAD.
        AssetDownloader.getInstance().downloadBackgroundGroup(this, group,
                indexInGroup,
                new BackgroundDownloadCallback(downloadListener, this, group),
                new BackgroundUnlockCallback(downloadListener, this, group));
    }

    /**
     * Fonts use one inline callback, so success is handled here, unlike groups, whose success goes
     * through the unlock callback.
     */
    public final void downloadFont(FontDataItem fontItem, int indexInGroup, FrameCallback downloadListener) {
        fontItem.setDownloadState(DownloadState.DOWNLOADING);
        if (downloadListener != null) {
            downloadListener.onTextChosen(fontItem.getGuid());
        }
        AssetDownloader.getInstance().downloadFont(this, fontItem, new AssetDownloader.AssetDownloadCallback() {
            @Override
            public void onProgress(int percentage) {
                if (downloadListener != null) {
                    downloadListener.onIndexSelected(percentage, fontItem.getGuid());
                }
            }

            @Override
            public void onSuccess() {
                // Success marks the font DOWNLOADED, passes its guid to AppPrefs.c, then calls
                // onToggled(true) on the listener if there is one.
                fontItem.setDownloadState(DownloadState.DOWNLOADED);
                com.facebook.internal.AppPrefs.c(fontItem.getGuid());
                if (downloadListener != null) {
                    downloadListener.onToggled(true);
                }
            }

            @Override
            public void onFailure() {
                // A failure resets the font to UN_DOWNLOAD so it can be tried again, and shows the
                // shared failure toast.
                fontItem.setDownloadState(DownloadState.UN_DOWNLOAD);
                DataHelper.showDownloadFailedToast(StoreCenterActivity.this);
            }
        });
    }

    /**
     * Same sequence as downloadBackground, with the sticker callbacks; the activity is passed so
     * their toasts have a context.
     */
    public final void downloadSticker(StickerItemGroup group, int indexInGroup, FrameCallback downloadListener) {
        group.setDownloadState(DownloadState.DOWNLOADING);
        if (downloadListener != null) {
            downloadListener.onTextChosen(group.getGuid());
        }
        AssetDownloader.getInstance().downloadStickerGroup(this, group, indexInGroup,
                new StickerDownloadCallback(downloadListener, this, group),
                new StickerUnlockCallback(downloadListener, this, group));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProStatus(ShareMessageEvent event) {
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            // The pages are notified only once the pager has this adapter. Each page in fragments
            // that implements ProStatusListener is notified, visible or not.
            if (adapter instanceof StoreCenterPagerAdapter) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ProStatusListener) {
                        ((ProStatusListener) fragment).onProStatusChanged();
                    }
                }
            }
        }
    }

    /**
     * Lowercase tab keys used only by the switch in onRewardEarned.
     */
    public enum SelectedTab {
        sticker,
        font,
        background,
    }

    /**
     * Serves the page list built in initViews2 instead of creating fragments, so getItem returns
     * those instances.
     */
    public final class StoreCenterPagerAdapter extends FragmentStatePagerAdapter {

        public StoreCenterPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // The page count follows fragments, and tabItems has the same size because initViews2
            // adds to both lists together.
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabItems.get(position).getLabel();
        }

        @Nullable
        @Override
        public final Parcelable saveState() {
            // Returning null means this adapter saves no page state with the activity.
            return null;
        }

    }

    /**
     * Implemented by pages that refresh their lock or pro display when updateProStatus runs.
     */
    public interface ProStatusListener {

        void onProStatusChanged();

    }

}
