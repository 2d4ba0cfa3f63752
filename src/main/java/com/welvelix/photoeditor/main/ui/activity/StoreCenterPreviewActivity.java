/*
 * Shows a store preview of one sticker or background group passed in the intent, and lets the user
 * download it, unlock it with a rewarded ad, or use it. onCreate reads the group from the extras,
 * fills titles and images, sets the button's look through updateButtonState, and wires the button
 * to download, unlock or startUse. Download progress reaches the button both from AssetDownloader
 * callbacks and from EventBus group events matched by guid, so the activity stays registered on
 * EventBus until it is backed out of or destroyed. After a reward, onRewardEarned records the guid
 * in the resource_lock preferences, starts the download and refreshes the button.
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
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.widget.NestedScrollView;

import ads.interstitial.ActionClickListener;
import ads.interstitial.RewardUnlockActivity;
import app.ads.ActionDispatcher;
import app.ads.TaggedListener;
import app.asset.task.CopyFileTask;
import app.click.SearchFunction;
import app.core.Logger2;
import app.dialog3.RateFeedbackDialog;
import app.events.BackgroundGroupEvent;
import app.events.StickerGroupEvent;
import app.helper.AssetDownloader;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import app.layout.StartEditHelper;
import app.purchase.EntryLauncher;
import app.purchase.TrialChecker;
import app.util.MediaUtils;
import app.utils.AppUtils;
import cache.ImageOptions;
import app.clicks.ViewClickListener;
import image.ImageLoader;
import permission.BaseActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdType;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.model.StoreUseType;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.photopicker.StartType;

import java.util.Optional;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreCenterPreviewActivity extends RewardUnlockActivity {
    public static final Logger2 LOG10 =
        Logger2.forClass(StoreCenterPreviewActivity.class);

    /**
     * Opens the preview for a background group with extra_push set to true, so fromPush is true
     * and startUse always opens the editor instead of returning a result; the caller sees the
     * result under request code 17.
     */
    public static void startBackgroundPreview(Activity activity, StoreCenterType startType,
                                              BackgroundItemGroup backgroundGroup) {
        Intent intent = new Intent(activity, StoreCenterPreviewActivity.class);
        intent.putExtra("start_type", startType);
        intent.putExtra("extra_data", backgroundGroup);
        intent.putExtra("extra_push", true);
        activity.startActivityForResult(intent, 17);
    }

    /**
     * Sticker counterpart of startBackgroundPreview: extra_push is true, so startUse opens the
     * editor; the caller sees the result under request code 34.
     */
    public static void startStickerPreview(Activity activity, StoreCenterType startType,
                                           StickerItemGroup stickerGroup) {
        Intent intent = new Intent(activity, StoreCenterPreviewActivity.class);
        intent.putExtra("start_type", startType);
        intent.putExtra("extra_data", stickerGroup);
        intent.putExtra("extra_push", true);
        activity.startActivityForResult(intent, 34);
    }


    /**
     * Like startBackgroundPreview but without extra_push, so fromPush reads false; with a non-null
     * startType and a non-empty guid, pressing use finishes with RESULT_OK carrying type and guid
     * under request code 17.
     */
    public static void startBackgroundPreviewFromBase(BaseActivity activity,
                                                      StoreCenterType startType,
                                                      BackgroundItemGroup backgroundGroup) {
        Intent intent = new Intent(activity, StoreCenterPreviewActivity.class);
        intent.putExtra("start_type", startType);
        intent.putExtra("extra_data", backgroundGroup);
        activity.startActivityForResult(intent, 17);
    }

    /**
     * Sticker counterpart of startBackgroundPreviewFromBase; a used sticker group comes back to
     * the caller under request code 34.
     */
    public static void startStickerPreviewFromBase(BaseActivity activity,
                                                   StoreCenterType startType,
                                                   StickerItemGroup stickerGroup) {
        Intent intent = new Intent(activity, StoreCenterPreviewActivity.class);
        intent.putExtra("start_type", startType);
        intent.putExtra("extra_data", stickerGroup);
        activity.startActivityForResult(intent, 34);
    }

    /**
     * Stays null when the start_type extra is missing, which makes startUse open the editor
     * instead of returning a result.
     */
    public StoreCenterType storeCenterType = null;
    /**
     * True only when a launcher put extra_push; read by startUse to choose between returning a
     * result and opening the editor.
     */
    public boolean fromPush;
    public ProgressButton downloadButton;

    /**
     * Set in onCreate from the runtime type of extra_data; stays null if extra_data is neither
     * group type.
     */
    public PreviewType previewType; //StickerGroup,BackgroundGroup

    /**
     * At most one of these two groups is non-null, matching previewType; the event handlers rely
     * on the null check to ignore events for the other kind.
     */
    public StickerItemGroup stickerGroup;
    public BackgroundItemGroup backgroundGroup;

    public LinearLayout adContainer;
    public FrameLayout adFrameContainer;
    /**
     * Kept so the native ad is requested at most once and can be destroyed in onDestroy.
     */
    public AdManager.NativeAdPresenter nativeAd;
    /**
     * Ad scene name chosen from previewType: N_BackgroundPreview or N_StickerPreview.
     */
    public String nativeAdScene;
    public View updatePremiumContainer;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_center_preview);

        Intent intent = getIntent();
        storeCenterType =
            (StoreCenterType) getIntent().getSerializableExtra("start_type");
        fromPush = intent.getBooleanExtra("extra_push", false);

        Parcelable parcelableExtra = intent.getParcelableExtra("extra_data");
        ImageView backBtn =
            findViewById(R.id.iv_store_center_preview_back);
        backBtn.setOnClickListener(new ViewClickListener(this, 21));

        // Registered here and unregistered in onBackPressed or onDestroy; while registered, group
        // events keep the button's progress current during downloads.
        EventBus.getDefault().register(this);

        updatePremiumContainer =
            findViewById(R.id.view_update_premium_container);
        updatePremiumContainer.setOnClickListener(new ActionClickListener(this, 11));

        TextView upperName =
            findViewById(R.id.tv_store_center_preview_title);
        ImageView previewBanner = findViewById(R.id.iv_store_center_preview_banner);
        TextView bottomName =
            findViewById(R.id.iv_store_center_preview_title);
        ImageView previewImg = findViewById(R.id.iv_store_center_preview_thumb);
        downloadButton = findViewById(R.id.progress_btn_download);
        boolean isLocked;
        boolean isDownloaded = false;
        // Branches on the parcel's runtime type; a missing or different extra leaves both groups
        // null and the preview views unfilled.
        if (parcelableExtra instanceof BackgroundItemGroup) {
            previewType = PreviewType.BACKGROUND;
            backgroundGroup = (BackgroundItemGroup) parcelableExtra;

            upperName.setText(R.string.background);
            bottomName.setText(backgroundGroup.getNick());
            isLocked = backgroundGroup.isLocked();
            isDownloaded =
                backgroundGroup.getDownloadState() == DownloadState.DOWNLOADED;

            loadImage(backgroundGroup.getBaseUrl(), backgroundGroup.getUrlBanner(),
                R.drawable.ic_vector_store_placeholder_banner, previewBanner);
            loadImage(backgroundGroup.getBaseUrl(), backgroundGroup.getUrlBigThumb(),
                R.drawable.ic_vector_store_placeholder_image, previewImg);

            updateButtonState(isLocked, isDownloaded);

            downloadButton
                .setOnDownLoadClickListener(new ProgressButton.ButtonStateListener() {

                    @Override
                    public void onUseClick() {
                        startUse(StoreUseType.BACKGROUND,
                            backgroundGroup.getGuid());
                    }

                    @Override
                    public void onDownloadClick() {
                        String resourceGuid = backgroundGroup.getGuid();

                        // In download trial mode the lock is ignored and the group downloads at
                        // once; otherwise a locked group without active pro goes to unlockFeature
                        // with the scene tag and guid, and an unlocked group or a pro user
                        // downloads directly.
                        if (DataHelper.isDownloadTrialMode()) {
                            downloadBackground(backgroundGroup);
                        } else {
                            if (backgroundGroup.isLocked() && !TrialChecker
                                .getInstance(StoreCenterPreviewActivity.this).isProActive()) {
                                unlockFeature("unlock_bg_preview", resourceGuid);
                            } else {
                                downloadBackground(backgroundGroup);
                            }
                        }
                    }

                    // Pause and retry have no effect on this screen.
                    public void onPauseClicked() {
                    }

                    public void onRetryClicked() {
                    }
                });

        } else if (parcelableExtra instanceof StickerItemGroup) {
            previewType = PreviewType.STICKER;
            stickerGroup = (StickerItemGroup) parcelableExtra;

            upperName.setText(R.string.sticker);
            bottomName.setText(stickerGroup.getNick());
            isLocked = stickerGroup.isLocked();
            isDownloaded =
                stickerGroup.getDownloadState() == DownloadState.DOWNLOADED;

            loadImage(stickerGroup.getBaseUrl(), stickerGroup.getUrlBanner(),
                R.drawable.ic_vector_store_placeholder_banner, previewBanner);
            loadImage(stickerGroup.getBaseUrl(), stickerGroup.getUrlBigThumb(),
                R.drawable.ic_vector_store_placeholder_image, previewImg);

            updateButtonState(isLocked, isDownloaded);

            downloadButton
                .setOnDownLoadClickListener(new ProgressButton.ButtonStateListener() {

                    @Override
                    public void onUseClick() {
                        startUse(StoreUseType.STICKER,
                            stickerGroup.getGuid());
                    }

                    @Override
                    public void onDownloadClick() {
                        String resourceGuid = stickerGroup.getGuid();
                        // Same decision as for backgrounds, with the scene tag
                        // unlock_sticker_preview.
                        if (DataHelper.isDownloadTrialMode()) {
                            downloadSticker(stickerGroup);
                        } else {
                            if (stickerGroup.isLocked() && !TrialChecker
                                .getInstance(StoreCenterPreviewActivity.this).isProActive()) {
                                unlockFeature("unlock_sticker_preview", resourceGuid);
                            } else {
                                downloadSticker(stickerGroup);
                            }
                        }
                    }

                    public void onPauseClicked() {
                    }

                    public void onRetryClicked() {
                    }
                });
        }
        // When the intent maps through SearchFunction(5) to a present value, the scroll view jumps
        // to its bottom; a null intent gives an empty Optional and no scroll.
        boolean pushActionPresent =
            Optional.ofNullable(getIntent()).map(new SearchFunction(5)).isPresent();
        if (pushActionPresent) {
            NestedScrollView scrollView =
                findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.scroll_view);
            scrollView.fullScroll(View.FOCUS_DOWN);
        }

        adContainer = findViewById(R.id.ll_ad_container);
        adContainer.setVisibility(View.GONE);
        adFrameContainer =
            findViewById(R.id.fr_ad_container);
        prepareRewardAd();

        // The native ad is shown only when a group was passed, the user is not pro and the ad
        // manager allows the scene; the nativeAd null check keeps a second load from starting.
        if (parcelableExtra != null) {
            nativeAdScene = previewType == PreviewType.BACKGROUND ? "N_BackgroundPreview" : "N_StickerPreview";
            if (!TrialChecker.getInstance(this).isProActive() &&
                AdManager.getInstance()
                    .shouldShowAd(AdType.Native, nativeAdScene)) {
                if (adContainer != null && nativeAd == null) {
                    View panel =
                        View.inflate(this, R.layout.view_ads_native_4_placeholder, null);
                    if (panel != null) {
                        adFrameContainer.removeAllViews();
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the
                        // placeholder fills the frame's width.
                        adFrameContainer.addView(panel, new ViewGroup.LayoutParams(-1, -2));
                    }
                    AdManager.NativeAdPresenter ad = AdManager.getInstance()
                        .loadNativeAd(new TaggedListener(this, 25));
                    nativeAd = ad;
                }

            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles three cases, checked in this order: pro user, locked group, unlocked group. Pro wins
     * over the lock, so for a pro user even a locked group shows as a plain download button with
     * 75 dp side margins and the premium banner hidden. In every branch that keeps the button, a
     * downloaded group is then marked through markDownloaded after setState.
     */
    public final void updateButtonState(boolean isLocked, boolean isDownloaded) {
        boolean isPro = TrialChecker.getInstance(this)
            .isProActive();
        if (isPro) {
            updatePremiumContainer.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) downloadButton
                    .getLayoutParams();
            // 75 dp on each side, converted to pixels for the current screen density.
            layoutParams.leftMargin = MediaUtils.dpToPx(75.0F);
            layoutParams.rightMargin = MediaUtils.dpToPx(75.0F);
            downloadButton.setLayoutParams(layoutParams);

            downloadButton.setDarkTheme(true);
            downloadButton.setState(false, false, false);
            if (isDownloaded) {
                downloadButton.markDownloaded();
            }
        } else if (isLocked) {
            // When only the VIP purchase is offered, the download button disappears and the
            // premium banner takes its place with the same 75 dp margins.
            if (DataHelper.isOnlyBuyVip()) {
                downloadButton.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) updatePremiumContainer
                        .getLayoutParams();
                layoutParams.leftMargin = MediaUtils.dpToPx(75.0F);
                layoutParams.rightMargin = MediaUtils.dpToPx(75.0F);
                updatePremiumContainer.setLayoutParams(layoutParams);
            } else {
                if (DataHelper.isDownloadTrialMode()) {
                    // In trial mode the second lock flag is always false. Outside trial mode it
                    // comes from the app.config.AppConfig.isRewardUnlockEnabled() result.
                    downloadButton.setState(true, false, false);
                } else {
                    boolean isFreeTrialActive = app.config.AppConfig.isRewardUnlockEnabled();
                    downloadButton
                        .setState(true, isFreeTrialActive, false);
                }
                downloadButton.setDarkTheme(true);
                if (isDownloaded) {
                    downloadButton.markDownloaded();
                }
            }
        } else {
            // Visibility is set back explicitly because an earlier call in the only-VIP case may
            // have hidden the button; the reward path reaches this branch by passing isLocked
            // false.
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setDarkTheme(true);
            downloadButton.setState(false, false, false);
            if (isDownloaded) {
                downloadButton.markDownloaded();
            }
        }
    }

    /**
     * Rechecked on each resume so the premium banner follows the current pro state whenever the
     * screen comes back.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (TrialChecker.getInstance(this).isProActive()) {
            updatePremiumContainer.setVisibility(View.GONE);
        } else {
            updatePremiumContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Offers the rate dialog each time the screen starts, only when the intent has
     * from_resource_search true and AppUtils.shouldShowRateDialog agrees.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Intent intent = getIntent();
        boolean fromResourceSearch =
            intent.getBooleanExtra("from_resource_search", false);
        if (fromResourceSearch && AppUtils.shouldShowRateDialog(this)) {
            RateFeedbackDialog dialog = new RateFeedbackDialog();
            dialog.showSafely(this, "AppRateDialogFragment");
        }
    }

    /**
     * Runs on the main thread, so the button can be touched. The guid match ignores case and
     * events for other groups are dropped; event.position is stored as the group's progress and
     * then read back for the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundDataDownloadStateChange(
        BackgroundGroupEvent event) {
        if (backgroundGroup == null) {
            return;
        }
        if (backgroundGroup.getGuid()
            .equalsIgnoreCase(event.group.getGuid())) {
            backgroundGroup
                .setDownloadState(event.downloadState);
            backgroundGroup
                .setDownloadProgress(event.position);
            downloadButton
                .setProgress(backgroundGroup.getDownloadProgress());
        }
    }

    /**
     * Sticker counterpart of backgroundDataDownloadStateChange, with the same null guard and
     * case-insensitive guid match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stickerDataDownloadStateChange(StickerGroupEvent event) {
        if (stickerGroup == null) {
            return;
        }
        if (stickerGroup.getGuid()
            .equalsIgnoreCase(event.group.getGuid())) {
            stickerGroup.setDownloadState(event.downloadState);
            stickerGroup.setDownloadProgress(event.position);
            downloadButton
                .setProgress(stickerGroup.getDownloadProgress());
        }
    }


    /**
     * Marks the group DOWNLOADING, then lets AssetDownloader fetch it; progress callbacks drive
     * the button directly and a failure resets the state to UN_DOWNLOAD. The final state comes
     * from the copy listener: true marks DOWNLOADED and hands the guid to AppPrefs.b, false resets
     * to UN_DOWNLOAD and shows a failure toast.
     */
    public final void downloadBackground(final BackgroundItemGroup group) {
        group.setDownloadState(DownloadState.DOWNLOADING);
        AssetDownloader.getInstance()
            .downloadBackgroundGroup(this, group,
                0, new AssetDownloader.AssetDownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        downloadButton.setProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        group.setDownloadState(
                            DownloadState.UN_DOWNLOAD);

                    }

                    @Override
                    public void onSuccess() {
                    }
                }, new CopyFileTask.CopyFileListener() {
                    @Override
                    public void onResult(int i, boolean result) {
                        SourceItem item = group;
                        if (result) {
                            item.setDownloadState(DownloadState.DOWNLOADED);
                            com.facebook.internal.AppPrefs.b(item.getGuid());
                        } else {
                            item.setDownloadState(DownloadState.UN_DOWNLOAD);
                            Context context = StoreCenterPreviewActivity.this;
                            // Duration 0 is Toast.LENGTH_SHORT; the toast is built on the
                            // application context.
                            Toast.makeText(context.getApplicationContext(),
                                context.getString(R.string.toast_download_failed), 0).show();
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Same flow as downloadBackground, except that the button is set to progress 1 before the
     * request starts and a successful copy hands the guid to AppPrefs.e.
     */
    public final void downloadSticker(final StickerItemGroup group) {
        group.setDownloadState(DownloadState.DOWNLOADING);
        downloadButton.setProgress(1.0F);
        AssetDownloader.getInstance()
            .downloadStickerGroup(this, group, 0,
                new AssetDownloader.AssetDownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        downloadButton.setProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        group.setDownloadState(
                            DownloadState.UN_DOWNLOAD);
                    }

                    @Override
                    public void onSuccess() {
                    }
                }, new CopyFileTask.CopyFileListener() {
                    @Override
                    public void onResult(int i, boolean result) {
                        SourceItem item = group;
                        if (result) {
                            item.setDownloadState(DownloadState.DOWNLOADED);
                            com.facebook.internal.AppPrefs.e(item.getGuid());
                        } else {
                            item.setDownloadState(DownloadState.UN_DOWNLOAD);
                            Context context = StoreCenterPreviewActivity.this;
                            Toast.makeText(context.getApplicationContext(),
                                context.getString(R.string.toast_download_failed), 0).show();
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * With a type and a non-empty guid, a RESULT_OK result with type and guid goes back to the
     * caller when a start type was passed and the screen was not opened with extra_push. In every
     * other case the editor is started.
     */
    public final void startUse(StoreUseType storeUseType, String guid) {
        if (storeUseType != null && !TextUtils.isEmpty(guid)) {
            if (storeCenterType != null && !fromPush) {
                Intent data = new Intent();
                data.putExtra("type", storeUseType);
                data.putExtra("guid", guid);
                setResult(-1, data);
                finish();
            } else {
                EntryLauncher launcher = EntryLauncher.getInstance();
                PhotoSelectStartSource source = PhotoSelectStartSource.NORMAL;
                // The shared launcher gets its ThemeConfig and LAYOUT start type before the
                // dispatcher is built, because the dispatcher receives the launcher itself and
                // runs once the layout is ready.
                launcher.listener = new EntryLauncher.ThemeConfig(storeUseType, guid, null, null, 0);
                launcher.startType = StartType.LAYOUT;
                StartEditHelper.runWhenLayoutReady(new ActionDispatcher(launcher, this, source));
            }
        } else {
            // A null type or empty guid still reaches the editor, with those values carried
            // unchanged in the ThemeConfig.
            EntryLauncher launcher = EntryLauncher.getInstance();
            PhotoSelectStartSource source = PhotoSelectStartSource.NORMAL;
            launcher.listener = new EntryLauncher.ThemeConfig(storeUseType, guid, null, null, 0);
            launcher.startType = StartType.LAYOUT;
            StartEditHelper.runWhenLayoutReady(new ActionDispatcher(launcher, this, source));
        }
    }

    /**
     * Resolves url against baseUrl with MaterialApiClient.buildUrl and loads it at the image's
     * original size, since Integer.MIN_VALUE for both sides is Glide's original-size marker.
     * Bitmaps and GIF frames both prefer RGB_565, two bytes per pixel instead of four, and the
     * placeholder shows until the load ends.
     */
    public final void loadImage(String baseUrl, String url,
                                 @DrawableRes int placeholder,
                                 ImageView imageView) {
        String bannerUrl = MaterialApiClient.buildUrl(baseUrl, url);
        RequestBuilder<Drawable> requestBuilder =
            ImageLoader.with(this).asDrawable().load(bannerUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        DecodeFormat format_RGB_565 = DecodeFormat.PREFER_RGB_565;
        Preconditions.checkNotNull(format_RGB_565);
        requestBuilder
            .set(Downsampler.DECODE_FORMAT, format_RGB_565)
            .set(GifOptions.DECODE_FORMAT, format_RGB_565)
            .diskCacheStrategy(ImageOptions.DEFAULT)
            .placeholder(placeholder)
            .into(imageView);
    }

    @Override
    @ColorInt
    public final int getStatusBarColor() {
        return Color.WHITE;
    }


    /**
     * Left empty because onCreate builds and wires all the views.
     */
    @Override
    public final void initViews() {
    }

    /**
     * Unregisters before the base back handling runs, so no more group events reach this screen;
     * onDestroy then finds it unregistered and skips a second unregister.
     */
    @Override
    public final void onBackPressed() {
        EventBus.getDefault().unregister(this);
        super.onBackPressed();
    }

    /**
     * Stores true under the group's guid in the private resource_lock preferences, then downloads
     * that group. The delayed refresh passes isLocked false, and isDownloaded is true only if the
     * group's state is DOWNLOADED 500 ms later, so a download still running shows as not yet
     * downloaded.
     */
    @Override
    public final void onRewardEarned() {

        switch (previewType) {
            case STICKER:
                String stickerGuid = stickerGroup.getGuid();
                SharedPreferences sharedPref =
                    getSharedPreferences("resource_lock", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                // apply writes the preference in the background without blocking the main thread.
                if (sharedPref != null) {
                    editor = sharedPref.edit();
                }

                if (editor != null) {
                    editor.putBoolean(stickerGuid, true);

                    editor.apply();
                }
                downloadSticker(stickerGroup);
                break;
            case BACKGROUND:
                String backGuid = backgroundGroup.getGuid();
                SharedPreferences sharedPref2 =
                    getSharedPreferences("resource_lock", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor2 = null;
                if (sharedPref2 != null) {
                    editor2 = sharedPref2.edit();
                }
                if (editor2 != null) {
                    editor2.putBoolean(backGuid, true);
                    editor2.apply();
                }
                downloadBackground(backgroundGroup);
                break;
            default:
                break;
        }

        // Runs 500 ms after the reward has been handled.
        // The button then shows the group as unlocked.
        new Handler()
            .postDelayed(() -> updateButtonState(false, (previewType == PreviewType.STICKER
                    ? stickerGroup.getDownloadState() : backgroundGroup.getDownloadState()) == DownloadState.DOWNLOADED),
                500L);
    }

    /**
     * A cancelled reward changes nothing: the group stays locked and the button keeps its state.
     */
    @Override
    public final void onRewardCancelled() {

    }

    /**
     * The isRegistered check avoids a second unregister when onBackPressed already did it;
     * destroying the native ad releases what loadNativeAd returned.
     */
    @Override
    public final void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Kind of group on screen; selects the preview branch in onCreate, the native ad scene and the
     * reward handling.
     */
    public enum PreviewType {
        STICKER,
        BACKGROUND
    }
}
