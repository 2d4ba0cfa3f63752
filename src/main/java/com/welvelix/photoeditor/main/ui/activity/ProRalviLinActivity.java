/*
 * Runs the upgrade page where the user buys or restores the pro license. onCreate checks that the
 * license configuration is ready, binds the views and asks the presenter for the SKU list. It also
 * logs a page-view event and, when a remote flag is on, shows a festival banner with a countdown.
 * The presenter answers through the LicenseViewCallback methods: filling the price list, toggling
 * loading and progress dialogs, reporting billing errors or switching the page to its subscribed
 * state. showIabItemsSkuList fills selectedSku, priceText and the free-trial fields, which the
 * success event and the exit dialog read later.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.transition.TransitionManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.StringUtils;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import ads.interstitial.ActionClickListener;
import app.poster.DividerDecoration;
import app.poster.PriceAdapter;
import app.poster.ProLicenseFeatureAdapter;
import analytics.Analytics;
import app.util.AnimatorUtils;
import permission.BaseActivity;
import app.ads.MultiCallback;
import app.clicks.ViewClickListener;
import display.DensityUtil;
import device.DeviceInfo;
import app.dialog3.ProNoteDialog;
import app.dialog3.SubscribeSuccessDialog;
import app.utils.AppUtils;
import app.festival.CountdownTask;
import app.festival.CountdownTimer;
import app.festival.FestivalUtils;
import app.festival.model.MainItemWrapper;
import app.click.ClickHandler;
import image.ImageLoader;
import app.dialog.AlreadyPurchasedDialog;
import app.dialog.GpBillingUnavailableDialog;
import app.dialog.GpServiceUnavailableDialog;
import app.dialog.PriceLoadErrorDialog;
import license.upgrade.view.RalviLinView;
import license.upgrade.view.LicenseViewCallback;
import app.billing.LicenseChecker;
import app.billing.LicenseConfig;
import app.providers.MultiClickListener;
import app.core.Logger2;
import mvp.RequiresPresenter;
import pricing.PriceFormatter;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;
import app.ads2.ActionRunnable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

/**
 * Views are looked up by id in onCreate and most are declared nullable, so most later uses check
 * for null before touching them.
 */
@RequiresPresenter(RalviLinPresenter.class)
public class ProRalviLinActivity extends BaseActivity<RalviLinView> implements LicenseViewCallback {

    public static final Logger2 LOG = new Logger2("ProRalviLinActivity");

    @Nullable
    public View loadingContainer;
    @Nullable
    public VideoView bgVideoView;
    @Nullable
    public AppCompatImageView videoPlaceholder;
    @Nullable
    public View optionContainer;
    @Nullable
    public View subscribedContainer;
    @Nullable
    public RecyclerView optionRecyclerView;
    @Nullable
    public RecyclerView subscribedOptionRecyclerView;
    @NonNull
    public AppCompatTextView subscribeTextView;
    @Nullable
    public AppCompatTextView descriptionTextView;
    @Nullable
    public AppCompatTextView restoreTextView;
    @Nullable
    public AppCompatTextView titleTextView;
    @Nullable
    public AppCompatImageView festivalImage;
    @Nullable
    public AppCompatTextView festivalTitleTextView;
    @Nullable
    public AppCompatTextView festivalContentTextView;
    //倒计时普通模式容器
    @Nullable
    public LinearLayoutCompat normalCountDownContainer;
    @Nullable
    public AppCompatTextView normalDayTextView;
    @Nullable
    public AppCompatTextView normalHourTextView;
    @Nullable
    public AppCompatTextView normalMinuteTextView;
    //倒计时小尺寸模式容器
    @Nullable
    public LinearLayoutCompat littleCountDownContainer;
    @Nullable
    public AppCompatTextView littleDayTextView;
    @Nullable
    public AppCompatTextView littleHourTextView;
    @Nullable
    public AppCompatTextView littleMinuteTextView;

