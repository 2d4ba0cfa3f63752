/*
 * Runs the app's home screen. It wires the feature tiles, the banner list and the feed list. At
 * startup it picks which one-off page or dialog to show, routes launch and notification intents
 * and shared images to feature screens, and drives the pro-promotion banner with its countdown
 * timers. Banner lists reach it from the presenter through onBannerDataLoaded and
 * onBannerDataChanged, and EventBus subscribers react to asset-copy, resource, refresh and upgrade
 * events. Most state lives in the "main" SharedPreferences file, read both directly and through
 * DataHelper.mainPrefs; keys such as launch_times, has_shown_collage_policy_dialog and
 * photo_save_success_last link onCreate, onResume and the click handlers.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.common.appupdate.UpdateController;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.draft.ui.DraftListActivity;
import com.welvelix.photoeditor.layout.manager.LayoutState;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.model.StoreUseType;
import com.welvelix.photoeditor.main.ui.presenter.MainPresenter;
import com.welvelix.photoeditor.more.customerback.bean.PushResourceBean;
import com.welvelix.photoeditor.more.customerback.ui.activity.CustomerBackCommonActivity;
import com.welvelix.photoeditor.more.customerback.ui.activity.PushResourceActivity;
import com.welvelix.photoeditor.more.customerback.ui.activity.PushUpgradeActivity;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;
import com.welvelix.photoeditor.toolbar.ui.activity.ToolbarSettingActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import ads.max.ManagedCallback;
import ads.max.CallbackActionAdapter;
import app.poster.MainBannerAdapter;
import app.poster.RecommendFeedsAdapter;
import analytics.Analytics;
import app.developer.testing.AssetBanner;
import app.billing.LicenseChecker;
import app.billing.PurchaseController;
import app.ads.CallbackAdapter;
import app.ads.MultiCallback;
import app.ads.ActionDispatcher;
import app.core.AppGlobals;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.customerback.CustomerBackConfigLoader;
import app.model.StatusInfo;
import app.model.UpgradeItem;
import app.dialog3.RateFeedbackDialog;
import app.dialog3.SubscribeSuccessDialog;
import display.DensityUtil;
import app.purchase.EntryLauncher;
import app.purchase.ShortcutHelper;
import app.purchase.TrialChecker;
import app.events.BannerUpdateEvent;
import app.events.CopyFinishedEvent;
import app.events.RefreshEvent;
import app.events.ResourceUpdateEvent;
import app.festival.CountdownTask;
import app.festival.CountdownTimer;
import app.festival.FestivalUtils;
import app.festival.model.MainItemWrapper;
import app.helper.DataHelper;
import image.ImageLoader;
import app.layout.LayoutManager;
import app.layout.StartEditHelper;
import app.asset.task.LocalLayoutTask;
import app.license.LicenseManager;
import app.license.LicenseHolder;
import app.license2.LicenseCheckActivityHelper;
import app.util2.LocaleHelper;
import contract.MainContract;
import contract.MainView;
import mvp.RequiresPresenter;
import notification.NotificationHelper;
import permissionutils.PermissionUtils;
import photos.PhotoPermissions;
import ads.CollagePolicyDialog;
import promotion.PromotionCountdown;
import promotion.PromotionCountdownTask;
import app.events.ProUpgradedEvent;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigInstance;
import resource.ResourceObserver;
import resource.ResourceObserverManager;
import ads.interstitial.RewardUnlockActivity;
import app.serversource.ServerResourceManager;
import tag.TagDataController;
import app.ads2.ActionRunnable;
import app.events.EditUpdateEvent;
import app.events.GalleryUpdateEvent;
import app.events.LayoutUpdateEvent;
import app.events.PosterUpdateEvent;
import app.events.ScrapbookUpdateEvent;
import app.events.SpliceUpdateEvent;
import app.events.TemplatesUpdateEvent;
import app.analytics.Tracker;
import app.ui.dialog.ProUpgradeDialog;
import app.ui.dialog.RemoveAdsDialog;
import app.util.AnimatorUtils;
import app.util.AssetsUtils;
import app.util.MediaUtils;
import app.util.TimeUtils;
import app.utils.AppUtils;
import utils.CustomTabsConnection;
import utils.CustomTabsManager;
import mellalio.VoteBeginDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home activity bound to MainPresenter by the annotation. It receives the CollagePolicyDialog
 * confirmation through onConfirm and the subscribe-success callback through onConfirmed.
 */
@RequiresPresenter(MainPresenter.class)
public class MainActivity extends RewardUnlockActivity<MainContract> implements MainView,
        View.OnClickListener,
        CollagePolicyDialog.Callback,
        SubscribeSuccessDialog.SuccessCallback {

    public static final Logger2 LOG = Logger2.forClass(MainActivity.class);

    /**
     * Countdown for the regular promotion banner, created by startPromotionCountdown. Every place
     * that stops it checks cancelled first, so its timer is cancelled at most once, and then drops
     * the reference. A new instance is built each time rather than restarting the old one.
     */
    public PromotionCountdown promotionCountdown;
    /**
     * Countdown for the festival banner, built in refreshBannerVisibility with the time left until
     * the festival ends. refreshBannerVisibility, the banner close and subscribe taps, and
     * onDestroy all cancel it and set it to null.
     */
    public CountdownTimer bannerCountdown;
    /**
     * The promotion banner views are looked up in onCreate and are marked nullable, so every use
     * below checks for null before touching them.
     */
    @Nullable
    public View proPromotionBanner;
    @Nullable
    public AppCompatImageView proPromotionBannerIcon;
    @Nullable
    public AppCompatTextView proPromotionBannerTime;
    @Nullable
    public AppCompatTextView proPromotionBannerDiscount;
    /**
     * Covers the home screen while shared images are handed to the editor, since handleIntent
     * makes it visible. A RefreshEvent hides it again.
     */
    public View whiteMaskView;
    /**
     * Store-tab badge. onResume shows it until a store tap writes false under
     * shown_main_page_store_small_circle.
     */
    public View storeRedCircle;
    /**
     * Result of handleIntent for the launch intent in onCreate. When true, onCreate skips the
     * startup popup chain and the home-screen shortcut request.
     */
    public boolean intentHandled = false;

    /**
     * Festival info stored by refreshBannerVisibility when festivals are enabled and the show
     * interval has passed. The banner close tap reads it to decide whether that close counts
     * toward the close limit.
     */
    public MainItemWrapper promotionBannerData;

    /**
     * Sliding light over the banner, replaced by each startBannerAnimation call and paused and
     * cancelled in onDestroy.
     */
    public ObjectAnimator bannerLightAnimator;
    public View homeProView;
    public View bannerLightView;

    /**
     * Created in onCreate around the shared LicenseManager. onStart registers it on EventBus and
     * onStop unregisters it, so it gets events only between those two calls.
     */
    public LicenseCheckActivityHelper lifecycleListener;
    public RecommendFeedsAdapter feedAdapter;
    public MainBannerAdapter bannerAdapter;
    /**
     * Non-null only after registerMediaObserver found photo permission granted. onStart retries
     * registration while it is still null, and onDestroy unregisters it.
     */
    public ContentObserver mediaObserver;

    /**
     * Holds the same list instance that showBannerData gives to bannerAdapter; it is not a
     * separate copy.
     */
    public List<AssetBanner> bannerDataList = new ArrayList<>();

    /**
     * Hidden in onCreate. From the second launch on, onResume puts a placeholder in it and
     * requests a native ad for non-pro users.
     */
    public ViewGroup adsMainPageCardContainer;
    /**
     * Handle for the home-page native ad. Non-null means a load was already requested, so onResume
     * does not request another. onDestroy releases it.
     */
    public AdManager.NativeAdHandle nativeAdHolder;

    /**
     * Called after the user confirms CollagePolicyDialog. startIfNeeded returns whether it started
     * ProPromotionActivity, and the banner is refreshed here only when it did not.
     */
    @Override
    public final void onConfirm() {
        if (!ProPromotionActivity.startIfNeeded(this)) {
            refreshBannerVisibility();
        }
    }

    /**
     * Asks the presenter to reload server banners, on the main thread, each time a
     * BannerUpdateEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bannerDataUpdate(BannerUpdateEvent event) {
        getPresenter().loadServerBanners();
    }

    /**
     * Sticky, so a CopyFinishedEvent posted before onCreate registered this activity is still
     * delivered. It loads the copied layouts through a LocalLayoutTask on the AsyncTask executors,
     * with a LayoutManager-bound listener. Removing the sticky event afterwards stops a later
     * registration, such as a recreated activity, from loading them a second time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loadLocalResource(CopyFinishedEvent event) {
        LOG.debug("==> local file copy completed");
        LayoutManager layoutManager = LayoutManager.getInstance();
        LocalLayoutTask localLayoutTask = new LocalLayoutTask();
        localLayoutTask.listener = new androidx.core.view.inputmethod.SharedCallback(layoutManager, 19);
        AsyncTaskExecutors.execute(localLayoutTask, new Void[0]);

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Sticky like loadLocalResource. It runs the same MainActivityCallbacks task that onCreate
     * starts, on its own new single-thread executor, and then removes the event so it is handled
     * once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateResourceInfo(ResourceUpdateEvent event) {
        LOG.debug("==> update poster resources");

        MainActivityCallbacks callbacks = new MainActivityCallbacks(this);
        Executors.newSingleThreadExecutor().execute(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(callbacks, 21));

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Ends the masking that handleIntent starts for shared images. It does nothing when the mask
     * is missing or already hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideWhiteMaskIfNeed(RefreshEvent event) {
        if (whiteMaskView != null && whiteMaskView.getVisibility() == View.VISIBLE) {
            whiteMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * On a ProUpgradedEvent the banner is re-evaluated, which hides it once pro is active. 500 ms
     * later PermissionRequestRunnable runs with argument 1; onActivityResult posts the same
     * runnable with argument 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProPromotionPageDismiss(ProUpgradedEvent event) {
        refreshBannerVisibility();
        new Handler().postDelayed(new PermissionRequestRunnable(this, 1), 500L);
    }

    /**
     * Elapsed-realtime of the back press that last showed the "press again" toast. It is used only
     * when remote config turns the exit dialog off.
     */
    public long lastBackPressTime = 0;

    /**
     * Exit dialog opened by onBackPressed. The exit_reminder_type argument picks the image, texts
     * and analytics label of a recommended feature. Non-pro users also get a native ad card when
     * one can be shown, and a remove-ads row.
     */
    public static class ExitReminderDialogFragment extends ThinkDialogFragment<MainActivity> {

        public static final int REMINDER_TYPE_NONE;

        public TextView titleText;
        public ImageView iconView;
        public TextView detailsText;

        /**
         * Handle for this dialog's own native ad. It is set only when the ad card is shown and is
         * released in onDestroy.
         */
        public AdManager.NativeAdHandle nativeAdHolder;

        static {
            REMINDER_TYPE_NONE = 0;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_exit_reminder, null);

            CardView cardContainer = view.findViewById(R.id.cv_ad);
            boolean isPro = TrialChecker.getInstance(getActivity()).isProActive();
            boolean loaded = AdManager.getInstance().shouldShowAd(AdType.Native, "N_AppExitDialogCard");
            // The ad card stays only for non-pro users when the ad manager reports that an ad can
            // be shown for the N_AppExitDialogCard placement. Otherwise the card is hidden and
            // nativeAdHolder stays null.
            if (isPro || !loaded) {
                cardContainer.setVisibility(View.GONE);
            } else {
                LinearLayout adContainer = view.findViewById(R.id.ll_ad_container);
                nativeAdHolder = AdManager.getInstance().loadNativeAd(new ManagedCallback(13, this, adContainer));
            }

            iconView = view.findViewById(R.id.iv_image);
            // Default image, kept when there are no arguments or the type matches no case below.
            iconView.setImageResource(R.drawable.ic_launcher_big);

            TextView confirmText = view.findViewById(R.id.btn_exit);
            TextView cancelText = view.findViewById(R.id.btn_later);
            titleText = view.findViewById(R.id.tv_warning_details_title);
            detailsText = view.findViewById(R.id.tv_warning_details);
            BaseBundle args = getArguments();
            // Without arguments the layout's own texts stay and neither button gets a click
            // listener.
            if (args != null) {
                int type = args.getInt("exit_reminder_type");
                // Each known type sends Show_FunctionRecommend_AppExit with its feature label and
                // swaps the image, title and details. onBackPressed passes only 1, 2 or 4, though
                // 3 is accepted here too. Case 4 has no break and runs into default, which only
                // breaks.
                switch (type) {
                    case 1:
                        Analytics.getInstance().sendEvent("Show_FunctionRecommend_AppExit", Analytics.AnalyticsParams.create("Poster"));
                        iconView.setImageResource(R.drawable.img_exit_poster);
                        titleText.setText(R.string.exit_poster);
                        detailsText.setText(R.string.exit_poster_info);
                        break;
                    case 2:
                        Analytics.getInstance().sendEvent("Show_FunctionRecommend_AppExit", Analytics.AnalyticsParams.create("Cutout"));
                        iconView.setImageResource(R.drawable.img_exit_cutout);
                        titleText.setText(R.string.exit_cutout);
                        detailsText.setText(R.string.exit_cutout_info);
                        break;
                    case 3:
                        Analytics.getInstance().sendEvent("Show_FunctionRecommend_AppExit", Analytics.AnalyticsParams.create("Similar_Clean_up"));
                        iconView.setImageResource(R.drawable.img_exit_similar_clean_up);
                        titleText.setText(R.string.exit_similar_clean_up);
                        detailsText.setText(R.string.exit_similar_clean_up_info);
                        break;
                    case 4:
                        Analytics.getInstance().sendEvent("Show_FunctionRecommend_AppExit", Analytics.AnalyticsParams.create("LongImageCollage"));
                        iconView.setImageResource(R.drawable.img_exit_splice);
                        titleText.setText(R.string.exit_long_photo);
                        detailsText.setText(R.string.exit_long_photo_info);
                    default:
                        break;
                }
                // The later button is relabelled with the try-now text. Both buttons then get a
                // listener built with the same reminder type.
                cancelText.setText(getString(R.string.exit_try_now));
                cancelText.setOnClickListener(new ExitAppClickListener(this, type));
                confirmText.setOnClickListener(new ConfirmExitClickListener(this, type));
            }
            return view;
        }

        @Override
        public void onDestroy() {
            // Releases the dialog's native ad, if one was requested, before the fragment is
            // destroyed.
            if (nativeAdHolder != null) {
                nativeAdHolder.destroy();
            }
            super.onDestroy();
        }

        /**
         * Sizes the window after super.onStart, when the dialog exists. The width is 85% of the
         * screen width, for example 0.85 × 1080 px = 918 px, with wrap-content height and a
         * transparent window background.
         */
        @Override
        public void onStart() {
            super.onStart();

            Dialog dialog = getDialog();
            FragmentActivity activity = getActivity();
            if (dialog != null && activity != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
        }

        /**
         * Shows the remove-ads row only for non-pro users and wires it to MultiActionClickListener
         * with code 0. When the fragment has no activity it returns early, so the row keeps its
         * layout state and gets no listener.
         */
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            // Remove Ads
            View removeAdsLayout = view.findViewById(R.id.ll_exit_reminder_remove_ads_container);
            boolean isPro = TrialChecker.getInstance(activity).isProActive();
            if (isPro) {
                removeAdsLayout.setVisibility(View.GONE);
            } else {
                removeAdsLayout.setVisibility(View.VISIBLE);
                removeAdsLayout.setOnClickListener(new MultiActionClickListener(0, this, activity));
            }
        }
    }

    /**
     * Working lists for onBackPressed: every candidate reminder type, the types already used
     * according to preferences, and the types left to recommend. As fields they keep their
     * contents between back presses. onBackPressed adds the candidates again on each press, and
     * its distinct() passes fold those repeats away.
     */
    public List<Integer> allReminderTypes = new ArrayList<>();
    public List<Integer> usedReminderTypes = new ArrayList<>();
    public List<Integer> remainingReminderTypes = new ArrayList<>();

    /**
     * With app_ExitConfirmDialogEnabled (default true) the back key opens the exit reminder dialog
     * instead of leaving. Otherwise a second press within 3 s finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        Analytics.getInstance().sendEvent("CLK_ExitApp", null);

        // check by remote config
        boolean booleanWithDefault = RemoteConfigInstance.getInstance().getBoolean
                ("app_ExitConfirmDialogEnabled", true);
        if (booleanWithDefault) {
            // Skips everything when an exit dialog with this tag is already attached, so repeated
            // presses do not stack dialogs.
            if (getSupportFragmentManager().findFragmentByTag("ExitConfirmAndReminderDialogFragment") == null) {
                allReminderTypes.add(1);
                allReminderTypes.add(2);
                allReminderTypes.add(4);
                // Each is_*_used flag in the main preferences moves its type into
                // usedReminderTypes: 1 for poster, 2 for cutout and 4 for long photo. A missing
                // preferences object counts as unused.
                SharedPreferences pref = getSharedPreferences("main", Context.MODE_PRIVATE);
                if (pref != null && pref.getBoolean("is_poster_used", false)) {
                    usedReminderTypes.add(1);
                }
                SharedPreferences varPref = getSharedPreferences("main", Context.MODE_PRIVATE);
                if (varPref != null && varPref.getBoolean("is_cutout_used", false)) {
                    usedReminderTypes.add(2);
                }
                SharedPreferences varPref2 = getSharedPreferences("main", Context.MODE_PRIVATE);
                if (varPref2 != null && varPref2.getBoolean("is_long_photo_used", false)) {
                    usedReminderTypes.add(4);
                }
                // remainingReminderTypes first points at the same list as allReminderTypes, then
                // both are rebuilt by distinct() into separate lists. Removals from
                // remainingReminderTypes below therefore leave allReminderTypes unchanged while
                // the outer loop walks it.
                remainingReminderTypes = allReminderTypes;
                allReminderTypes = remainingReminderTypes.stream().distinct().collect(Collectors.toList());
                remainingReminderTypes = remainingReminderTypes.stream().distinct().collect(Collectors.toList());
                usedReminderTypes = usedReminderTypes.stream().distinct().collect(Collectors.toList());
                // Recommend only the features that have not been used yet
                for (int i = 0; i < allReminderTypes.size(); ++i) {
                    // Example: with poster and cutout used, all = [1, 2, 4] and used = [1, 2], so
                    // remaining ends as [4] and the long-photo reminder is offered.
                    for (int j = 0; j < usedReminderTypes.size(); ++j) {
                        if (Objects.equals(allReminderTypes.get(i), usedReminderTypes.get(j))) {
                            // get(i) returns an Integer, so this calls remove(Object) and deletes
                            // by value, not by index.
                            remainingReminderTypes.remove(allReminderTypes.get(i));
                        }
                    }
                }
                // All features used: start over
                if (remainingReminderTypes.size() == 0) {
                    // Clearing the three flags restarts the cycle. With all = [1, 2, 4] and every
                    // feature used, remaining becomes all again, usedReminderTypes is emptied in
                    // place, and type 1, the poster reminder, comes first.
                    SharedPrefs mainPrefs = DataHelper.mainPrefs;
                    mainPrefs.putBoolean(this, "is_poster_used", false);
                    mainPrefs.putBoolean(this, "is_cutout_used", false);
                    mainPrefs.putBoolean(this, "is_long_photo_used", false);
                    remainingReminderTypes = allReminderTypes;
                    usedReminderTypes.removeAll(usedReminderTypes);
                }
                // The first remaining type is offered, so the order follows allReminderTypes:
                // poster before cutout before long photo.
                int num = remainingReminderTypes.get(0);
                ExitReminderDialogFragment dialogFragment = new ExitReminderDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("exit_reminder_type", num);
                dialogFragment.setCancelable(true);
                dialogFragment.setArguments(bundle);
                if (!dialogFragment.isAdded()) {
                    dialogFragment.showSafely(this, "ExitConfirmAndReminderDialogFragment");
                }
            }
        } else {
            // Example: a first press at elapsed 10,000 ms shows the toast and stores 10,000. A
            // second press at 12,500 ms is 2,500 ms later, within 3,000, so exit_app is logged and
            // the activity finishes. Since lastBackPressTime starts at 0, the first press shows
            // the toast whenever the device has been up longer than 3 s.
            if (SystemClock.elapsedRealtime() - lastBackPressTime <= 3000) {
                Analytics.getInstance().sendEvent("exit_app", null);
                finish();
                return;
            }
            Toast.makeText(this, R.string.th_toast_press_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Subscribe-success callback. refreshProState updates the pro entry points for the new state
     * and dismisses any attached reward gift dialog. The rate dialog follows when AppUtils allows
     * it.
     */
    @Override
    public final void onConfirmed() {
        refreshProState();

        if (AppUtils.shouldShowRateDialog(this)) {
            new RateFeedbackDialog().showSafely(this, "AppRateDialogFragment");
        }
    }

    /**
     * Only replaces the displayed banner list; no server load is triggered from here.
     */
    @Override
    public final void onBannerDataChanged(List<AssetBanner> list) {
        showBannerData(list);
    }

    /**
     * Shows the local banners first, then asks the presenter for server banners, so the list is
     * filled before the network answer arrives.
     */
    @Override
    public final void onBannerDataLoaded(List<AssetBanner> list) {
        showBannerData(list);
        getPresenter().loadServerBanners();
    }

    /**
     * Left empty; all view lookup and wiring happens in onCreate.
     */
    @Override
    public final void initViews() {
    }

    /**
     * Reports white to the base activity. onCreate separately draws its own #F9F8F8 view behind a
     * transparent status bar.
     */
    @ColorInt
    @Override
    public final int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Order matters here. EventBus registration comes right after setContentView, so sticky copy
     * and resource events reach their handlers. launch_times is read before it is incremented. The
     * startup popup chain reads photo_save_success_last before the end of the method clears it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        EventBus.getDefault().register(this);

        // Update status bar color
        int statusBarColor = Color.parseColor("#F9F8F8");
        Window window = getWindow();
        // The status bar turns transparent and the layout extends under it through LAYOUT_STABLE
        // and LAYOUT_FULLSCREEN. A plain view the height of the status bar, painted #F9F8F8, then
        // supplies the color behind the status icons.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiVisibility = window.getDecorView().getSystemUiVisibility();
        window.getDecorView().setSystemUiVisibility(uiVisibility
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Use DecorView to draw bg color
        ViewGroup contentView = window.findViewById(android.R.id.content);
        // The tag lets a second pass find and reuse the existing bar view instead of adding
        // another one to the content frame.
        String statusBarViewTag = "TAG_STATUS_BAR";
        View statusBarView = contentView.findViewWithTag(statusBarViewTag);
        if (statusBarView != null) {
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(statusBarColor);
        } else {
            Context context = window.getContext();
            statusBarView = new View(context);
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.blankj.utilcode.util.BarUtils.getStatusBarHeight()));
            statusBarView.setBackgroundColor(statusBarColor);
            statusBarView.setTag(statusBarViewTag);
            contentView.addView(statusBarView);
        }

        // Asset copying starts only when no copy is running and copy_assets_data_finish is not yet
        // true; a missing preferences object counts as not finished. The CopyFinishedEvent
        // subscriber loads layouts from the copied files.
        if (!AssetsUtils.getInstance().copying) {
            SharedPreferences copyPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean copy = copyPrefs == null || !copyPrefs.getBoolean("copy_assets_data_finish", false);
            if (copy) {
                LOG.debug("==> mainActivity==>start copy local resource");
                AssetsUtils.getInstance().startCopyAssets();
            }
        }

        // launchTimes is the count before this launch; on a fresh start it is written back plus
        // one further down. On the very first launch it is 0, so loadLayouts is skipped here.
        int launchTimes = 0;
        SharedPreferences launchPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        if (launchPrefs != null) {
            launchTimes = launchPrefs.getInt("launch_times", 0);
        }
        if (launchTimes > 0) {
            LayoutManager.getInstance().loadLayouts();
        }
        // Runs only on a fresh start, not when the activity is recreated with saved state: tag
        // data, the update check, retention reporting, intent handling and the launch counter. On
        // recreation the tag list comes back through onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            TagDataController.getInstance().loadTagData(null);

            // Check version update
            UpdateController updateController = UpdateController.getInstance();
            if (!isFinishing()) {
                // UpdateController must be set up elsewhere before the first fresh start. Without
                // its callback this throws IllegalStateException and creation fails.
                if (updateController.updateCallback == null) {
                    throw new IllegalStateException("Not inited");
                }
                Context applicationContext = getApplicationContext();
                Logger2 updateLog = UpdateController.LOG;
                updateLog.debug("Check new version. Current version: 2667");
                UpdateController.VersionInfo versionInfo;
                // Version info is built only when remote config is ready and has a com_AppUpdate
                // object. Otherwise versionInfo is null and no update check runs on this start.
                if (RemoteConfigInstance.getInstance().ready) {
                    versionInfo = new UpdateController.VersionInfo();
                    ConfigObject updateData = RemoteConfigInstance.getInstance()
                            .getConfigObjectForKey(new com.google.android.play.core.assetpacks.j0_2("com_AppUpdate"));
                    updateLog.debug("Update data: " + updateData);
                    if (updateData != null) {
                        versionInfo.versionCode = updateData.getLong("LatestVersionCode");
                        versionInfo.versionName = updateData.getStringWithDefault("LatestVersionName", null);
                        versionInfo.minAndroidVersionCode = updateData.getLong("LatestVersionMinAndroidVersionCode");
                        versionInfo.backKeyExitEnabled = updateData.getBoolean("BackKeyExitEnabled", false);
                        // Descriptions fall back from language_COUNTRY to language to the bare
                        // key. For a pt-BR locale the keys tried are
                        // LatestVersionDescription_pt_BR, then LatestVersionDescription_pt, then
                        // LatestVersionDescription.
                        Locale locale = LocaleHelper.getLocale();
                        if (locale != null) {
                            versionInfo.descriptions = UpdateController.getStringArray(updateData,
                                    "LatestVersionDescription_" + locale.getLanguage().toLowerCase() + "_"
                                            + locale.getCountry().toUpperCase());
                            if (versionInfo.descriptions == null) {
                                versionInfo.descriptions = UpdateController.getStringArray(updateData,
                                        "LatestVersionDescription_" + locale.getLanguage().toLowerCase());
                            }
                        }
                        if (versionInfo.descriptions == null) {
                            versionInfo.descriptions = UpdateController.getStringArray(updateData, "LatestVersionDescription");
                        }
                        // Each description line is trimmed in place, so the array read from config
                        // is changed directly.
                        String[] descriptions = versionInfo.descriptions;
                        if (descriptions != null && descriptions.length > 0) {
                            for (int i = 0; i < versionInfo.descriptions.length; i++) {
                                versionInfo.descriptions[i] = versionInfo.descriptions[i].trim();
                            }
                        }
                        // Mode names match ignoring case. A missing or unknown name falls back to
                        // OpenUrl, the same as an explicit OpenUrl.
                        String updateModeName = updateData.getStringWithDefault("LatestVersionUpdateMode", null);
                        UpdateController.UpdateMode openUrlMode = UpdateController.UpdateMode.OpenUrl;
                        if (openUrlMode.getName().equalsIgnoreCase(updateModeName)) {
                            versionInfo.updateMode = openUrlMode;
                        } else {
                            UpdateController.UpdateMode inAppUpdateMode = UpdateController.UpdateMode.InAppUpdate;
                            if (inAppUpdateMode.getName().equalsIgnoreCase(updateModeName)) {
                                versionInfo.updateMode = inAppUpdateMode;
                            } else {
                                versionInfo.updateMode = openUrlMode;
                            }
                        }
                        versionInfo.openUrl = updateData.getStringWithDefault("LatestVersionOpenUrl", null);
                        // The minimum skippable code may come as any Number or as a numeric
                        // string. 12 and 12.0 both give 12, "12.7" is truncated to 12, and a
                        // non-numeric string or missing value ends up as 0.
                        Object minSkippableValue = updateData.resolver.getValue("LatestVersionMinSkippableVersionCode", updateData.json);
                        Integer minSkippableVersionCode;
                        if (minSkippableValue instanceof Integer) {
                            minSkippableVersionCode = (Integer) minSkippableValue;
                        } else if (minSkippableValue instanceof Number) {
                            minSkippableVersionCode = ((Number) minSkippableValue).intValue();
                        } else if (minSkippableValue instanceof String) {
                            try {
                                minSkippableVersionCode = (int) Double.parseDouble((String) minSkippableValue);
                            } catch (NumberFormatException e) {
                                minSkippableVersionCode = null;
                            }
                        } else {
                            minSkippableVersionCode = null;
                        }
                        versionInfo.minSkippableVersionCode = minSkippableVersionCode != null ? minSkippableVersionCode : 0;
                        // ShowNextTime and Daily are the defaults when these keys are absent.
                        versionInfo.unskippableMode = updateData.getStringWithDefault("LatestVersionUnskippableMode", "ShowNextTime");
                        versionInfo.imageUrl = updateData.getStringWithDefault("LatestVersionImageUrl", null);
                        versionInfo.frequencyMode = updateData.getStringWithDefault("LatestVersionFrequencyMode", "Daily");
                        versionInfo.updateByGpForeground = updateData.getBoolean("UpdateByGPForeground", false);
                        // The title uses the same locale fallback as the descriptions:
                        // language_COUNTRY, then language, then the bare LatestVersionTitle key.
                        if (locale != null) {
                            versionInfo.title = updateData.getStringWithDefault("LatestVersionTitle_" + locale.getLanguage().toLowerCase()
                                    + "_" + locale.getCountry().toUpperCase(), null);
                            if (versionInfo.title == null) {
                                versionInfo.title = updateData.getStringWithDefault("LatestVersionTitle_" + locale.getLanguage().toLowerCase(), null);
                            }
                        }
                        if (versionInfo.title == null) {
                            versionInfo.title = updateData.getStringWithDefault("LatestVersionTitle", null);
                        }
                        // ForceUpdate with no positive minimum skippable code is only logged as an
                        // error, and versionInfo is still used afterwards.
                        if ("ForceUpdate".equalsIgnoreCase(versionInfo.unskippableMode) && versionInfo.minSkippableVersionCode <= 0L) {
                            UpdateController.LOG.error("LatestVersionUnskippableMode ForceUpdate can not work without LatestVersionUnskippableMode",
                                    null);
                        }
                        UpdateController.LOG.debug(versionInfo.toString());
                    } else {
                        versionInfo = null;
                    }
                } else {
                    versionInfo = null;
                }
                if (versionInfo != null) {
                    // When the remote minimum is greater than the 2667 constant compared here, no
                    // update handling happens.
                    if (2667 < versionInfo.minAndroidVersionCode) {
                        UpdateController.LOG.debug("Current support min android version code is " + versionInfo.minAndroidVersionCode
                                + ", skip check update.");
                    } else {
                        // Daily mode handles the info at most once per 24 h. It runs when no time
                        // was stored (<= 0), when more than 86,400,000 ms have passed, or when the
                        // gap is negative because the clock moved back, and it stores the new time
                        // afterwards. Example: a last check 25 h ago gives 90,000,000 >
                        // 86,400,000, so it runs. Launch mode, and any other value, handle it on
                        // every fresh start.
                        if ("Daily".equalsIgnoreCase(versionInfo.frequencyMode)) {
                            long lastCheckTime = updateController.prefs.getLong(-1L, applicationContext, "LastCheckTime");
                            long elapsed = System.currentTimeMillis() - lastCheckTime;
                            if (lastCheckTime <= 0L || elapsed > 86400000L || elapsed < 0L) {
                                updateController.handleVersionInfo(this, applicationContext, versionInfo);
                                updateController.prefs.putLong(System.currentTimeMillis(), applicationContext, "LastCheckTime");
                            }
                        } else if ("Launch".equalsIgnoreCase(versionInfo.frequencyMode)) {
                            updateController.handleVersionInfo(this, applicationContext, versionInfo);
                        } else {
                            updateController.handleVersionInfo(this, applicationContext, versionInfo);
                        }
                    }
                }
            }

            // Report retained user day 1
            SharedPrefs mainPrefs = DataHelper.mainPrefs;
            // The flag defaults to true. It is cleared either when retention_day_1 is sent or once
            // more than 172,800,000 ms (2 days) have passed since install, so the event is
            // considered only in the first two days.
            if (mainPrefs.getBoolean(this, "need_report_retention_day_1", true)) {
                if (System.currentTimeMillis() - DataHelper.getInstallTime(this) > 172800000L) {
                    mainPrefs.putBoolean(this, "need_report_retention_day_1", false);
                } else {
                    long installTime = DataHelper.getInstallTime(this);
                    long now = System.currentTimeMillis();
                    boolean isNextDay;
                    // Less than 28,800,000 ms (8 h) since install never counts as the next day.
                    // Past that, both times become whole-day indexes by integer division of their
                    // distance from a reference date, and the event fires when the indexes differ
                    // by exactly 1.
                    if (now - installTime >= 28800000L) {
                        // Compare calendar day indexes counted from a fixed reference date
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        // Calendar months are zero-based, so month 1 is February. set(year, month,
                        // date) keeps the current time of day, so day boundaries fall at this
                        // call's clock time rather than at midnight. Example: install at index
                        // 1000 and now at index 1001, 9 h apart, sends the event; 9 h within one
                        // index does not.
                        calendar.set(2021, 1, 1);
                        long referenceTime = calendar.getTimeInMillis();
                        isNextDay = (now - referenceTime) / 86400000L - (installTime - referenceTime) / 86400000L == 1L;
                    } else {
                        isNextDay = false;
                    }
                    if (isNextDay) {
                        Analytics.getInstance().sendEvent("retention_day_1", null);
                        mainPrefs.putBoolean(this, "need_report_retention_day_1", false);
                    }
                }
            }

            // handleIntent's result becomes intentHandled, which gates the popup chain and the
            // shortcut request below.
            if (getIntent() != null) {
                LOG.debug("intent ===> " + getIntent());
                intentHandled = handleIntent(getIntent());
            }

            // 每次启动都自增1次
            mainPrefs.putInt(this, launchTimes + 1, "launch_times");
        }

        // Vote/ProPromotion Page/CustomerBackPage
        if (!intentHandled) {
            // Startup popups form a priority chain that runs only when the launch intent was not
            // routed: the customer-back pages, then the vote dialog, then ProRalviLinActivity,
            // then the daily reward gift. Each later step is tried only when the earlier ones did
            // not apply.
            SharedPrefs mainPrefs = DataHelper.mainPrefs;
            boolean customerBackChecked = false;
            // Requires CollagePolicyDialog to have been shown on an earlier resume. Only then does
            // ProPromotionActivity.startIfNeeded run, as part of the condition. If it starts its
            // page, customerBackChecked stays false, so the vote and promotion steps below are
            // still evaluated.
            if (mainPrefs.getBoolean(this, "has_shown_collage_policy_dialog", false)
                    && !ProPromotionActivity.startIfNeeded(this)) {
                long now = System.currentTimeMillis();
                SharedPreferences varPref = getSharedPreferences("main", Context.MODE_PRIVATE);
                long lastShowCustomerBackPageTime = varPref == null ? 0L :
                        varPref.getLong("show_customer_back_page_time", 0L);
                // The gap comes from app_ShowCustomerBackPageInterval, one day by default. With no
                // stored time (0) it passes on the first eligible start.
                boolean passed = now - lastShowCustomerBackPageTime >
                        RemoteConfigInstance.getInstance().
                                getLong(86400000L, "app_ShowCustomerBackPageInterval");
                if (passed) {
                    boolean openCustomerBackUpgradeEnabled =
                            RemoteConfigInstance.getInstance().
                                    getBoolean("app_OpenCustomerBackUpgradeEnabled", false);

                    // 是否展示Pro页面（优惠）
                    if (openCustomerBackUpgradeEnabled) {
                        boolean showUpgradePage = false;
                        if (!TrialChecker.getInstance(this).isProActive()) {
                            UpgradeItem upgradeDiscount = CustomerBackConfigLoader.loadDiscountConfig(this);
                            // A missing discount, or one whose count is 0, disables the upgrade
                            // page.
                            if (upgradeDiscount != null && upgradeDiscount.count != 0) {
                                SharedPreferences upgradePref = getSharedPreferences("main", Context.MODE_PRIVATE);
                                String shownData = upgradePref == null ? null :
                                        upgradePref.getString("show_customer_back_upgrade_data", null);
                                // The stored value has the form id@times. Example: "summer@3"
                                // against discount id "SUMMER" with count 3 matches the id
                                // ignoring case and has reached the count, so the page is skipped;
                                // with count 5 it would show. A value without @ leaves
                                // showUpgradePage false, and no stored value means it is shown.
                                if (shownData != null) {
                                    String[] data = shownData.split("@");
                                    if (data.length > 1) {
                                        String shownId = data[0];
                                        int times = Integer.parseInt(data[1]);
                                        showUpgradePage = !(shownId.equalsIgnoreCase(upgradeDiscount.id)
                                                && times >= upgradeDiscount.count);
                                    }
                                } else {
                                    showUpgradePage = true;
                                }
                            }
                        }

                        // Request codes 16 and 32 are the ones onActivityResult checks for an OK
                        // result.
                        if (showUpgradePage) {
                            Intent startIntent = new Intent(this, PushUpgradeActivity.class);
                            startActivityForResult(startIntent, 16);
                        } else {
                            // When the upgrade page is not chosen, CustomerBackCommonActivity
                            // opens only if the selected resource is enabled, with its text passed
                            // as selected_id.
                            StatusInfo selection = CustomerBackConfigLoader.selectResource(this);
                            if (selection.enabled) {
                                Intent intent2 = new Intent(this, CustomerBackCommonActivity.class);
                                intent2.putExtra("selected_id", selection.text);
                                startActivityForResult(intent2, 32);
                            }
                        }
                    } else {
                        StatusInfo selection = CustomerBackConfigLoader.selectResource(this);
                        if (selection.enabled) {
                            Intent intent3 = new Intent(this, CustomerBackCommonActivity.class);
                            intent3.putExtra("selected_id", selection.text);
                            startActivityForResult(intent3, 32);
                        }
                    }
                    // The time is stored whenever the interval had passed, even if no page was
                    // started, so the next check waits a full interval again.
                    mainPrefs.putLong(System.currentTimeMillis(), this,
                            "show_customer_back_page_time");
                    customerBackChecked = true;
                }
            }
            // The vote dialog needs app_ShowVoteEnabled, launch_times of at least 2 (read after
            // this start's increment on a fresh start) and has_shown_vote_dialog still false.
            if (!customerBackChecked) {
                boolean showMellaLio;
                boolean openShowVote = RemoteConfigInstance.getInstance().
                        getBoolean("app_ShowVoteEnabled", false);
                if (openShowVote) {
                    SharedPreferences votePref = getSharedPreferences("main", Context.MODE_PRIVATE);
                    long launchTimes2 = votePref == null ? 0 : votePref.getInt("launch_times", 0);
                    SharedPreferences votePref2 = getSharedPreferences("main", Context.MODE_PRIVATE);
                    boolean hasShownMellaLio2 = votePref2 != null
                            && votePref2.getBoolean("has_shown_vote_dialog", false);
                    showMellaLio = launchTimes2 >= 2L && !hasShownMellaLio2;
                } else {
                    showMellaLio = false;
                }

                if (showMellaLio) {
                    new VoteBeginDialogFragment().showSafely(this, "VoteBeginDialogFragment");
                } else {
                    // ProRalviLinActivity is considered only for non-pro users whose previous
                    // session ended with a save (photo_save_success_last, cleared at the end of
                    // onCreate), who have saved before and who have not set pro_sub_never_show.
                    boolean showProPromotePage;
                    if (!TrialChecker.getInstance(this).isProActive()
                            && mainPrefs.getBoolean(this, "photo_save_success_last", false)
                            && !mainPrefs.getBoolean(this, "pro_sub_never_show", false)
                            && mainPrefs.getBoolean(this, "photo_save_success", false)) {
                        long launchTimes2 = mainPrefs.getInt(this, 0, "launch_times");
                        int proSubShowCount = mainPrefs.getInt(this, 0, "pro_sub_show_count");
                        // Example: count 0 always shows, either through the else branch or because
                        // the stored time is 0 and the day gap is huge. Count 2 with the last
                        // showing 3 days ago gives 3 >= 2 and shows. Count 4 is above 3 and never
                        // shows again. Math.abs also counts a stored time in the future as a gap.
                        if (proSubShowCount != 0 || launchTimes2 <= 2L) {
                            long subShowTime = mainPrefs.getLong(0L, this, "pro_sub_show_time");
                            showProPromotePage = !(proSubShowCount > 3
                                    || Math.abs(subShowTime - System.currentTimeMillis()) / 86400000L < 2L);
                        } else {
                            showProPromotePage = true;
                        }
                    } else {
                        showProPromotePage = false;
                    }

                    // Each showing raises pro_sub_show_count and stores the time, which the check
                    // above reads on later starts.
                    if (showProPromotePage) {
                        ProRalviLinActivity.start(this, "auto_show");
                        mainPrefs.putInt(this, mainPrefs.getInt(this, 0, "pro_sub_show_count") + 1, "pro_sub_show_count");
                        mainPrefs.putLong(System.currentTimeMillis(), this, "pro_sub_show_time");
                        Analytics.getInstance().sendEvent("shown_pro_sub", null);
                    } else if (!TrialChecker.getInstance(this).isProActive()
                            && mainPrefs.getInt(this, 0, "launch_times") > 1
                            && !TimeUtils.isSameDay(mainPrefs.getLong(0L, this, "main_page_rewarded_video_ad_show_time"),
                            System.currentTimeMillis())) {
                        // 展示奖励广告
                        mainPrefs.putLong(System.currentTimeMillis(), this, "main_page_rewarded_video_ad_show_time");

                        // The show time was stored before this remote flag is read, so the
                        // once-per-day slot is used up even when the gift dialog is turned off.
                        // This branch needs a non-pro user, launch_times above 1 and no earlier
                        // showing on the same day.
                        boolean openShowMainPageWatchRewardDialogEnabled =
                                RemoteConfigInstance.getInstance().getBoolean(
                                        "app_ShowMainPageWatchRewardDialogEnabled", false);
                        if (openShowMainPageWatchRewardDialogEnabled) {
                            boolean rewardAlwaysShowDialog =
                                    RemoteConfigInstance.getInstance().getBoolean(
                                            "app_RewardedAdsAlwaysShowDialog", true);
                            // With app_RewardedAdsAlwaysShowDialog (default true), a
                            // non-cancelable gift dialog is assigned to giftDialog and shown under
                            // the tag that refreshProState looks up. Otherwise the rewarded ad
                            // starts directly with the main_page_reward type.
                            if (rewardAlwaysShowDialog) {
                                Analytics.getInstance().sendEvent("show_main_gift", null);
                                RewardUnlockActivity
                                        .RewardGiftDialog rewardGiftDialog = new
                                        RewardUnlockActivity.RewardGiftDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "main_page_reward");
                                rewardGiftDialog.setArguments(bundle);
                                rewardGiftDialog.setCancelable(false);
                                giftDialog = rewardGiftDialog;
                                Bundle args = new Bundle();
                                args.putString("type", "main_page_reward");
                                giftDialog.setArguments(args);
                                giftDialog.showSafely(this, "AskUserToViewRewardVideoDialogFragment");

                                HashMap<String, Object> unlockParams = new HashMap<>();
                                unlockParams.put("type", "main_page_reward");
                                Analytics.getInstance().sendEvent("show_unlock_for_normal", unlockParams);
                            } else {
                                showRewardAd("main_page_reward", null);
                            }
                        }
                        // Sent whenever the reward branch is reached, whether or not anything was
                        // shown.
                        Analytics.getInstance().sendEvent("auto_show_return_gift", null);
                    }
                }
            }
        }

        // Albums are queried only when photo permission is already granted; registerMediaObserver
        // applies the same check before it watches for changes.
        if (PermissionUtils.hasPermissions(this, PhotoPermissions.getPermissions())) {
            LOG.debug("==> query permission granted");
            AlbumModel.getInstance().queryAlbums(null);
        }

        registerMediaObserver();

        homeProView = findViewById(R.id.iv_home_pro);

        adsMainPageCardContainer = findViewById(R.id.ads_main_page_card_container);
        // The ad card starts hidden; onResume handles it from the second launch on.
        adsMainPageCardContainer.setVisibility(View.GONE);

        View layoutFeatureContainer = findViewById(R.id.view_layout_container);
        View editFeatureContainer = findViewById(R.id.view_edit_container);
        View surfaceFeatureContainer = findViewById(R.id.view_scrapbook_container);
        View posterFeatureContainer = findViewById(R.id.view_poster_container);
        View bgEraserFeatureContainer = findViewById(R.id.view_cutout_container);
        View bottomFeatureContainer = findViewById(R.id.view_more_container);
        ImageView bottomSetting = findViewById(R.id.iv_bottom_settings);
        ImageView bottomDraft = findViewById(R.id.iv_bottom_draft);
        ImageView bottomShop = findViewById(R.id.iv_bottom_store);
        proPromotionBanner = findViewById(R.id.i_main_pro_promotion_banner);
        proPromotionBannerIcon = findViewById(R.id.iv_pro_promotion_banner_icon);
        proPromotionBannerTime = findViewById(R.id.tv_pro_promotion_banner_time);
        AppCompatImageView closeIcon = findViewById(R.id.iv_pro_promotion_banner_close);
        AppCompatTextView subscribeText = findViewById(R.id.tv_pro_promotion_banner_subscribe);
        proPromotionBannerDiscount = findViewById(R.id.tv_pro_promotion_banner_discount);
        bannerLightView = findViewById(R.id.banner_light_view);
        whiteMaskView = findViewById(R.id.view_mask);
        storeRedCircle = findViewById(R.id.iv_store_red_circle);

        // All these views share onClick, which branches on the view id.
        homeProView.setOnClickListener(this);
        editFeatureContainer.setOnClickListener(this);
        layoutFeatureContainer.setOnClickListener(this);
        bottomFeatureContainer.setOnClickListener(this);
        bottomSetting.setOnClickListener(this);
        surfaceFeatureContainer.setOnClickListener(this);
        posterFeatureContainer.setOnClickListener(this);
        bgEraserFeatureContainer.setOnClickListener(this);
        bottomDraft.setOnClickListener(this);
        bottomShop.setOnClickListener(this);
        findViewById(R.id.iv_more_func).setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        subscribeText.setOnClickListener(this);

        RecyclerView bannerRecyclerView = findViewById(R.id.rv_banner_feature);
        RecyclerView featureRecyclerView = findViewById(R.id.rv_feature);

        // Horizontal banner list. Its adapter gets the list that showBannerData passes in and
        // reports taps through a CallbackAdapter bound to this activity.
        LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(this);
        bannerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerRecyclerView.setLayoutManager(bannerLayoutManager);
        bannerAdapter = new MainBannerAdapter();
        bannerAdapter.listener = new CallbackAdapter(this, 17);
        bannerRecyclerView.setAdapter(bannerAdapter);

        LinearLayoutManager featureLayoutManager = new LinearLayoutManager(this);
        featureLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        featureRecyclerView.setLayoutManager(featureLayoutManager);
        // Vertical feed of recommended features, with MainDialogListener handling its events.
        feedAdapter = new RecommendFeedsAdapter(this, this);
        feedAdapter.listener = new MainDialogListener(this);
        featureRecyclerView.setAdapter(feedAdapter);

        // Runs the same background task as updateResourceInfo, once per creation, on its own
        // single-thread executor.
        MainActivityCallbacks callbacks = new MainActivityCallbacks(this);
        Executors.newSingleThreadExecutor().execute(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(callbacks, 21));

        LOG.debug("==> Banner loadConvenientBannerLocalData");
        // Local banners load first; onBannerDataLoaded then starts the server load.
        getPresenter().loadLocalBanners();

        ServerResourceManager.getInstance();
        ServerResourceManager.updateResources(true);

        ShortcutHelper.getInstance();

        // The shortcut request is made once. After has_tried_to_add_app_shortcut is stored, later
        // starts add it again only when always_add_app_shortcut_enabled is true. It is also
        // skipped when the launch intent was routed.
        boolean shouldAddShortcut;
        SharedPreferences shortcutPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        if (shortcutPrefs != null && shortcutPrefs.getBoolean("has_tried_to_add_app_shortcut", false)) {
            SharedPreferences alwaysAddPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
            shouldAddShortcut = alwaysAddPrefs != null
                    && alwaysAddPrefs.getBoolean("always_add_app_shortcut_enabled", false);
        } else {
            shouldAddShortcut = true;
        }
        if (shouldAddShortcut && !intentHandled) {
            // From API 26 the pin request goes through ShortcutManagerCompat, and only when the
            // launcher supports pinning. The flag below is stored even when it does not, so later
            // starts do not retry unless the always-add flag is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                    // 对于Android 8.0(API 26)以上的版本
                    ShortcutHelper.LOG.debug("add by ShortcutManagerCompat");

                    Intent shortcutIntent = new Intent(this, LandingActivity.class);
                    shortcutIntent.setAction(Intent.ACTION_MAIN);
                    ShortcutInfoCompat pinShortcutInfo = new ShortcutInfoCompat.Builder(this, "shortcut_main")
                            .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher))
                            .setShortLabel(getString(com.wang.avi.R.string.app_name))
                            .setIntent(shortcutIntent)
                            .build();

                    Intent pinnedShortcutCallbackIntent = new Intent(this, LandingActivity.class);
                    // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on. This
                    // broadcast intent is passed to requestPinShortcut only as its result
                    // callback.
                    PendingIntent successCallback = PendingIntent.getBroadcast(this, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    ShortcutManagerCompat.requestPinShortcut(this, pinShortcutInfo, successCallback.getIntentSender());
                }
            } else {
                // 对于Android 8.0以下的版本
                ShortcutHelper.LOG.debug("add by Legacy method");

                // Older launchers accept the legacy INSTALL_SHORTCUT broadcast, which carries the
                // label, icon resource and launch intent. sendBroadcast returns no result, so
                // success is not known here.
                Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                // 不允许重复创建
                shortcut.putExtra("duplicate", false);
                // 用于显示的名字
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(com.wang.avi.R.string.app_name));
                // 图标
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));
                // 点击后的行为，这里是启动程序
                Intent action = new Intent();
                action.setClass(this, LandingActivity.class);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, action);
                sendBroadcast(shortcut);

                SharedPreferences sharedPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs == null ? null : sharedPrefs.edit();
                if (editor != null) {
                    editor.putBoolean("has_tried_to_add_app_shortcut", true);
                    editor.apply();
                }
            }

            // 只尝试添加一次
            SharedPreferences sharedPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs == null ? null : sharedPrefs.edit();
            if (editor != null) {
                editor.putBoolean("has_tried_to_add_app_shortcut", true);
                editor.apply();
            }
        }

        // LicenseHolder.licenseManager is created lazily, once, under a lock on
        // LicenseHolder.class. The helper then starts billing setup, creates the
        // PurchaseController for this activity, stores the refresh timestamp and runs
        // ActionRunnable on a new thread.
        LicenseCheckActivityHelper listener = lifecycleListener = new LicenseCheckActivityHelper(this);
        if (LicenseHolder.licenseManager == null) {
            synchronized (LicenseHolder.class) {
                if (LicenseHolder.licenseManager == null) {
                    LicenseHolder.licenseManager = new LicenseManager(this);
                }
            }
        }
        listener.downgradeHelper = LicenseHolder.licenseManager;
        listener.downgradeHelper.iabController.startSetup();
        LicenseCheckActivityHelper baseListener = lifecycleListener;
        PurchaseController.getInstance(baseListener.activity);
        LicenseManager licenseController = baseListener.downgradeHelper;
        LicenseManager.LOG.debug("==> checkLicenseIfNeeded");
        long refreshTime = System.currentTimeMillis();
        LicenseChecker licenseStore = licenseController.store;
        Context storeContext = licenseStore.context;
        // RefreshLicenseTimestamp is written before the background thread starts, using the
        // store's own context.
        licenseStore.prefs.putLong(refreshTime, storeContext, "RefreshLicenseTimestamp");
        new Thread(new ActionRunnable(licenseController, 9)).start();

        // The custom-tabs binding is attempted once per shared manager: bound records the result,
        // so later creations skip it. A failed bind leaves bound false, so a later start tries
        // again.
        CustomTabsManager customTabsManager = CustomTabsManager.Holder.INSTANCE;
        if (!customTabsManager.bound) {
            customTabsManager.bound = CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", new CustomTabsConnection());
        }

        // photo_save_success_last is cleared only after the popup chain has read it, so a save
        // counts toward that check on one later start only.
        SharedPreferences mainPrefsSave2 = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = mainPrefsSave2 == null ? null : mainPrefsSave2.edit();
        if (saveEditor != null) {
            saveEditor.putBoolean("photo_save_success_last", false);
            saveEditor.apply();
        }
        // On API 33 and above the helper's notification is shown only when notifications are
        // enabled; below 33 this step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
            if (areNotificationsEnabled) {
                NotificationHelper.getInstance(this).show();
            }
        }
    }

    /**
     * Watches both the internal and external image collections, descendants included, and queries
     * albums again on each change while permission still holds. Without permission nothing is
     * registered and mediaObserver stays null, so onStart tries again. The Handler is created on
     * the calling thread, so onChange runs on that thread's looper.
     */
    public final void registerMediaObserver() {
        boolean permitted = PermissionUtils.hasPermissions(this,
                PhotoPermissions.getPermissions());
        if (permitted) {
            mediaObserver = new ContentObserver(new Handler()) {
                @Override
                public final void onChange(boolean selfChange, Uri uri) {
                    if (PermissionUtils.hasPermissions(MainActivity.this,
                            PhotoPermissions.getPermissions())) {
                        LOG.debug("==> query permission granted");
                        AlbumModel.getInstance().queryAlbums(null);
                    }
                }
            };
            ContentResolver resolver = getContentResolver();
            Uri imageUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            resolver.registerContentObserver(imageUri, true, mediaObserver);
            ContentResolver resolver2 = getContentResolver();
            Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            resolver2.registerContentObserver(externalUri, true, mediaObserver);
        }
    }

    /**
     * Teardown mirrors setup. EventBus, the native ad, both countdowns, the light animator and the
     * media observer are released. Then the ResourceObserverManager and LayoutManager instances
     * are cleared and their static references set to null, LayoutManager's state goes back to
     * INIT, and Glide's memory cache is cleared.
     */
    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Destroy native ad
        if (nativeAdHolder != null) {
            nativeAdHolder.destroy();
        }
        // Each countdown is cancelled only if not already cancelled and then dropped; the same
        // steps recur in refreshBannerVisibility, startPromotionCountdown and the banner tap
        // handlers.
        if (promotionCountdown != null) {
            if (!promotionCountdown.cancelled) {
                promotionCountdown.timer.cancel();
                promotionCountdown.cancelled = true;
            }
            promotionCountdown = null;
        }
        if (bannerCountdown != null) {
            if (!bannerCountdown.cancelled) {
                bannerCountdown.cancelled = true;
                bannerCountdown.timer.cancel();
            }
            bannerCountdown = null;
        }
        if (bannerLightAnimator != null) {
            bannerLightAnimator.pause();
            bannerLightAnimator.cancel();
        }
        if (mediaObserver != null) {
            getContentResolver().unregisterContentObserver(mediaObserver);
        }

        ResourceObserverManager observerManager = ResourceObserverManager.getInstance();
        List<ResourceObserver> observers = observerManager.observers;
        // The observer list is cleared and nulled only when it holds entries; the static instance
        // is nulled either way.
        if (observers != null && observers.size() > 0) {
            observerManager.observers.clear();
            observerManager.observers = null;
        }
        ResourceObserverManager.instance = null;
        LayoutManager layoutManager = LayoutManager.getInstance();
        layoutManager.mState = LayoutState.INIT;
        layoutManager.mListeners.clear();
        LayoutManager.INSTANCE = null;
        com.bumptech.glide.Glide.get(AppGlobals.application).clearMemory();
        super.onDestroy();
    }

    /**
     * Intents sent to the running activity are routed the same way. The return value is ignored,
     * so intentHandled keeps its onCreate value and the startup popups are not re-run.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LOG.debug("==> onNewIntent");
        handleIntent(intent);
    }

    /**
     * Returns true when the action opened a feature or screen. It returns false for a null intent,
     * a missing or unknown action, or a rejected share. An intent with from_result_page first
     * tries, in order, the vote dialog, a pro-upgrade dialog and a remove-ads dialog, showing at
     * most one, whatever its action.
     */
    public final boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getBooleanExtra("from_result_page", false)) {
            boolean isChange = false;
            // The vote dialog needs the activity alive, app_ShowVoteEnabled, has_shown_vote_dialog
            // still false and no attached dialog with the same tag.
            if (!isFinishing() && !isDestroyed() && RemoteConfigInstance.getInstance().
                    getBoolean("app_ShowVoteEnabled", false)) {
                SharedPreferences pref = getSharedPreferences("main", Context.MODE_PRIVATE);
                boolean voteNotShown = pref == null || !pref.getBoolean("has_shown_vote_dialog", false);
                if (voteNotShown && getSupportFragmentManager().
                        findFragmentByTag("VoteBeginDialogFragment") == null) {
                    VoteBeginDialogFragment startFragment = new VoteBeginDialogFragment();
                    if (!startFragment.isAdded()) {
                        startFragment.showSafely(this, "VoteBeginDialogFragment");
                        isChange = true;
                    }
                }
            }
            if (!isChange) {
                boolean proUpgradeShown = false;
                if (!TrialChecker.getInstance(this).isProActive()
                        && RemoteConfigInstance.getInstance().getBoolean("app_ShowProUpgradeDialogEnabled", true)) {
                    // The pro-upgrade and remove-ads dialogs each wait their own remote interval,
                    // 259,200,000 ms (3 days) by default, since the time stored under their key. A
                    // missing time (0) passes at once.
                    long now = System.currentTimeMillis();
                    SharedPreferences upgradePrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                    long lastUpgradeShowTime = upgradePrefs == null ? 0L : upgradePrefs.getLong("show_pro_upgrade_dialog_last_time", 0L);
                    if (now - lastUpgradeShowTime > RemoteConfigInstance.getInstance().getLong(259200000L, "app_ShowProUpgradeDialogInterval")
                            && getSupportFragmentManager().findFragmentByTag("ProUpgradeDialogFragment") == null) {
                        ProUpgradeDialog proUpgradeDialog = new ProUpgradeDialog();
                        if (!proUpgradeDialog.isAdded()) {
                            proUpgradeDialog.showSafely(this, "ProUpgradeDialogFragment");
                            proUpgradeShown = true;
                        }
                    }
                }
                if (!proUpgradeShown) {
                    if (!isFinishing() && !isDestroyed() && !TrialChecker.getInstance(this).isProActive() &&
                            RemoteConfigInstance.getInstance().getBoolean("app_ShowRemoveAdsDialogEnabled", true)) {
                        long now = System.currentTimeMillis();
                        SharedPreferences varSharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                        long lastShowTime = varSharedPreferences == null ? 0L : varSharedPreferences.getLong("show_remove_ads_dialog_last_time", 0L);
                        long showRemoveDialogInterval = RemoteConfigInstance.getInstance().getLong(259200000L, "app_ShowRemoveAdsDialogInterval");
                        if (now - lastShowTime > showRemoveDialogInterval &&
                                getSupportFragmentManager().findFragmentByTag("RemoveAdsDialogFragment") == null) {
                            RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog();
                            if (!removeAdsDialog.isAdded()) {
                                removeAdsDialog.show(getSupportFragmentManager(), "RemoveAdsDialogFragment");
                            }
                        }
                    }
                }
            }
        }
        // From here the action picks the route; a from_result_page intent without an action still
        // returns false after any dialog above.
        if (intent.getAction() == null) {
            return false;
        }
        String action = intent.getAction();
        String pushId = intent.getStringExtra("push_id");
        LOG.debug("action: " + action);
        LOG.debug("guid: " + pushId);
        // The poster, sticker and background notification actions, like the customer-back actions
        // further down, match ignoring case; the other actions compare exactly.
        if ("action_jump_poster".equalsIgnoreCase(action)) {
            Analytics.getInstance().sendEvent("push_open_layout",
                    Analytics.AnalyticsParams.create("main"));
            Analytics.getInstance().sendEvent("notify_open_pushbanner_control",
                    Analytics.AnalyticsParams.create("main"));
            PosterCenterActivity.launch(this, null, true, false, null);
        } else if ("action_jump_sticker".equalsIgnoreCase(action)) {
            Analytics.getInstance().sendEvent("push_open_sticker", Analytics.AnalyticsParams.create("main"));
            Analytics.getInstance().sendEvent("notify_open_pushbanner_control", Analytics.AnalyticsParams.create("main"));
            StoreCenterActivity.start(this, StoreCenterType.STICKER);
        } else if ("action_jump_background".equalsIgnoreCase(action)) {
            Analytics.getInstance().sendEvent("push_open_background", Analytics.AnalyticsParams.create("main"));
            Analytics.getInstance().sendEvent("notify_open_pushbanner_control", Analytics.AnalyticsParams.create("main"));
            StoreCenterActivity.start(this, StoreCenterType.BACKGROUND);
        } else if ("action_jump_draft_update".equals(action)) {
            Analytics.getInstance().sendEvent("tap_entry_Drafts", null);
            Intent jumpIntent = new Intent(this, DraftListActivity.class);
            startActivity(jumpIntent);
            //只要点击Draft，tab都清除
            SharedPreferences draftBottomTabPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = draftBottomTabPrefs == null ? null : draftBottomTabPrefs.edit();
            if (editor != null) {
                editor.putBoolean("shown_main_page_draft", false);
                editor.apply();
            }

            if (DataHelper.getDraftSaveType(AppGlobals.application).equals("draft_save_normal")) {
                Analytics.getInstance().sendEvent("notify_open_draft_unfinished", null);
            } else {
                Analytics.getInstance().sendEvent("notify_open_draft_finished", null);
            }
        } else if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            String type = intent.getType();
            if (type == null || !type.startsWith("image/")) {
                return false;
            }

            ArrayList<Uri> imageUris = new ArrayList<>();
            int maxCount = 9;
            if (Intent.ACTION_SEND.equals(action)) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                imageUris.add(imageUri);
                if (imageUri == null) {
                    return false;
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (imageUris == null || imageUris.size() == 0 ||
                        imageUris.size() > 9) {
                    return false;
                }
            }

            // Without a component name no feature can be chosen, so the share is rejected.
            ComponentName componentName = intent.getComponent();
            if (componentName == null) {
                return false;
            }
            if (componentName.getShortClassName().contains("POSTER")) {
                EntryLauncher.getInstance().startType = StartType.POSTER_COUNT;
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> analyticsParams = new HashMap<>();
                analyticsParams.put("pics_count", String.valueOf(imageUris.size()));
                analytics.sendEvent("push_open_poster", analyticsParams);
                maxCount = 4;
            } else if (componentName.getShortClassName().contains("LAYOUT")) {
                EntryLauncher.getInstance().startType = StartType.LAYOUT;
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> analyticsParams = new HashMap<>();
                analyticsParams.put("pics_count", String.valueOf(imageUris.size()));
                analytics.sendEvent("push_open_layout", analyticsParams);
                maxCount = 16;
            } else if (componentName.getShortClassName().contains("SCRAPBOOK")) {
                EntryLauncher.getInstance().startType = StartType.SCRAPBOOK;
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> analyticsParams = new HashMap<>();
                analyticsParams.put("pics_count", String.valueOf(imageUris.size()));
                analytics.sendEvent("push_open_scrapbook", analyticsParams);
            } else {
                maxCount = 1;
            }
            // Example: 5 images to a POSTER component exceed the limit of 4, and 2 images to an
            // unmatched component exceed 1, so both return false and nothing opens.
            if (maxCount < imageUris.size()) {
                return false;
            }

            // The tip is formatted with 1 and the number of shared items, and it goes to the start
            // callback together with the limit.
            final String countTips = getString(R.string.tip_select_photos_range, 1, imageUris.size());
            // URIs that MediaUtils cannot turn into a Photo are dropped, so the selection can be
            // shorter than the shared list; the limit above was checked against the shared count.
            ArrayList<Photo> selectedList = new ArrayList<>();
            for (Uri imageUri : imageUris) {
                Photo photo = MediaUtils.photoFromUri(this, imageUri);
                if (photo != null) {
                    selectedList.add(photo);
                }
            }
            // The white mask stays until a RefreshEvent hides it. The editor is started only once
            // layouts are ready, through runWhenLayoutReady.
            if (whiteMaskView != null) {
                whiteMaskView.setVisibility(View.VISIBLE);
            }
            LOG.debug("==> select photo list size:" + selectedList.size());
            StartEditHelper.runWhenLayoutReady(
                    new ExternalShareStartCallback(this, maxCount, countTips, selectedList));
        } else if ("action_jump_layout".equals(action)) {
            // Toolbar launches also post the matching update event and log a notif_toolbar_*
            // event; other sources log shortcut_*. Either way the feature opens as a quick start.
            // The later jump actions follow the same pattern.
            if ("Toolbar".equals(intent.getStringExtra("source"))) {
                EventBus.getDefault().post(new LayoutUpdateEvent());
                Analytics.getInstance().sendEvent("notif_toolbar_open_layout",
                        Analytics.AnalyticsParams.create("main"));
            } else {
                Analytics.getInstance().sendEvent("shortcut_open_layout",
                        Analytics.AnalyticsParams.create("main"));
            }
            openMainItem(MainItemType.LAYOUT, true);
        } else if ("action_jump_scrapbook".equals(action)) {
            if ("Toolbar".equals(intent.getStringExtra("source"))) {
                EventBus.getDefault().post(new ScrapbookUpdateEvent());
                Analytics.getInstance().sendEvent("notif_toolbar_open_scrapbook",
                        Analytics.AnalyticsParams.create("main"));
            } else {
                Analytics.getInstance().sendEvent("shortcut_open_scrapbook",
                        Analytics.AnalyticsParams.create("main"));
            }
            openMainItem(MainItemType.SCRAPBOOK, true);
        } else if ("action_jump_poster".equals(action)) {
            if ("Toolbar".equals(intent.getStringExtra("source"))) {
                EventBus.getDefault().post(new PosterUpdateEvent());
                Analytics.getInstance().sendEvent("notif_toolbar_open_poster",
                        Analytics.AnalyticsParams.create("main"));
            } else {
                Analytics.getInstance().sendEvent("shortcut_open_poster",
                        Analytics.AnalyticsParams.create("main"));
            }
            openMainItem(MainItemType.POSTER, true);
        } else if ("action_jump_splice".equals(action)) {
            if ("Toolbar".equals(intent.getStringExtra("source"))) {
                EventBus.getDefault().post(new SpliceUpdateEvent());
                Analytics.getInstance().sendEvent("notif_toolbar_open_splice",
                        Analytics.AnalyticsParams.create("main"));
            } else {
                Analytics.getInstance().sendEvent("shortcut_open_splice",
                        Analytics.AnalyticsParams.create("main"));
            }
            openMainItem(MainItemType.SPLICING, true);
        } else if ("action_jump_templates".equals(action)) {
            if ("Toolbar".equals(intent.getStringExtra("source"))) {
                EventBus.getDefault().post(new TemplatesUpdateEvent());
                Analytics.getInstance().sendEvent("notif_toolbar_open_templates",
                        Analytics.AnalyticsParams.create("main"));
            } else {
                Analytics.getInstance().sendEvent("shortcut_open_templates",
                        Analytics.AnalyticsParams.create("main"));
            }
            openMainItem(MainItemType.POSTER, true);
        } else if ("action_jump_gallery".equals(action)) {
            // The gallery route can finish this activity when the system gallery opens; see
            // openMainItem.
            LOG.warn("===> Jump to Gallery", null);

            if ("Toolbar".equals(intent.getStringExtra("source"))) {
                EventBus.getDefault().post(new GalleryUpdateEvent());
                Analytics.getInstance().sendEvent("notif_toolbar_open_gallery",
                        Analytics.AnalyticsParams.create("main"));
            } else {
                Analytics.getInstance().sendEvent("shortcut_open_gallery",
                        Analytics.AnalyticsParams.create("main"));
            }
            openMainItem(MainItemType.GALLERY, true);
        } else if ("action_jump_toolbar_setting".equals(action)) {
            Analytics.getInstance().sendEvent("notif_toolbar_tap_setting",
                    Analytics.AnalyticsParams.create("main"));
            Intent toolbarIntent = new Intent(this, ToolbarSettingActivity.class);
            startActivity(toolbarIntent);
        } else if ("action_jump_customer_back_background".equalsIgnoreCase(action) || "action_jump_customer_back_sticker".equalsIgnoreCase(action) || "action_jump_customer_back_poster".equalsIgnoreCase(action)) {
            Bundle bundle = intent.getParcelableExtra("intent_action_extras");
            if (bundle == null) {
                return false;
            }
            PushResourceBean bean = bundle.getParcelable("customer_back_bean");
            if (bean == null) {
                return false;
            }
            Intent startIntent = new Intent(this, PushResourceActivity.class);
            startIntent.putExtra("customer_back_bean", bean);
            startActivity(startIntent);
        } else if ("action_jump_customer_back_upgrade".equalsIgnoreCase(action)) {
            // 已激活Pro，不进行展示工作
            boolean proActive = TrialChecker.getInstance(this).isProActive();
            if (proActive) {
                return false;
            }
            ProRalviLinActivity.start(this, "push_upgrade");
        } else if ("action_jump_edit".equals(action)) {
            if ("Toolbar".equals(intent.getStringExtra("source"))) {
                EventBus.getDefault().post(new EditUpdateEvent());
                Analytics.getInstance().sendEvent("notif_toolbar_open_templates",
                        Analytics.AnalyticsParams.create("main"));
            } else {
                Analytics.getInstance().sendEvent("shortcut_open_templates",
                        Analytics.AnalyticsParams.create("main"));
            }
            openMainItem(MainItemType.EDIT, true);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Intent-driven quick starts use FromExternQuickStart as the picker source and taps use
     * NORMAL. The source reaches only EDIT, LAYOUT and SCRAPBOOK, while POSTER gets isQuickStart
     * directly. EDIT and LAYOUT reset the launcher's theme config and start type, then wait for
     * layouts before starting.
     */
    public final void openMainItem(MainItemType type, boolean isQuickStart) {

        PhotoSelectStartSource source = PhotoSelectStartSource.NORMAL;
        if (isQuickStart) {
            source = PhotoSelectStartSource.FromExternQuickStart;
        }
        switch (type) {
            case CUT_OUT:
                EntryLauncher.getInstance().startCutDemo(this);
                break;
            case EDIT: {
                EntryLauncher entryLauncher = EntryLauncher.getInstance();
                entryLauncher.listener = new EntryLauncher.ThemeConfig(StoreUseType.NONE, "", null, null, 0);
                entryLauncher.startType = StartType.EDIT;
                StartEditHelper.runWhenLayoutReady(new CallbackActionAdapter(entryLauncher, this, source));
                break;
            }
            case LAYOUT: {
                EntryLauncher entryLauncher = EntryLauncher.getInstance();
                StoreUseType storeUseType = StoreUseType.NONE;
                entryLauncher.listener = new EntryLauncher.ThemeConfig(storeUseType, "", null, null, 0);
                entryLauncher.startType = StartType.LAYOUT;
                StartEditHelper.runWhenLayoutReady(new ActionDispatcher(entryLauncher, this, source));
                break;
            }
            case SPLICING:
                EntryLauncher.getInstance().startSplicing(this);
                break;
            case NINE_GRID:
                EntryLauncher.getInstance().startNineGrid(this);
                break;
            case SCRAPBOOK:
                EntryLauncher.getInstance().startScrapbook(this, source);
                break;
            // Tries CATEGORY_APP_GALLERY first, then a VIEW intent for an image directory. On
            // success the activity finishes; if both fail only the errors are logged and the home
            // screen stays.
            case GALLERY:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_APP_GALLERY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Analytics.getInstance().sendEvent("ACT_JumpToSysGallery", null);
                    finish();
                } catch (ActivityNotFoundException e) {
                    Analytics.getInstance().sendEvent("ERR_NotFoundSysGallery", null);
                    LOG.error("failed to open sys gallery with CATEGORY_APP_GALLERY category :", e);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("vnd.android.cursor.dir/image");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } catch (ActivityNotFoundException exception) {
                        LOG.error("failed to open sys gallery with setType category :", e);
                        Analytics.getInstance().sendEvent("ERR_OpenSysGallery", null);
                    }
                }
                break;
            case POSTER:
                PosterCenterActivity.launch(this, null, isQuickStart,
                        false, null);
                break;
            case SIMILAR_CLEAN:
                EntryLauncher.getInstance().startAlvaVelClean(this);
                break;
            case MORE:
                startActivity(new Intent(this, MoreFunctionActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and hides the banner once it has been closed 3 or more times, or while less
     * than main_banner_show_interval (default 86,400,000 ms) has passed since
     * shown_main_banner_time. Example: 2 closes, the last 30 h ago, default interval: 108,000,000
     * >= 86,400,000, so it returns true.
     */
    public final boolean shouldShowPromotionBanner(Context context) {
        SharedPrefs mainPrefs = DataHelper.mainPrefs;

        long showBannerCount = mainPrefs.getLong(0L, context, "shown_main_banner_count");
        if (showBannerCount >= 3) {
            if (proPromotionBanner != null) {
                proPromotionBanner.setVisibility(View.GONE);
            }
            return false;
        }

        long timeInterval = System.currentTimeMillis() - mainPrefs.getLong(0L,
                context, "shown_main_banner_time");
        long delayInterval = mainPrefs.getLong(86400000L, context, "main_banner_show_interval");
        if (timeInterval < delayInterval) {
            if (proPromotionBanner != null) {
                proPromotionBanner.setVisibility(View.GONE);
            }
            return false;
        }
        return true;
    }

    /**
     * The banner can show only for non-pro users who never tapped its subscribe button and have
     * saved at least one photo. With app_openFestival on, it also waits out the show interval and
     * needs festival info. Inside the festival window it counts down to the festival end; outside
     * it, or with festivals off, it falls back to the regular countdown when
     * shouldShowPromotionBanner allows.
     */
    public final void refreshBannerVisibility() {
        boolean showBanner = false;
        if (!TrialChecker.getInstance(this).isProActive()) {
            SharedPreferences pref = getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean hasEnteredProLicense = pref != null && pref.getBoolean("main_banner_has_enter_pro_license", false);
            if (!hasEnteredProLicense) {
                SharedPreferences countPref = getSharedPreferences("main", Context.MODE_PRIVATE);
                int lastSaveSuccessCount = countPref == null ? 0 : countPref.getInt("photo_save_success_count", 0);
                showBanner = lastSaveSuccessCount >= 1;
            }
        }
        if (!showBanner) {
            if (proPromotionBanner != null) {
                proPromotionBanner.setVisibility(View.GONE);
            }
            return;
        }

        if (proPromotionBanner != null) {
            proPromotionBanner.setVisibility(View.VISIBLE);
        }

        boolean showFestivalBanner = RemoteConfigInstance.getInstance().getBoolean("app_openFestival", false);
        if (showFestivalBanner) {
            long now = System.currentTimeMillis();

            SharedPreferences pref = getSharedPreferences("main", Context.MODE_PRIVATE);
            long lastShowTime = pref == null ? 0L : pref.getLong("shown_main_banner_time", 0L);
            long timeInterval = now - lastShowTime;
            SharedPreferences varPref = getSharedPreferences("main", Context.MODE_PRIVATE);
            long mainBannerShowInterval = varPref != null ? varPref.getLong("main_banner_show_interval", 86400000L) : 86400000L;
            if (timeInterval < mainBannerShowInterval) {
                if (proPromotionBanner != null) {
                    proPromotionBanner.setVisibility(View.GONE);
                }
                return;
            }

            promotionBannerData = FestivalUtils.getFestivalInfo();
            if (promotionBannerData == null) {
                if (proPromotionBanner != null) {
                    proPromotionBanner.setVisibility(View.GONE);
                }
                return;
            }
            long startTime = promotionBannerData.startTime;
            long duration = promotionBannerData.duration;
            // The window includes both ends. Example: start 1,000,000 and duration 600,000 show
            // the festival banner for now from 1,000,000 to 1,600,000.
            if (System.currentTimeMillis() >= startTime && System.currentTimeMillis() <= startTime + duration) {
                String promotionBannerDataIconUrl = promotionBannerData.imageUrl;
                MainItemWrapper mainItemWrapper;
                // A remote image URL is loaded into the icon, with the vector icon as placeholder.
                // Without one, the icon comes from the first local festival entry that
                // FilterPredicate accepts, and that entry also gives the fallback end time.
                if (!com.blankj.utilcode.util.StringUtils.isEmpty(promotionBannerDataIconUrl)) {
                    if (proPromotionBannerIcon != null) {
                        ImageLoader.with(getApplicationContext())
                                .load(promotionBannerDataIconUrl)
                                .placeholder(R.drawable.ic_vector_pro_promotion_banner_icon)
                                .into(proPromotionBannerIcon);
                    }
                    mainItemWrapper = null;
                } else {
                    List<MainItemWrapper> itemWrappers = FestivalUtils.buildFestivalList(this);
                    mainItemWrapper = (MainItemWrapper) itemWrappers.stream().filter(new FilterPredicate(this, 2)).findFirst().orElse(null);
                    if (mainItemWrapper != null && proPromotionBannerIcon != null) {
                        proPromotionBannerIcon.setImageResource(mainItemWrapper.imageRes);
                    }
                }

                long timeBound = 0L;
                // The end time comes from the remote info when startTime and duration are both
                // non-zero; otherwise from the local entry, or 0 when none was found.
                if (startTime != 0 && duration != 0) {
                    timeBound = startTime + duration;
                } else {
                    if (mainItemWrapper != null) {
                        timeBound = mainItemWrapper.startTime + mainItemWrapper.duration;
                    }
                }
                long delayInterval = timeBound - System.currentTimeMillis();
                // Both countdowns are stopped first, so only the new festival countdown ticks. It
                // runs at once and then every 1000 ms.
                if (promotionCountdown != null) {
                    if (!promotionCountdown.cancelled) {
                        promotionCountdown.timer.cancel();
                        promotionCountdown.cancelled = true;
                    }
                    promotionCountdown = null;
                }
                if (bannerCountdown != null) {
                    if (!bannerCountdown.cancelled) {
                        bannerCountdown.cancelled = true;
                        bannerCountdown.timer.cancel();
                    }
                    bannerCountdown = null;
                }
                bannerCountdown = new CountdownTimer(delayInterval);
                bannerCountdown.listener = new MainProgressListener(this);
                bannerCountdown.timer.schedule(new CountdownTask(bannerCountdown), 0L, 1000L);
                startBannerAnimation();
            } else {
                if (shouldShowPromotionBanner(this)) {
                    startPromotionCountdown();
                }
            }
        } else {
            if (shouldShowPromotionBanner(this)) {
                startPromotionCountdown();
            }
        }
    }

    /**
     * Shows the banner with the default icon and restarts the regular countdown, ticking at once
     * and then every second, with MainActivityCallbacks as listener. bannerCountdown is left
     * untouched here.
     */
    public final void startPromotionCountdown() {
        if (proPromotionBanner != null) {
            proPromotionBanner.setVisibility(View.VISIBLE);
        }
        if (proPromotionBannerIcon != null) {
            proPromotionBannerIcon.setImageResource(R.drawable.ic_vector_pro_promotion_banner_icon);
        }
        if (promotionCountdown != null) {
            if (!promotionCountdown.cancelled) {
                promotionCountdown.timer.cancel();
                promotionCountdown.cancelled = true;
            }
            promotionCountdown = null;
        }
        promotionCountdown = new PromotionCountdown();
        promotionCountdown.listener = new MainActivityCallbacks(this);
        promotionCountdown.timer.schedule(new PromotionCountdownTask(promotionCountdown), 0L, 1000L);

        startBannerAnimation();
    }

    /**
     * Each call builds and starts a new light animator over 60 dp converted to pixels, and stores
     * it in the field. The discount text is then refreshed.
     */
    public final void startBannerAnimation() {
        if (bannerLightView != null) {
            bannerLightView.setVisibility(View.VISIBLE);
            //start translate alpha animation
            bannerLightAnimator = AnimatorUtils.createTranslateAnimator(DensityUtil.dpToPx(60, this), bannerLightView);
            bannerLightAnimator.start();
        }

        updateDiscountText();
    }

    /**
     * The gradient spans the view's current width. The percentage comes from
     * app_showBannerDiscount, and the cast truncates: the default "0.4" gives (int)(0.4 × 100) =
     * 40, so the text shows 40%.
     */
    public final void updateDiscountText() {
        if (proPromotionBannerDiscount != null) {
            Shader shader = new LinearGradient(0, 0, proPromotionBannerDiscount.getWidth(), 0, getResources().getColor(R.color.main_banner_title_gradient_start_color), getResources().getColor(R.color.main_banner_title_gradient_end_color), Shader.TileMode.CLAMP);
            proPromotionBannerDiscount.getPaint().setShader(shader);
            int discountValue = (int) (Float.parseFloat(RemoteConfigInstance.getInstance().
                    getString("app_showBannerDiscount", "0.4")) * 100.0F);
            proPromotionBannerDiscount.setText(getString(R.string.fill_limited_time_discount, discountValue + "%"));
            proPromotionBannerDiscount.invalidate();
        }
    }

    /**
     * The list is shared, not copied, between bannerDataList and the adapter, and the whole
     * adapter is redrawn. A null list throws at size().
     */
    public final void showBannerData(List<AssetBanner> assetBanners) {
        String msg = "showBannerData: " + assetBanners.size();
        LOG.debug(msg);
        bannerDataList = assetBanners;
        bannerAdapter.banners = assetBanners;
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Pro users lose the header pro button and the promotion banner; non-pro users get the pro
     * button back. Any attached reward gift dialog is dismissed with state loss allowed.
     */
    public final void refreshProState() {
        boolean isPro = TrialChecker.getInstance(this).isProActive();
        if (isPro) {
            homeProView.setVisibility(View.GONE);
            if (proPromotionBanner != null) {
                proPromotionBanner.setVisibility(View.GONE);
            }
        } else {
            homeProView.setVisibility(View.VISIBLE);
        }
        if (!isPro && proPromotionBanner != null && proPromotionBanner.getVisibility() != View.VISIBLE) {
            if (homeProView != null) {
                homeProView.setVisibility(View.VISIBLE);
            }
        }

        Fragment giftVideoTag = getSupportFragmentManager().findFragmentByTag("AskUserToViewRewardVideoDialogFragment");
        if (giftVideoTag instanceof RewardUnlockActivity.RewardGiftDialog) {
            RewardUnlockActivity.RewardGiftDialog dialog = (RewardUnlockActivity.RewardGiftDialog) giftVideoTag;
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Saves a copy of the tag list as a Serializable ArrayList only when it is non-empty.
     * onRestoreInstanceState puts it back, because onCreate loads tag data only on a fresh start.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        LOG.debug("==> call onSaveInstanceState");
        ArrayList tagDataList = TagDataController.getInstance().tagDataList;
        if (!CollectionUtils.isEmpty(tagDataList)) {
            outState.putSerializable("tag_resource_key", new ArrayList<>(tagDataList));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LOG.debug("==> call onRestoreInstanceState");

        ArrayList tagDataList = (ArrayList) savedInstanceState.
                getSerializable("tag_resource_key");
        if (!CollectionUtils.isEmpty(tagDataList)) {
            TagDataController.getInstance().setTagData(tagDataList);
        }
    }

    /**
     * Routes the home-screen taps wired in onCreate by view id. Most taps log an analytics event
     * and open the matching screen. Store, drafts, poster and the more-functions button also clear
     * their entry's flag.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        SharedPreferences mainSaver;
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_bottom_store:
                Analytics analytics = Analytics.getInstance();
                analytics.sendEvent("tap_store", Analytics.AnalyticsParams.create("main"));
                Intent storeIntent = new Intent(this, StoreCenterActivity.class);
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(storeIntent);
                //只要点击store，tab都清除
                SharedPreferences prefsStore = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorStore = prefsStore == null ? null : prefsStore.edit();
                if (editorStore != null) {
                    editorStore.putBoolean("shown_main_page_store_small_circle", false);
                    editorStore.apply();
                }
                break;
            case R.id.iv_home_pro:
            case R.id.view_pro_container:
                Analytics.getInstance().sendEvent("tap_entry_pro",
                        Analytics.AnalyticsParams.create("main"));
                ProRalviLinActivity.start(this, "main_entry");
                break;
            case R.id.view_layout_container:
                Analytics.getInstance().sendEvent("tap_entry_layout",
                        Analytics.AnalyticsParams.create("main"));
                openMainItem(MainItemType.LAYOUT, false);
                break;
            case R.id.view_edit_container:
                Analytics.getInstance().sendEvent("tap_entry_edit",
                        Analytics.AnalyticsParams.create("main"));
                openMainItem(MainItemType.EDIT, false);
                break;
            case R.id.view_scrapbook_container:
                Analytics.getInstance().sendEvent("tap_entry_scrapbook",
                        Analytics.AnalyticsParams.create("main"));
                openMainItem(MainItemType.SCRAPBOOK, false);
                break;
            case R.id.view_poster_container:
                Analytics.getInstance().sendEvent("tap_entry_poster_center",
                        Analytics.AnalyticsParams.create("main"));
                openMainItem(MainItemType.POSTER, false);
                //只要点击poster这个item，tab都清除
                SharedPreferences templateBottomTabPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorTemplate = templateBottomTabPrefs == null ? null : templateBottomTabPrefs.edit();
                if (editorTemplate != null) {
                    editorTemplate.putBoolean("shown_main_page_template_try_now", false);
                    editorTemplate.apply();
                }
                break;
            case R.id.view_cutout_container:
                Analytics.getInstance().sendEvent("tap_entry_cutout",
                        Analytics.AnalyticsParams.create("main"));
                EntryLauncher.getInstance().startCutDemo(this);
                break;
            case R.id.view_more_container:
                Analytics.getInstance().sendEvent("tap_entry_more_tools",
                        Analytics.AnalyticsParams.create("main"));
                openMainItem(MainItemType.MORE, false);
                break;
            case R.id.iv_bottom_draft:
                Analytics.getInstance().sendEvent("tap_entry_Drafts", null);
                Intent startDraft = new Intent(this, DraftListActivity.class);
                startActivity(startDraft);
                //只要点击draft，tab都清除
                SharedPreferences draftBottomTabPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = draftBottomTabPrefs == null ? null : draftBottomTabPrefs.edit();
                if (editor != null) {
                    editor.putBoolean("shown_main_page_draft", false);
                    editor.apply();
                }
                break;
            case R.id.iv_bottom_settings:
                Analytics.getInstance().sendEvent("tap_setting", Analytics.AnalyticsParams.create("main"));

                Intent settingIntent = new Intent(this, SettingsActivity.class);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(settingIntent);
                break;
            case R.id.iv_more_func:
                StartEditHelper.openStartEdit(this);
                //只要点击StartEdit，tab都清除
                mainSaver = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorStartEdit = mainSaver == null ? null : mainSaver.edit();
                if (editorStartEdit != null) {
                    editorStartEdit.putBoolean("shown_main_page_more_layouts", false);
                    editorStartEdit.apply();
                }
                Analytics.getInstance().sendEvent("tap_start_create",
                        Analytics.AnalyticsParams.create("main"));
                break;
            // Closing hides the banner, brings back the pro button, stops both countdowns and
            // stores the close time, which starts the show interval. The close counts toward the
            // limit of 3 only when festival data exists and now lies outside its window, or when
            // festivals are off and shouldShowPromotionBanner still allows the banner.
            case R.id.iv_pro_promotion_banner_close:
                if (proPromotionBanner != null) {
                    proPromotionBanner.setVisibility(View.GONE);
                }
                if (homeProView != null) {
                    homeProView.setVisibility(View.VISIBLE);
                }

                SharedPreferences promotionPrefs;
                SharedPreferences.Editor bannerCloseTimeEditor;

                if (promotionBannerData != null) {
                    long bannerStartTime = promotionBannerData.startTime;
                    long bannerDurationTime = promotionBannerData.duration;
                    if (System.currentTimeMillis() < bannerStartTime
                            || System.currentTimeMillis() > bannerStartTime + bannerDurationTime) {
                        SharedPreferences countPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                        long showBannerCount = (countPrefs == null ? 0L :
                                countPrefs.getLong("shown_main_banner_count", 0L)) + 1L;
                        promotionPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                        bannerCloseTimeEditor = promotionPrefs == null ? null : promotionPrefs.edit();
                        if (bannerCloseTimeEditor != null) {
                            bannerCloseTimeEditor.putLong("shown_main_banner_count", showBannerCount);
                            bannerCloseTimeEditor.apply();
                        }
                    }
                } else {
                    boolean showFestivalBanner = RemoteConfigInstance.getInstance().
                            getBoolean("app_openFestival", false);
                    if (!showFestivalBanner) {
                        if (shouldShowPromotionBanner(this)) {
                            SharedPreferences countPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                            long showBannerCount = (countPrefs == null ? 0L :
                                    countPrefs.getLong("shown_main_banner_count", 0L)) + 1L;
                            promotionPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                            bannerCloseTimeEditor = promotionPrefs == null ? null : promotionPrefs.edit();
                            if (bannerCloseTimeEditor != null) {
                                bannerCloseTimeEditor.putLong("shown_main_banner_count", showBannerCount);
                                bannerCloseTimeEditor.apply();
                            }
                        }
                    }
                }

                if (promotionCountdown != null) {
                    if (!promotionCountdown.cancelled) {
                        promotionCountdown.timer.cancel();
                        promotionCountdown.cancelled = true;
                    }
                    promotionCountdown = null;
                }
                if (bannerCountdown != null) {
                    if (!bannerCountdown.cancelled) {
                        bannerCountdown.cancelled = true;
                        bannerCountdown.timer.cancel();
                    }
                    bannerCountdown = null;
                }
                long time = System.currentTimeMillis();
                promotionPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                bannerCloseTimeEditor = promotionPrefs == null ? null : promotionPrefs.edit();
                if (bannerCloseTimeEditor != null) {
                    bannerCloseTimeEditor.putLong("shown_main_banner_time", time);
                    bannerCloseTimeEditor.apply();
                }
                break;
            // Subscribing opens ProRalviLinActivity, hides the banner and stops both countdowns.
            // It also sets main_banner_has_enter_pro_license, after which refreshBannerVisibility
            // keeps the banner hidden.
            case R.id.tv_pro_promotion_banner_subscribe:
                Analytics.getInstance().sendEvent("click_pro_promotion_banner_subscribe", null);

                ProRalviLinActivity.start(this, "pro_promotion_banner");

                if (proPromotionBanner != null) {
                    proPromotionBanner.setVisibility(View.GONE);
                }
                if (promotionCountdown != null) {
                    if (!promotionCountdown.cancelled) {
                        promotionCountdown.timer.cancel();
                        promotionCountdown.cancelled = true;
                    }
                    promotionCountdown = null;
                }
                if (bannerCountdown != null) {
                    if (!bannerCountdown.cancelled) {
                        bannerCountdown.cancelled = true;
                        bannerCountdown.timer.cancel();
                    }
                    bannerCountdown = null;
                }

                promotionPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                bannerCloseTimeEditor = promotionPrefs == null ? null : promotionPrefs.edit();
                if (bannerCloseTimeEditor != null) {
                    bannerCloseTimeEditor.putBoolean("main_banner_has_enter_pro_license", true);
                    bannerCloseTimeEditor.apply();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRewardEarned() {
        Analytics.getInstance().sendEvent("main_gift_reward_success", null);
    }

    @Override
    public final void onRewardCancelled() {
        Analytics.getInstance().sendEvent("main_gift_reward_fail", null);
    }

    /**
     * Only an OK result from the two customer-back pages started in onCreate (codes 16 and 32)
     * posts PermissionRequestRunnable with argument 0 after 500 ms.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean hasData;
        if ((requestCode == 16 || requestCode == 32) && resultCode == RESULT_OK) {
            hasData = true;
        } else {
            hasData = false;
        }
        if (hasData) {
            new Handler().postDelayed(new PermissionRequestRunnable(this, 0), 500L);
        }
    }

    /**
     * Tells each analytics tracker the main page was entered, unless analytics is disabled. It
     * retries the media observer if permission was missing earlier and registers the license
     * helper on EventBus until onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        LOG.debug("===> onStart");
        Analytics analytics = Analytics.getInstance();
        if (!analytics.isDisabled()) {
            for (Tracker tracker : analytics.trackers) {
                tracker.trackEnterMainPage();
            }
        }

        if (mediaObserver == null) {
            registerMediaObserver();
        }
        EventBus.getDefault().register(lifecycleListener);
    }

    @Override
    public final void onStop() {
        LOG.debug("===> onStop");
        EventBus.getDefault().unregister(lifecycleListener);
        super.onStop();
    }

    /**
     * The first resume ever marks CollagePolicyDialog as shown before displaying it
     * non-cancelable, and skips the badge, banner and ad steps; its onConfirm then refreshes the
     * banner. Later resumes update the store badge (shown by default), refresh the banner and
     * discount text, and from launch_times 2 handle the native ad card.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LOG.debug("===> onResume");
        refreshProState();

        SharedPreferences collagePolicy = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean isPolicyShown = collagePolicy == null ? false : collagePolicy.getBoolean("has_shown_collage_policy_dialog", false);

        if (!isPolicyShown) {
            SharedPreferences pref = getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref == null ? null : pref.edit();
            if (editor != null) {
                editor.putBoolean("has_shown_collage_policy_dialog", true);
                editor.apply();
            }
            CollagePolicyDialog fragment = new CollagePolicyDialog();
            fragment.setCancelable(false);
            fragment.showSafely(this, "CollagePolicyFragment");
        } else {
            SharedPreferences pref = getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean isShowingRedCircle = pref == null ? true : pref.getBoolean("shown_main_page_store_small_circle", true);
            if (isShowingRedCircle) {
                storeRedCircle.setVisibility(View.VISIBLE);
            } else {
                storeRedCircle.setVisibility(View.GONE);
            }
            refreshBannerVisibility();

            updateDiscountText();

            // 从用户的第2次进入开始
            int launchTimes = 0;
            SharedPreferences launchPref = getSharedPreferences("main", Context.MODE_PRIVATE);
            if (launchPref != null) {
                launchTimes = launchPref.getInt("launch_times", 0);
            }
            // On a fresh start onCreate has already incremented launch_times. Example: the first
            // launch stores 1, so no ad loads; the next launch stores 2 and the ad is requested.
            if (launchTimes > 1) {
                boolean proActive = TrialChecker.getInstance(this).isProActive();
                if (proActive) {
                    adsMainPageCardContainer.setVisibility(View.GONE);
                } else {
                    // A placeholder fills the card while the ad loads, and the non-null
                    // nativeAdHolder stops later resumes from requesting again. This method does
                    // not make the container visible.
                    if (adsMainPageCardContainer != null && nativeAdHolder == null) {
                        View placeholderView = View.inflate(this, R.layout.view_ads_native_3_placeholder, null);
                        if (placeholderView != null) {
                            adsMainPageCardContainer.removeAllViews();
                            adsMainPageCardContainer.addView(placeholderView,
                                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                        nativeAdHolder = AdManager.getInstance().loadNativeAd(new MultiCallback(this, 16));
                    }
                }
            }
        }
    }

    /**
     * Only request code 12 with a non-empty result is handled. A grant logs
     * Notification_Permission_Granted and shows the helper's notification, and a denial logs
     * Notification_Permission_Denied. An empty array, as returned for an interrupted request, is
     * ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12 && grantResults.length > 0) {
            int result = grantResults[0];
            if (result == PackageManager.PERMISSION_GRANTED) {
                Analytics.getInstance()
                        .sendEvent("Notification_Permission_Granted", null);

                NotificationHelper.getInstance(this).show();
            } else if (result == PackageManager.PERMISSION_DENIED) {
                Analytics.getInstance()
                        .sendEvent("Notification_Permission_Denied", null);
            }
        }
    }
}