    /**
     * Created only when remoteConfig shows a countdown; otherwise it stays null, which onDestroy
     * checks before cancelling.
     */
    public CountdownTimer countDownTimer;
    /**
     * SKU at the initial index chosen in showIabItemsSkuList; the success event reads its type,
     * and a null value reports UNKNOWN.
     */
    public ThinkSku selectedSku;
    /**
     * Set in onPause and cleared in onResume, so the video restart in onResume runs only after a
     * real pause and not on the first resume after onCreate.
     */
    public boolean paused;
    public ObjectAnimator subscribeAnimator;
    /**
     * Purchase scene passed through start(); when the extra is absent, both analytics events
     * report Common instead.
     */
    public String fromMedia;
    /**
     * Chooses between the normal and the little countdown container in remoteConfig.
     */
    public boolean isSmallScreen;
    public ThinkSku currentSku;
    /**
     * Copied from the initial SKU only when pro is not active, then handed to the exit dialog
     * together with freeTrialDays.
     */
    public boolean freeTrialSupport;
    public int freeTrialDays;
    /**
     * Stays empty until a price is formatted for a user without an active pro state; exitPage
     * treats empty as nothing to offer and finishes at once.
     */
    public String priceText = "";

    /**
     * Starting an activity from a non-Activity context, such as the application context, needs
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context, String fromMedia) {
        Intent intent = new Intent(context, ProRalviLinActivity.class);
        intent.putExtra("key_from_media", fromMedia);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_license_upgrade_new);
        // LicenseChecker is obtained before the readiness check; if the configuration is still not
        // ready afterwards, creation stops with an exception instead of building the page.
        LicenseChecker.getInstance(this);
        if (!LicenseConfig.isReady()) {
            throw new IllegalStateException("ThinkLicenseController is not init");
        }
        Intent intent = getIntent();
        // getIntent can return null here only in unusual launches, so fromMedia then stays null
        // and falls back to Common in analytics.
        if (intent != null) {
            fromMedia = intent.getStringExtra("key_from_media");
        }
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        // The rule uses the display metrics height in pixels: a 1600 px tall screen counts as
        // small and later gets the little countdown, while a 2340 px screen gets the normal one.
        isSmallScreen = getResources().getDisplayMetrics().heightPixels < 1920;

        findViewById(R.id.iv_pro_license_upgrade_close).setOnClickListener(new ViewClickListener(this, 17));
        loadingContainer = findViewById(R.id.fl_pro_license_upgrade_loading_container);
        bgVideoView = findViewById(R.id.vv_pro_license_upgrade_bg);
        videoPlaceholder = findViewById(R.id.iv_pro_license_upgrade_video_placeholder);
        optionContainer = findViewById(R.id.ll_pro_license_upgrade_option_container);
        subscribedContainer = findViewById(R.id.cl_pro_license_upgrade_subscribed_container);
        optionRecyclerView = findViewById(R.id.rv_pro_license_upgrade_option);
        subscribedOptionRecyclerView = findViewById(R.id.rv_pro_license_upgrade_subscribed_option);
        subscribeTextView = findViewById(R.id.tv_pro_license_upgrade_subscribe);
        descriptionTextView = findViewById(R.id.tv_pro_license_upgrade_description);
        restoreTextView = findViewById(R.id.tv_pro_license_upgrade_restore);
        // Setting the paint flags underlines the restore label and keeps it anti-aliased.
        restoreTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        restoreTextView.getPaint().setAntiAlias(true);
        festivalImage = findViewById(R.id.iv_pro_license_upgrade_festival_image);
        titleTextView = findViewById(R.id.tv_pro_license_upgrade_title);
        festivalTitleTextView = findViewById(R.id.tv_pro_license_upgrade_festival_title);
        festivalContentTextView = findViewById(R.id.tv_pro_license_upgrade_festival_content);
        normalCountDownContainer =  findViewById(R.id.ll_pro_license_upgrade_count_down_normal_container);
        normalDayTextView = findViewById(R.id.tv_pro_license_upgrade_count_down_normal_day);
        normalHourTextView = findViewById(R.id.tv_pro_license_upgrade_count_down_normal_hour);
        normalMinuteTextView = findViewById(R.id.tv_pro_license_upgrade_count_down_normal_minute);
        littleCountDownContainer =  findViewById(R.id.ll_pro_license_upgrade_count_down_little_container);
        littleDayTextView = findViewById(R.id.tv_pro_license_upgrade_count_down_little_day);
        littleHourTextView = findViewById(R.id.tv_pro_license_upgrade_count_down_little_hour);
        littleMinuteTextView = findViewById(R.id.tv_pro_license_upgrade_count_down_little_minute);
        subscribeTextView.setOnClickListener(new ActionClickListener(this, 9));
        // The video view may be missing from the layout, so the listener and URI are set only when
        // it exists.
        if (bgVideoView != null) {
            bgVideoView.setOnPreparedListener(new VideoPreparedListener(this));
            String uriPath = "android.resource://" + getPackageName() + "/2131820587";
            bgVideoView.setVideoURI(Uri.parse(uriPath));
        }
        // Requests all SKU types and tells the presenter whether pro is already active; the answer
        // arrives in showIabItemsSkuList, showSubscribedState or one of the error callbacks.
        getPresenter().showSkuList(RalviLinPresenter.SkuListType.ALL,
                TrialChecker.getInstance(this).isProActive());

        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> purchasePageViewEventValues = new HashMap<>();
        purchasePageViewEventValues.put("purchase_scene", fromMedia != null ? fromMedia : "Common");
        purchasePageViewEventValues.put("install_days_count", DeviceInfo.getInstallDaysCount(this));
        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Launch count is read from the main preferences with a default of 0 and sent as a string,
        // not as an int.
        purchasePageViewEventValues.put("launch_times", String.valueOf(sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0)));
        analytics.sendEvent("IAP_View", purchasePageViewEventValues);

        // Kept in a field so onDestroy can cancel the running animation on the subscribe button.
        subscribeAnimator = AnimatorUtils.createScaleAnimator(subscribeTextView, 0.9f, 0.9f);
        subscribeAnimator.start();


        // Runs last, after all festival views have been looked up.
        remoteConfig();
    }


    /**
     * Returns without changing the page unless the app_openFestival flag is true, a remote
     * festival exists and the current time lies between its start and start plus duration. Remote
     * title, content and image win; the first local festival accepted by the predicate fills any
     * empty remote value.
     */
    private void remoteConfig() {
        boolean openFestival = RemoteConfigInstance.getInstance().getBoolean("app_openFestival", false);
        //判断是否打开活动
        if (openFestival) {
            MainItemWrapper festivalWrapper = FestivalUtils.getFestivalInfo();
            if (festivalWrapper == null) {
                return;
            }
            //获取当前节日信息
            long startTime = festivalWrapper.startTime;
            long duration = festivalWrapper.duration;
            if (System.currentTimeMillis() < startTime) {
                return;
            }
            // Example: start at 1,000,000 ms with a duration of 500,000 ms gives an end of
            // 1,500,000; any time after that returns at the next check.
            long endTime = startTime + duration;
            //当前节日已经结束
            if (System.currentTimeMillis() > endTime) {
                return;
            }

            //获取本地默认配置的节日配置
            MainItemWrapper localFestivalWrapper = null;
            List<MainItemWrapper> localFestivals = FestivalUtils.buildFestivalList(this);
            Optional<MainItemWrapper> first = localFestivals.stream()
                    .filter(new PosterItemPredicate(festivalWrapper, 0))
                    .findFirst();
            if (first.isPresent()) {
                localFestivalWrapper = first.get();
            }
            //判断是显示远程配置还是本地配置
            if (titleTextView != null) {
                titleTextView.setVisibility(View.GONE);
            }
            if (festivalTitleTextView != null) {
                festivalTitleTextView.setVisibility(View.VISIBLE);
                String festivalTitle = festivalWrapper.title;
                // Remote text is used unless it is empty; then the matching local entry
                // is used, if any, and otherwise the view keeps its layout text.
                if (!StringUtils.isEmpty(festivalTitle)) {
                    festivalTitleTextView.setText(festivalTitle);
                } else if (localFestivalWrapper != null) {
                    festivalTitleTextView.setText(localFestivalWrapper.title);
                }
            }
            if (festivalContentTextView != null) {
                festivalContentTextView.setVisibility(View.VISIBLE);
                String festivalContent = festivalWrapper.content;
                if (!StringUtils.isEmpty(festivalContent)) {
                    festivalContentTextView.setText(festivalContent);
                } else if (localFestivalWrapper != null) {
                    festivalContentTextView.setText(localFestivalWrapper.content);
                }
            }

            if (festivalImage != null) {
                festivalImage.setVisibility(View.VISIBLE);
            }

            // A non-empty remote image URL is loaded with ImageLoader; otherwise the local entry's
            // drawable is used, and with neither the image view keeps its layout content.
            String imageUrl = festivalWrapper.imageUrl;
            if (!StringUtils.isEmpty(imageUrl)) {
                ImageLoader.with(getApplicationContext()).load(imageUrl).into(festivalImage);
            } else if (localFestivalWrapper != null) {
                festivalImage.setImageResource(localFestivalWrapper.imageRes);
            }
            // A zero start or duration means the remote timing is unusable, so the countdown end
            // comes from the local entry, or becomes 0 when no local entry matched, which skips
            // the countdown.
            if (startTime == 0 || duration == 0) {
                if (localFestivalWrapper != null) {
                    endTime = localFestivalWrapper.startTime + localFestivalWrapper.duration;
                } else {
                    endTime = 0;
                }
            }
            if (endTime > 0) {
                // Small screens get the little container, brought to the front so it draws above
                // overlapping views.
                if (!isSmallScreen) {
                    if (normalCountDownContainer != null) {
                        normalCountDownContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (littleCountDownContainer != null) {
                        littleCountDownContainer.bringToFront();
                        littleCountDownContainer.setVisibility(View.VISIBLE);
                    }
                }

                // Remaining time in milliseconds: an end at 10:00:00 with the clock at 09:59:00
                // gives 60000. The listener is attached before scheduling because the first tick
                // runs immediately.
                long timerCountDown = endTime - System.currentTimeMillis();
                countDownTimer = new CountdownTimer(timerCountDown);
                countDownTimer.listener = new RalviLinCallback(this);
                // Tick once per second, starting immediately
                countDownTimer.timer.schedule(new CountdownTask(countDownTimer), 0L, 1000L);
            }
        }
    }

    /**
     * The summary's count field serves as the index of the initially selected SKU. A null summary
     * gives -1, and any index outside the list shows the GP-unavailable dialog instead of prices.
     * Example: a count of 2 with three SKUs selects the third, while a count of 3 fails the range
     * check.
     */
    @Override
    public final void showIabItemsSkuList(List<ThinkSku> iabItemSkuList, IabItemInfoListSummary summary) {
        LOG.debug("showIabItemsSkuList ===> " + iabItemSkuList.size());
        int initSkuIndex;
        if (summary != null) {
            initSkuIndex = summary.count;
        } else {
            initSkuIndex = -1;
        }
        if (initSkuIndex >= 0 && initSkuIndex < iabItemSkuList.size()) {
            setLoadingVisible(false);
            ThinkSku lifetimeSku = iabItemSkuList.get(initSkuIndex);
            selectedSku = lifetimeSku;
            if (optionRecyclerView != null) {
                optionRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                ArrayList<PriceAdapter.PriceItem> priceItems = new ArrayList<>();
                // Null SKUs in the list are skipped, so only real entries become price rows.
                for (int index = 0, size = iabItemSkuList.size(); index < size; index++) {
                    ThinkSku thinkSku = iabItemSkuList.get(index);
                    if (thinkSku != null) {
                        priceItems.add(new PriceAdapter.PriceItem(thinkSku));
                    }
                }
                // Adding the divider only when none exists keeps repeated calls from stacking
                // decorations.
                if (optionRecyclerView.getItemDecorationCount() == 0) {
                    optionRecyclerView.addItemDecoration(new DividerDecoration(0));
                }
                RecyclerView.ItemAnimator itemAnimator = optionRecyclerView.getItemAnimator();
                // Turning off change animations stops a row rebound on selection from
                // cross-fading.
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                PriceAdapter priceAdapter = new PriceAdapter(priceItems, new MultiCallback(this, 22));
                optionRecyclerView.setAdapter(priceAdapter);
                priceAdapter.selectItem(initSkuIndex);
            }

            currentSku = lifetimeSku;
            // The price text is only built for users without active pro. Currency.toString gives
            // the ISO code, so USD with price 4.5 becomes USD4.50 in a locale using a dot, which
            // is then combined with the billing period. Currency.getInstance throws
            // IllegalArgumentException for a code it does not know.
            if (!TrialChecker.getInstance(this).isProActive() && lifetimeSku != null) {
                freeTrialSupport = lifetimeSku.supportFreeTrial;
                freeTrialDays = lifetimeSku.freeTrialDays;
                ThinkSku.PriceInfo priceInfo = lifetimeSku.getPriceInfo();
                Currency currency = Currency.getInstance(priceInfo.currencyCode);
                NumberFormat decimalFormat = new DecimalFormat("0.00");
                priceText = PriceFormatter.formatPriceWithCount(this, lifetimeSku.billingPeriod, currency + decimalFormat.format(priceInfo.price));
                if (descriptionTextView != null) {
                    descriptionTextView.setText(getString(R.string.text_claim_subscription_with_price, priceText));
                }
            }
        } else {
            showGpUnavailable();
        }

    }

    /**
     * Hidden means GONE, so the loading overlay takes no layout space; a missing container makes
     * this a no-op.
     */
    public final void setLoadingVisible(boolean visible) {
        if (loadingContainer == null) {
            return;
        }
        loadingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public final void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showNoProPurchasedToast() {
        Toast.makeText(getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides loading, swaps to the subscribed layout, shows the success dialog and a toast, then
     * logs IAP_Success.
     */
    @Override
    public final void showProLicenseUpgraded() {
        LOG.debug("==> showProLicenseUpgraded");
        setLoadingVisible(false);
        showSubscribedOptions();
        SubscribeSuccessDialog.newInstance("",false,true).showSafely(this, "SubscribeSuccessDialogFragment");

        Toast.makeText(getApplicationContext(), getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();

        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> purchaseSuccessEventValues = new HashMap<>();
        purchaseSuccessEventValues.put("purchase_scene", fromMedia != null ? fromMedia : "Common");
        // ProSubs SKUs are reported as subs and every other type as inapp; with no selected SKU
        // the value is UNKNOWN.
        purchaseSuccessEventValues.put("purchase_type", selectedSku == null ? "UNKNOWN" : selectedSku.skuType == ThinkSku.SkuType.ProSubs ? "subs" : "inapp");
        purchaseSuccessEventValues.put("install_days_count", DeviceInfo.getInstallDaysCount(this));
        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        purchaseSuccessEventValues.put("launch_times", String.valueOf(sharedPreferences != null ? sharedPreferences.getInt("launch_times", 0) : 0));
        analytics.sendEvent("IAP_Success", purchaseSuccessEventValues);
    }

    @Override
    public final void showAlreadyPurchasedDialog() {
        new AlreadyPurchasedDialogFragment().showSafely(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    /**
     * Shown through FinishActivityDialogFragment, so dismissing this dialog also closes the page.
     */
    @Override
    public final void showPriceLoadFailed() {
        FinishActivityDialogFragment dialogFragment = new FinishActivityDialogFragment();
        if (!dialogFragment.isAdded()) {
            dialogFragment.showSafely(this, "GPPriceLaidFailedDialogFragment");
        }
    }

    @Override
    public final void showGpUnavailable() {
        new GPUnavailableDialogFragment().showSafely(this, "GPUnavailableDialogFragment");
    }

    @Override
    public final void showGpBillingUnavailable() {
        new GPBillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
    }

    /**
     * The tag given to showSafely is the one dismissQueryingDialog looks up, so the two must stay
     * the same.
     */
    @Override
    public final void showQueryingDialog() {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(R.string.loading);
        parameter.ownerId = "querying_iab_sub_item";
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.mProgressListener = null;
        fragment.showSafely(this, "handling_iab_sub_purchase_query");
    }

    /**
     * ThinkDialogFragment instances use dismissSafely; any other dialog is dismissed directly with
     * exceptions swallowed, for example an IllegalStateException raised after the state was saved.
     */
    @Override
    public final void dismissQueryingDialog() {
        DialogFragment fragment =
                (DialogFragment) getSupportFragmentManager().findFragmentByTag("handling_iab_sub_purchase_query");
        if (fragment != null) {
            if (fragment instanceof ThinkDialogFragment) {
                ((ThinkDialogFragment) fragment).dismissSafely(this);
            } else {
                try {
                    fragment.dismiss();
                } catch (Exception e) {
                    // Ignored
                }
            }
        }
    }

    @Override
    public final void showGpBillingNotSupported() {

    }

    /**
     * Pairs with dismissRestoreDialog through the tag loading_for_restore_iab_pro.
     */
    @Override
    public final void showRestoreProgressDialog() {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(R.string.loading);
        parameter.ownerId = "waiting_for_restore_pro";
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.mProgressListener = null;
        fragment.showSafely(this, "loading_for_restore_iab_pro");
    }

    @Override
    public final void dismissRestoreDialog() {
        DialogFragment fragment =
                (DialogFragment) getSupportFragmentManager().findFragmentByTag("loading_for_restore_iab_pro");
        if (fragment != null) {
            if (fragment instanceof ThinkDialogFragment) {
                ((ThinkDialogFragment) fragment).dismissSafely(this);
            } else {
                try {
                    fragment.dismiss();
                } catch (Exception e) {
                    // Ignored
                }
            }
        }
    }

    @Override
    public final void showNetworkErrorToast() {
        Toast.makeText(getApplicationContext(), getString(R.string.msg_network_error), Toast.LENGTH_LONG).show();
    }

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
     * Every result, whatever its request code or data, makes the presenter show loading.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPresenter().showLoading();

    }

    /**
     * Replaces the price options with the subscribed container and fills its list from the
     * pro_license_upgrade_features string array. The 8 dp divider is added only once, and a
     * delayed transition is started on the page root.
     */
    public final void showSubscribedOptions() {
        if (optionContainer != null) {
            optionContainer.setVisibility(View.GONE);
        }
        if (subscribedContainer != null) {
            subscribedContainer.setVisibility(View.VISIBLE);
        }
        if (descriptionTextView != null) {
            descriptionTextView.setText(R.string.pc_license_note);
        }
        if (subscribedOptionRecyclerView != null) {
            subscribedOptionRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            if (subscribedOptionRecyclerView.getItemDecorationCount() == 0) {
                subscribedOptionRecyclerView.addItemDecoration(new DividerDecoration(DensityUtil.dpToPx(8, this)));
            }
            ArrayList<ProLicenseFeatureAdapter.FeatureItem> featureItems = new ArrayList<>();
            String[] features = getResources().getStringArray(R.array.pro_license_upgrade_features);
            for (String feature : features) {
                featureItems.add(new ProLicenseFeatureAdapter.FeatureItem(feature));
            }
            ProLicenseFeatureAdapter proLicenseFeatureAdapter = new ProLicenseFeatureAdapter(featureItems);
            subscribedOptionRecyclerView.setAdapter(proLicenseFeatureAdapter);
        }
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.fl_pro_license_upgrade_container));
    }

    /**
     * Used when the presenter finds the license already active; it shows the same layout as after
     * a purchase, without the dialog, toast or event.
     */
    @Override
    public final void showSubscribedState() {
        setLoadingVisible(false);
        showSubscribedOptions();
    }

    /**
     * Three cases: active pro finishes at once; no formatted price also finishes at once;
     * otherwise a non-cancelable dialog gets the trial flag, trial days and price text and is
     * shown instead of leaving.
     */
    public final void exitPage() {
        if (TrialChecker.getInstance(this).isProActive()) {
            finish();
        } else if (TextUtils.isEmpty(priceText)) {
            finish();
        } else {
            ProNoteDialog proNoteDialog = new ProNoteDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("free_trial_support", freeTrialSupport);
            bundle.putInt("free_trial_days", freeTrialDays);
            bundle.putString("price_of_commend", priceText);
            proNoteDialog.setArguments(bundle);
            proNoteDialog.setCancelable(false);
            proNoteDialog.showSafely(this, "ExitProDialogFragment");
        }
    }

    /**
     * Back does not call super, so leaving always goes through exitPage and may show the retention
     * dialog.
     */
    @Override
    public final void onBackPressed() {
        exitPage();
    }

    @Override
    public final void onDestroy() {
        // Playback is stopped before the timer and animator are torn down and before
        // super.onDestroy runs.
        if (bgVideoView != null) {
            bgVideoView.stopPlayback();
        }
        // The cancelled flag is checked and set so the timer is cancelled only once.
        if (countDownTimer != null && !countDownTimer.cancelled) {
            countDownTimer.cancelled = true;
            countDownTimer.timer.cancel();
        }
        // Cleared so no stale pause state remains once the page is gone.
        paused = false;
        AnimatorUtils.cancelAnimator(subscribeAnimator);
        super.onDestroy();
    }

    /**
     * The placeholder image is shown over the paused video so no frozen frame stays visible.
     */
    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
        if (bgVideoView != null) {
            bgVideoView.pause();
        }
        if (videoPlaceholder != null) {
            videoPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a real pause the video restarts and an action on the placeholder is posted 300 ms
     * later.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            if (bgVideoView != null) {
                bgVideoView.start();
            }
            if (videoPlaceholder != null) {
                videoPlaceholder.postDelayed(new ActionRunnable(this, 21), 300);
            }
        }

        // The restore label is refreshed on every resume so it follows pro state changes: active
        // pro shows manage subscription, otherwise restore purchase, each with its own click
        // handler.
        if (restoreTextView == null) {
            return;
        }
        boolean proActive = TrialChecker.getInstance(this).isProActive();
        if (proActive) {
            restoreTextView.setText(getString(R.string.text_manage_subscription));
            restoreTextView.setOnClickListener(new ClickHandler(this, 12));
        } else {
            restoreTextView.setText(getString(R.string.restore_purchase));
            restoreTextView.setOnClickListener(new MultiClickListener(this, 16));
        }
    }

    /**
     * Closing the price-load error dialog finishes the host activity; getActivity is null once the
     * fragment is detached, and then nothing happens.
     */
    public static class FinishActivityDialogFragment extends PriceLoadErrorDialog {

        @Override
        public final void onDismissed() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * Dismissing this dialog leaves the page open.
     */
    public static class GPBillingUnavailableDialogFragment extends GpBillingUnavailableDialog {

        @Override
        public final void onDismissed() {

        }
    }

    /**
     * Dismissing this dialog leaves the page open as well.
     */
    public static class GPUnavailableDialogFragment extends GpServiceUnavailableDialog {

        @Override
        public final void onDismissed() {

        }
    }

    /**
     * Contact us opens the feedback email only when the license configuration is ready after
     * LicenseChecker has been obtained for the host activity.
     */
    public static class AlreadyPurchasedDialogFragment extends AlreadyPurchasedDialog {

        @Override
        public final void onContactUs() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            LicenseChecker.getInstance(activity);
            if (LicenseConfig.isReady()) {
                AppUtils.sendFeedbackEmail(activity);
            }
        }
    }
}
