/*
 * Runs the shared part of the photo edit screens; subclasses give the screen kind through
 * getMainItemType and build their page in initEditPage. onCreate takes the photos from the intent
 * or from a reopened draft and binds the views. onPostCreate then decodes the photos on a worker
 * thread into three parallel lists: photos, editItems (unfiltered) and filterItems (filtered).
 * Panels sit on toolBarStack: showEditPanel pushes one for an EditMode and exitEditMode pops it.
 * The save* methods write each layer into the DraftSession and the restore* methods rebuild them,
 * while the save button closes panels and checks pro resources before startSave.
 */
package com.welvelix.photoeditor.main.ui.activity;

import ads.interstitial.ActionClickListener;
import ads.interstitial.RewardUnlockActivity;
import app.dialog4.ExitConfirmDialogFragment;
import app.dialog4.SaveProgressDialogFragment;
import androidx.constraintlayout.helper.widget.TaskDispatchRunnable;
import androidx.lifecycle.Observer;
import android.net.Uri;
import android.view.LayoutInflater;
import app.layout.preview.OnLayoutClickListener;
import bitmap.BitmapLoader;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.content.Intent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.components.adjust.bean.AdjustData;
import com.welvelix.photoeditor.components.frame.FrameInfoManager;
import com.welvelix.photoeditor.components.frame.FrameModelItem;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;
import com.welvelix.photoeditor.components.frame.bean.FramePictureItemInfo;
import com.welvelix.photoeditor.components.graffiti.GraffitiToolBar;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.components.sticker.StickerType;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.BaseFilterDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftBaseInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftBorderInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftFrameItemInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftGraffitiInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.bean.draft.DraftPhoto;
import com.welvelix.photoeditor.draft.bean.draft.DraftRatioInfo;
import com.welvelix.photoeditor.draft.bean.draft.FloatImageDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.FrameDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.GlobalFilterDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.SingleFilterDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.StickerDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.TextDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.TextWaterMarkDraftInfo;
import com.welvelix.photoeditor.draft.utils.DraftType;
import com.welvelix.photoeditor.layout.LayoutView;
import app.layout.preview.LayoutModelItem;
import app.model2.LayoutGroup;
import app.model2.MultiCountGroup;
import app.model2.PosterGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;
import draft.callback.FrameCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.CenterLayoutManager;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.welvelix.photoeditor.main.ui.view.RewardVipTip;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditMode;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItemStack;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackground;
import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterCopier;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextBgType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.WatermarkType;
import com.welvelix.photoeditor.poster.PosterItemTextView;
import com.welvelix.photoeditor.poster.PosterView;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;

import app.ads2.ActionTask;
import analytics.Analytics;
import app.asset.task.BackgroundLoadTask;
import border.BorderToolView;
import app.core.AsyncTaskExecutors;
import app.resource.CustomStickerViewModel;
import app.resource.EventViewModel;
import app.helper.AssetDownloader;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import app.resource.GradientBackgroundViewModel;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import app.core.SharedPrefs;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import app.toolbar.FilterAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterDownloadListener;
import app.core.Logger2;
import app.crop.CropState;
import app.crop.CropHistory;
import display.DensityUtil;
import draft3.DraftSession;
import photo.mediafilter.MediaFilterState;
import ads.max.ManagedCallback;
import ads.max.TaskRunnable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.AddTextStickerEvent;
import app.events.BackgroundGroupEvent;
import app.events.StickerGroupEvent;
import app.events.CleanFilterEvent;
import app.events.FilterSelectedEvent;
import app.events.FrameUpdatedEvent;
import app.events.PhotoListChangedEvent;
import app.events.ProFlagRefreshEvent;
import app.events.ProStatusChangedEvent;
import app.events.TitleContentVisibilityEvent;
import photo.filter.ui.FilterEntry;
import app.floatimage.FloatImageItemView;
import app.floatimage.FloatImageView;
import app.floatimage.FloatItemEventHandler;
import app.frame.data.FramePictureList;
import frame.preview.FramePreviewView;
import ads.interstitial.InterstitialAdsHelper;
import keyboard.KeyboardHeightObserver;
import layoutinfo.LayoutConfig;
import app.billing.LicenseChecker;
import listeners.BannerListener;
import mvp.Presenter;
import photostat.PhotoRecorder;
import probadge.ProBadgeView;
import ratio.RatioSize;
import ratio.RatioToolBar;
import app.remoteconfig.RemoteConfigInstance;
import tracking.EventTracker;
import selection.ResourceSelection;
import app.editor.StickerView;
import app.editor.EraserStickerView;
import app.textedit.EditTextToolBar;
import app.textedit.FontAdapter;
import app.textedit.TextTypeAdapter;
import app.textedit.TextPanelCallbacks;
import app.textedit.Refreshable;
import app.listeners.ActionCallback;
import app.click2.BackgroundSelectionListener;
import ratio.RatioCallback;
import photo.filter.ui.BitmapCallback;
import app.textedit.WatermarkTypeAdapter;
import app.util.ColorPalette;
import app.util.MediaUtils;
import app.util.DialogDismisser;
import app.util.PathHelper;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Collectors;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the screen kind, the page setup in initEditPage, the content update before a
 * save, the on-screen photo swap and the panel hooks. The editing flow, draft handling and save
 * path are shared here and work through the fields below.
 */
public abstract class BaseEditActivity extends RewardUnlockActivity<Presenter>
        implements View.OnClickListener, KeyboardHeightObserver {

    public static final Logger2 logger = Logger2.forClass(BaseEditActivity.class);

    /**
     * Read by hideAdjustContainerAnimation: while it is false, a show animation still held in
     * showAdjustAnimatorSet is cancelled before the panel slides away.
     */
    public boolean isShowAnimationFinished;
    public AnimatorSet showAdjustAnimatorSet;
    /**
     * Built anew on each hideAdjustContainerAnimation call, replacing the previous set.
     */
    public AnimatorSet hideAdjustAnimatorSet;
    public RewardVipTip rewardVipTip;
    /**
     * Set when onResume shows the VIP tip or when its reward is earned; once set, onResume does
     * not schedule the tip again on this screen.
     */
    public boolean isRewardVipTipShown;
    /**
     * Tool bar position stored by updateToolBarItems. On a fresh start (not from a draft),
     * onInitFinished selects it through the adapter's listener, as if the user had tapped it.
     */
    public int selectedToolBarIndex;
    /**
     * Full-screen progress, shown from onCreate until start-up or the loading ad is done, and
     * again during a save. processingTextView is set back to the loading text whenever the
     * progress is shown or hidden.
     */
    public View fullProgressContainer;
    public TextView processingTextView;
    public View saveContainer;
    public View swapPhotosView;
    /**
     * The collage view of the layout screens; null on screens without one.
     */
    public LayoutView layoutView;
    /**
     * Layout list of the layout screens; ensureDefaultLayout marks its first entry as selected.
     */
    public LayoutModelItem layoutModelItem;
    public LayoutGroup layoutGroup;
    public ProBadgeView proBadgeView;
    /**
     * Set by initFloatImageView; restoreFloatImageDraft creates the float layer only while it is
     * false.
     */
    public boolean isFloatImageInitialized;
    /**
     * Guide overlay views; any of them may be absent from a screen's layout, so showGuide checks
     * each one before use.
     */
    @Nullable
    public View guideContainer;
    @Nullable
    public LottieAnimationView guideAnimationView;
    @Nullable
    public AppCompatTextView guideTitleView;
    @Nullable
    public AppCompatTextView guideMessageView;
    /**
     * Adjust panel of custom stickers, created once by getAdjustToolBarItem.
     * enterEditMode(EDIT_STICKER) passes this field as it is. Until getAdjustToolBarItem has run,
     * that call opens no panel, because showEditPanel ignores null.
     */
    public EditToolBarItem<AdjustModelItem> customStickerAdjustItem;
    /**
     * Set when a save is diverted to ProRalviLinActivity or ProPromotionActivity. onResume clears
     * it and runs startSave(false), so the picture is saved once the user comes back.
     */
    public boolean pendingSaveAfterPro;
    /**
     * 280 dp converted to pixels in onCreate.
     */
    public int panelHeight;
    /**
     * Flag passed to the last startSave; onRewardEarned runs the save again with the same value
     * after a pro-resource reward.
     */
    public boolean isSaving;
    /**
     * The picture captured from the edit root view for the save under way.
     */
    public Bitmap resultBitmap;
    /**
     * Tracks the interstitial shown when the user leaves the save result page.
     */
    public final ads.interstitial.InterstitialTracker interstitialTracker = new ads.interstitial.InterstitialTracker(this, "I_EditResultDone");
    /**
     * Set once that interstitial has been shown, so it shows at most once per screen.
     */
    public boolean resultDoneInterstitialShown;
    public FrameLayout topAdsContainer;
    /**
     * The watermark on the canvas of free users, until a reward video removes it.
     */
    public app.widget.WatermarkView watermarkView;
    public FrameLayout centerAdsContainer;
    public View bottomAdsPadding;
    /**
     * Bottom ad card. getBottomAdsContainer also makes bottomAdsPadding visible, and
     * onKeyboardHeightChanged takes 62 dp off the keyboard height while the card is visible.
     */
    public FrameLayout bottomAdsContainer;
    /**
     * The banner last loaded into bottomAdsContainer.
     */
    public com.velvotra.core.AdManager.Banner adBanner;
    /**
     * Holds the edit content; hideTopContainer moves it up by the top bar's measured height and
     * showTopContainer puts it back at 0.
     */
    public RelativeLayout viewContainer;
    public View titleBarCover;
    public RelativeLayout topContainer;
    /**
     * Pro marker in the top bar, shown by setProFlagVisibility while the picture uses pro
     * resources and the pro lock is enabled.
     */
    public ImageView proFlagView;
    public LottieAnimationView proLottieView;
    /**
     * Host of the panels; hideAdjustContainerAnimation slides it down by its measured height and
     * makes it invisible at the end.
     */
    public NoTouchRelativeContainer extraFuncContainer;
    /**
     * Holds the view of the single open panel; showToolBarItem removes its children before adding
     * the new one.
     */
    public RelativeLayout funcContainer;
    /**
     * Row of the main tool bar; showMainToolBar and the end of the hide animation switch it on and
     * off.
     */
    public LinearLayout functionContainer;
    /**
     * Unlock banner under the main tool bar. setProFlagVisibility shows it for free users with pro
     * resources in use when no panel is open, and onProStatusUpdated hides it once the user is
     * pro.
     */
    public View funcExtraView;
    public RecyclerView functionRecyclerView;
    public EditToolBarAdapter toolBarAdapter;
    /**
     * Height of the main tool bar in pixels; calculateAdjustOffset moves the content only by the
     * part of the panel travel that exceeds it.
     */
    public float toolBarMainHeight;
    /**
     * When set, the text panel starts a new empty text sticker in showEditPanel. enterEditMode
     * clears it before opening any panel, so only a direct showEditPanel call with the flag set
     * creates a text.
     */
    public boolean isCreatingNewText;
    /**
     * False from the start of a hide animation until its end listener sets it true.
     */
    public boolean isAdjustContainerHidden;
    /**
     * Latch set by onTextStickerSelected. A second tap is ignored until showEditPanel has loaded
     * the tapped sticker into the text panel and cleared the latch.
     */
    public boolean isEditingExistingText = false;
    /**
     * While set, exitEditMode leaves the graffiti panel open; resetGraffitiMode clears it.
     */
    public boolean isGraffitiLocked = true;
    /**
     * When set, the hide animation reports the content offset once at its end instead of on every
     * frame.
     */
    public boolean applyOffsetOnAnimationEnd = false;
    /**
     * Registered on the root view in onInitFinished and removed in onDestroy; each layout pass
     * reports the current keyboard height to onKeyboardHeightChanged.
     */
    @NonNull
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        // The window's visible frame shrinks by the soft keyboard; what is hidden below it is
        // reported as the keyboard height.
        Rect visibleFrame = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // Example: a root height of 2400 px with the visible frame ending at 1500 reports 900.
        // With the keyboard closed and the frame reaching the bottom, it reports 0.
        onKeyboardHeightChanged(this.rootView.getRootView().getHeight() - visibleFrame.bottom);
    };
    /**
     * Base of the offset limit in calculateAdjustOffset: the offset is capped at this value less
     * 20 dp, plus the top bar height when the top bar hides.
     */
    public float adjustOffsetBase = 0.0F;
    /**
     * Baseline subtracted from each keyboard reading. It holds the smallest reading seen so far
     * and starts at 0, so it stays 0 unless a negative reading arrives.
     */
    public int minKeyboardHeight = 0;
    /**
     * The root view holding the photos, stickers and texts (sticker_view_root_view).
     */
    public EditRootView rootView;
    /**
     * Open tool bar panels, the top one showing.
     */
    public final EditToolBarItemStack<EditToolBarItem<EditToolBarItem.ToolBarItemView>> toolBarStack = new EditToolBarItemStack<>();
    /**
     * Progress over the edit content only; onPageLoaded shows it and onPageReset hides it.
     */
    public View contentProgressContainer;
    /**
     * The photos being edited, at most 16 of them counted in photoCount.
     */
    public ArrayList<Photo> photos;
    /**
     * Number of photos taken into account: the list size, capped at 16. loadPhotos decodes only
     * this many, and the photo adjust panel is sized by it.
     */
    public int photoCount;
    /**
     * Per photo: the bitmap before filters, and the filtered one shown on screen.
     */
    public ArrayList<FilterEntry> editItems = new ArrayList<>();
    /**
     * Entry i of editItems and filterItems belongs to photo i; swapPhotoData swaps all three lists
     * together to keep that match.
     */
    public ArrayList<FilterEntry> filterItems = new ArrayList<>();
    /**
     * Index of the selected photo, -1 when none.
     */
    public int selectedIndex = -1;
    /**
     * Set by selectPhoto for a valid index; clearStickerSelection, showSelectionBorder and the
     * click handlers clear it together with selectedIndex.
     */
    public boolean isPhotoSelected;
    /**
     * Index of the photo picked first for a swap, -1 when none.
     */
    public int swapSourceIndex = -1;
    /**
     * Photo adjust panel, picked out of the tool bar items by updateToolBarItems; null until then.
     */
    public AdjustModelItem adjustToolBar;
    /**
     * Tool bar item of the float image adjust panel, also picked out by updateToolBarItems;
     * refreshToolBar compares the top of the stack with it.
     */
    public EditToolBarItem<?> floatAdjustItem;
    /**
     * Text panel, set by updateToolBarItems; the text paths of showEditPanel and exitEditMode use
     * it without a null check.
     */
    public EditTextToolBar textItem;
    public TextSticker currentTextSticker;
    /**
     * On the poster screen this chooses which text feeds the text panel: the selected poster text
     * when set, otherwise currentTextSticker.
     */
    public boolean isPosterTextSelected;
    public PosterItemTextView currentPosterTextView;
    /**
     * The poster board; null on screens that are not posters.
     */
    public PosterView posterView;
    /**
     * Layer of float images, created on demand by initFloatImageView and added to the root view.
     */
    public FloatImageView floatImageView;
    /**
     * Graffiti layer, created by ensureGraffitiView on top of the root view's children;
     * saveGraffitiDraft and the graffiti panel read it.
     */
    public GraffitiView graffitiView;
    public GraffitiCallback graffitiCallback;
    public EditInteractionListener interactionCallback;
    /**
     * Frame preview layer created by ensureOverlayView; applyFrame draws only while it exists.
     */
    public FramePreviewView frameView;
    /**
     * Frame last chosen. applyFrame sets it before checking the preview, and saveFrameDraft and
     * getUsedProResources read it.
     */
    public FrameItemInfo frameItemInfo;
    /** The frame list's latest choice (EventViewModel), which the frame confirm button applies. */
    public EventViewModel.Event currentEvent;
    /** Hidden while the graffiti palette shows; none on these screens. */
    public View graffitiActionView;
    public FrameModelItem frameModelItem;
    public FilterModelItem filterItem;
    public StickerModelItem stickerItem;
    public BackgroundModelItem backgroundItem;
    public MultiCountGroup multiCountGroup;
    /**
     * The canvas ratio of the picture; null until a screen sets one.
     */
    public RatioSize canvasSize;
    public boolean isGraffitiEditing;
    /**
     * Set while the adjust panel works on a float image instead of a photo.
     */
    public boolean isFloatImageMode;
    /**
     * Border tool bar; restoreBorderDraft sets its three seek bars and calls its listener with the
     * saved values.
     */
    public BorderToolView borderModelItem;
    /**
     * The border values last chosen on the border tool bar or restored from a draft.
     */
    public final BorderSettings borderSettings = new BorderSettings();
    /**
     * Ratio tool bar; restoreRatioDraft selects the ratio type equal to the saved ratio.
     */
    public RatioToolBar ratioToolBar;
    /**
     * The colour picker over the edit content (pv_pick_view), looked up when a picking starts.
     */
    public PickerView pickerView;
    /**
     * The gradient applied as background, null once a colour or another background replaces it.
     */
    public GradientBackground gradientBackground;
    /**
     * The poster chosen on the poster screen; null on the other screens.
     */
    public PosterGroup posterHolder;
    /**
     * The sticker group last picked or downloaded from the sticker tool bar.
     */
    public StickerItemGroup currentStickerGroup;
    /**
     * Index in currentStickerGroup and download callback of the sticker waiting for its reward video.
     */
    public int pendingStickerIndex;
    public FrameCallback downloadListener;
    /**
     * Callback of the frame waiting for its reward video; dropped when the frame is removed.
     */
    public FrameCallback rewardCallback;
    /**
     * Index and download callback of the locked background group waiting for its reward video.
     */
    public int pendingBackgroundIndex;
    public FrameCallback pendingDownloadCallback;
    /**
     * Replaced by restoreRatioDraft with a new config that holds the draft's ratio.
     */
    public LayoutConfig layoutConfig = new LayoutConfig();
    /**
     * Hidden whenever enterEditMode opens a panel, and shown again when exitEditMode closes one.
     */
    @Nullable
    public ImageView hideOnEditImageView;
    /**
     * The draft being written while editing, and the one the screen was opened from.
     */
    public DraftSession draftManager;
    public DraftItemBean draftItem;
    /**
     * True when the intent carries a draft id. It changes where the photos come from, skips the
     * last-background restore, and shortens start-up to hiding the progress after 600 ms.
     */
    public boolean loadFromDraft;
    /**
     * Until set, back behaves as the platform default and ensureDefaultLayout may switch the
     * screen into layout mode.
     */
    public boolean isInitialized;
    /**
     * Picks the loading ad scene: I_EditLoading on the first onInitFinished, I_EditInsideLoading
     * afterwards.
     */
    public boolean isFirstEnter = true;
    /**
     * Size of the original photo on the single-photo edit screen.
     */
    public int originalWidth;
    public int originalHeight;
    /**
     * The measured size of the canvas, current and as first laid out.
     */
    public int canvasWidth;
    public int canvasHeight;
    public int originalCanvasWidth;
    public int originalCanvasHeight;
    /**
     * The filter whose reward video is asked for ("unlock_tool_filter").
     */
    public FilterItemInfo singleFilterItem;
    /**
     * The filter last applied to all photos, and its data under index -1 (all).
     */
    public FilterItemInfo selectedFilterItemInfo;
    public FilterData selectedFilterData;
    /**
     * Set once a rewarded interstitial ad has been shown on this screen.
     */
    public boolean rewardAdShown;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Pro resources in use, cleared after a save starts.
     */
    public ArrayList<ResourceInfo> usedResourceList;
    /**
     * Pro resources found when saving, offered for unlocking.
     */
    public ArrayList<ResourceInfo> proResources;
    /**
     * The gradient list and the chosen background, shared with the background tool bar.
     */
    public GradientBackgroundViewModel backgroundViewModel;
    /**
     * Chosen background data. getUsedProResources counts its group when locked, and
     * onLockedBackgroundSelected passes its guid to the reward ad.
     */
    public BackgroundData backgroundData = new BackgroundData();
    /**
     * The custom sticker and eraser state, the same instance the adjust tool bars get.
     */
    public CustomStickerViewModel eraserViewModel;

    /**
     * Opens the text panel for a tapped text sticker; textItem must already be set by
     * updateToolBarItems. showEditPanel then reads currentTextSticker, and the poster flag is
     * cleared so the sticker, not a poster text, feeds the panel.
     */
    public static void onTextStickerSelected(BaseEditActivity activity, StickerView sticker) {
        if (!activity.isEditingExistingText) {
            activity.textItem.setIsNeedRespondClicks(false);
            activity.currentTextSticker = (TextSticker) sticker;
            activity.isEditingExistingText = true;
            activity.isPosterTextSelected = false;
            activity.enterEditMode(EditMode.EDIT_TEXT);
        }
    }

    /**
     * Added views pop in: alpha goes 0 to 1 while scale goes 0.8, 1.2 and back to 1.0, over the
     * transition's default appearing time. Removed views only fade out. The animators have no
     * target because LayoutTransition sets each child as the target when it runs them. Used for
     * the root view on non-EDIT screens and for the float image container.
     */
    public static LayoutTransition createLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING,
                ObjectAnimator.ofPropertyValuesHolder((Object) null,
                        PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F, 1.0F),
                        PropertyValuesHolder.ofFloat("scaleX", 0.8F, 1.2F, 1.0F),
                        PropertyValuesHolder.ofFloat("scaleY", 0.8F, 1.2F, 1.0F))
                        .setDuration(transition.getDuration(LayoutTransition.APPEARING)));
        transition.setAnimator(LayoutTransition.DISAPPEARING,
                ObjectAnimator.ofFloat(null, "alpha", 1.0F, 0.0F)
                        .setDuration(transition.getDuration(LayoutTransition.DISAPPEARING)));
        return transition;
    }

    /**
     * Keeps the current graffiti bitmap in the draft, creating the draft's graffiti entry on first
     * use. With no session, no graffiti layer or no bitmap, the draft keeps what it had.
     */
    public final void saveGraffitiDraft() {
        if (draftManager == null) {
            return;
        }
        GraffitiView view = graffitiView;
        if (view != null) {
            Bitmap currentGraffitiBgBitmap = view.getCurrentGraffitiBgBitmap();
            if (currentGraffitiBgBitmap != null) {
                DraftItemBean itemBean = draftManager.draft;
                DraftGraffitiInfo graffitiInfo = itemBean.getGraffitiInfo();
                if (graffitiInfo == null) {
                    graffitiInfo = new DraftGraffitiInfo();
                    itemBean.setGraffitiInfo(graffitiInfo);
                }
                graffitiInfo.setBitmap(currentGraffitiBgBitmap);
            }
        }
    }

    /**
     * Ends start-up by hiding the content progress and then the full-screen progress.
     */
    public final void onLoadComplete() {
        onPageReset();
        hideFullProgress();
    }

    /**
     * Rewrites the draft's per-photo filter list from filterItems in photo order, so entry i of
     * the draft belongs to photo i. The six adjust values go into a new AdjustData built from the
     * live entry's progress values.
     */
    public final void saveSingleFilterDraft() {
        DraftSession session = draftManager;
        if (session == null) {
            return;
        }
        // Cleared first, so saving twice does not leave two entries per photo.
        List singleFilterInfoList = session.draft.getSingleFilterInfoList();
        singleFilterInfoList.clear();
        for (int i = 0; i < filterItems.size(); i++) {
            FilterEntry filterItem = filterItems.get(i);
            BaseFilterDraftInfo info = new SingleFilterDraftInfo();
            info.setFilterId(filterItem.filterData.getFilterItemInfo().getId());
            info.setFilterAdjust(filterItem.filterData.getFilterAdjustValue());
            AdjustData adjustData = filterItem.adjustData;
            info.setAdjustData(new AdjustData(adjustData.getBrightnessProgress(), adjustData.getContrastProgress(),
                    adjustData.getWarmthProgress(), adjustData.getSaturationProgress(), adjustData.getHueProgress(),
                    adjustData.getSharpenProgress()));
            singleFilterInfoList.add(info);
        }
    }

    /**
     * Rewrites the draft's sticker list from the root view's bitmap stickers, in list order. Each
     * entry keeps the sticker's 3x3 transform as 9 floats, plus its opacity, id, type, bitmap and
     * image path.
     */
    public final void saveStickerDraft() {
        if (draftManager == null) {
            return;
        }
        List<EraserStickerView> bitmapStickers = rootView.getBitmapStickers();
        List<StickerDraftInfo> stickerInfoList = draftManager.draft.getStickerInfoList();
        stickerInfoList.clear();
        if (bitmapStickers != null) {
            for (int i = 0; i < bitmapStickers.size(); i++) {
                EraserStickerView sticker = bitmapStickers.get(i);
                StickerDraftInfo info = new StickerDraftInfo();
                Matrix matrix = sticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                info.setValues(values);
                info.setOpacity(sticker.getStickerOpacity());
                String stickerId = sticker.getStickerId();
                // A sticker without an id is saved under its 1-based position: the third sticker
                // in the list gets "3".
                if (stickerId == null) {
                    info.setId(String.format(Locale.getDefault(), "%d", i + 1));
                } else {
                    info.setId(stickerId);
                }
                info.setStickerType(sticker.getStickerType());
                info.setBitmap(sticker.getBitmap());
                info.setDraftImageUrl(sticker.getBitmapPath());
                stickerInfoList.add(info);
            }
        }
    }

    public void onPhotoReplaced(Photo photo) {}

    /**
     * Puts the photo in place of the selected one. It is decoded on a worker thread; the views
     * are updated on the UI thread afterwards.
     */
    public final void processRequestedPhoto(Photo photo) {
        Executors.newSingleThreadExecutor().execute(new app.ads3.ActionRunnable(15, this, photo));
    }

    /**
     * Rewrites the draft's text list from the root view's text stickers. Colour and watermark
     * backgrounds are saved as bitmaps rendered at the sticker view's size, so the draft keeps
     * their look rather than the drawables.
     */
    public final void saveTextDraft() {
        if (draftManager == null) {
            return;
        }
        List<TextSticker> textStickers = rootView.getTextStickers();
        List<TextDraftInfo> textInfoList = draftManager.draft.getTextInfoList();
        textInfoList.clear();
        if (textStickers != null) {
            for (int i = 0; i < textStickers.size(); i++) {
                TextSticker sticker = textStickers.get(i);
                TextDraftInfo info = new TextDraftInfo();
                info.setText(sticker.getTextContent());
                info.setTextColor(sticker.getTextColor());
                info.setTextColorAlpha(sticker.getTextAlpha());
                TextBgType textBgType = sticker.getTextBgType();
                int textBgPosition = sticker.getTextBgPosition();
                // A background counts only when both its type and its position are set. Position
                // -1 stands for none, and then the entry's background bitmap is set to null.
                if (textBgType != null && textBgPosition != -1) {
                    info.setTextBgType(sticker.getTextBgType());
                    info.setTextBgIndex(sticker.getTextBgPosition());
                    Drawable textColorBg = sticker.getTextColorBg();
                    if (textColorBg != null) {
                        // The drawable is drawn into an ARGB_8888 bitmap as large as the sticker
                        // view: a 300x120 sticker gives a 300x120 bitmap with the drawable
                        // stretched over it.
                        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        textColorBg.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        textColorBg.draw(canvas);
                        info.setTextBgBitmap(bitmap);
                        info.setTextBgAlpha(sticker.getTextBgAlpha());
                    }
                } else {
                    info.setTextBgBitmap(null);
                }
                Drawable textWatermarkBg = sticker.getTextWatermarkBg();
                // The watermark drawable is drawn with the bounds it already has; unlike the
                // colour background, its bounds are not set to the bitmap here.
                if (textWatermarkBg != null) {
                    Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    textWatermarkBg.draw(new Canvas(bitmap));
                    TextWaterMarkDraftInfo watermarkInfo = new TextWaterMarkDraftInfo();
                    watermarkInfo.setTextWaterMarkBitmap(bitmap);
                    watermarkInfo.setTextWatermarkData(sticker.getTextWatermarkData());
                    // The title and content indices come from the text panel's current selection,
                    // not from the sticker, and stay unset when there is no text panel.
                    EditTextToolBar toolBar = textItem;
                    if (toolBar != null) {
                        watermarkInfo.setTextWaterMarkTitleSelectIndex(toolBar.getSelectedWatermarkTitleIndex());
                        watermarkInfo.setTextWaterMarkContentSelectIndex(textItem.getSelectedWatermarkContentIndex());
                    }
                    info.setTextWaterMarkDraftInfo(watermarkInfo);
                }
                info.setTextCharsPacing(sticker.getTextCharSpacing());
                info.setTextLinePacing(sticker.getTextLineSpacing());
                info.setArrangeType(sticker.getTextArrangeType());
                info.setAlignment(sticker.getTextAlign());
                info.setContour(sticker.hasStroke);
                info.setShadow(sticker.isShadow);
                Matrix matrix = sticker.getMatrix();
                float[] values = new float[9];
                matrix.getValues(values);
                info.setTextMatrixValues(values);
                info.setFontDataItem(sticker.getFontDataItem());
                textInfoList.add(info);
            }
        }
    }

    /**
     * Stores the draft type, a thumbnail captured from the root view and the given photo list.
     * POSTER, and any kind other than SCRAPBOOK and EDIT, is saved as LAYOUT. When the capture
     * gives no bitmap, the base info is left untouched, photo list included.
     */
    public final void saveBaseDraft(ArrayList list) {
        if (draftManager == null) {
            return;
        }
        DraftType type;
        Bitmap bitmapFromEditRootView;
        switch (getMainItemType()) {
            case SCRAPBOOK:
                type = DraftType.SCRAPBOOK;
                bitmapFromEditRootView = rootView.getBitmapFromEditRootView();
                break;
            case EDIT:
                type = DraftType.EDIT;
                bitmapFromEditRootView = rootView.getBitmapFromEditRootView();
                break;
            default:
                type = DraftType.LAYOUT;
                bitmapFromEditRootView = rootView.getBitmapFromEditRootView();
                break;
        }
        if (bitmapFromEditRootView != null) {
            DraftBaseInfo baseInfo = draftManager.draft.getBaseInfo();
            baseInfo.setDraftType(type);
            baseInfo.setThumbBitmap(bitmapFromEditRootView);
            baseInfo.getPhotoList().clear();
            // The photo list is replaced, not appended to.
            baseInfo.getPhotoList().addAll(list);
        }
    }

    /**
     * Turns a raw keyboard reading into the text panel's keyboard height: the baseline is
     * subtracted, and another 62 dp while the bottom ad card is visible. Example at density 3: a
     * reading of 900 with the card shown gives 900 - 186 = 714. The panel is only updated when the
     * value differs from what it holds.
     */
    @Override
    public final void onKeyboardHeightChanged(int height) {
        String message = "===> " + height;
        logger.debug(message);
        int keyboardHeight = height - (minKeyboardHeight = Math.min(height, minKeyboardHeight));
        if (findViewById(R.id.ads_bottom_card_container).getVisibility() == View.VISIBLE) {
            keyboardHeight -= com.blankj.utilcode.util.SizeUtils.dp2px(62.0F);
        }
        EditTextToolBar toolBar = textItem;
        if (toolBar != null && keyboardHeight != toolBar.getKeyBorderHeight()) {
            textItem.setKeyBorderHeight(keyboardHeight);
        }
    }

    /**
     * Opens the panel for a mode. Text and photo get a fresh item wrapping the shared panel views;
     * float image and sticker use their stored items. Every mode, even one without a panel, hides
     * hideOnEditImageView and posts ProFlagRefreshEvent, which setProFlagVisibility receives on
     * the main thread.
     */
    public final void enterEditMode(EditMode mode) {
        isCreatingNewText = false;
        switch (mode) {
            case EDIT_TEXT:
                showEditPanel(new EditToolBarItem<>(textItem));
                break;
            case EDIT_PHOTO:
                showEditPanel(new EditToolBarItem<>(BaseEditActivity.this.adjustToolBar));
                break;
            case EDIT_FLOAT_IMAGE:
                showEditPanel(floatAdjustItem);
                break;
            case EDIT_STICKER:
                showEditPanel(customStickerAdjustItem);
                break;
            default:
                break;
        }
        ImageView view = hideOnEditImageView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new ProFlagRefreshEvent());
    }

    public void onToolBarItemClicked(EditToolBarItem<?> item) {}

    /**
     * Shows or hides the main tool bar under the picture.
     */
    public final void showMainToolBar(boolean show) {
        // INVISIBLE rather than GONE, so the row keeps its space in the layout while a panel
        // covers it.
        functionContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * AdjustModelItem items are taken out of the list, so they never show in the main tool bar. The
     * float image one is kept as an item, the photo one as a view, and the custom-sticker one is
     * dropped. The text tool bar stays in the list.
     */
    public final void updateToolBarItems(int index, List items) {
        // A new listener is set on the stack on every call.
        EditToolBarListener listener = new EditToolBarListener(this);
        toolBarStack.setDataChangeListener(listener);
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            EditToolBarItem item = (EditToolBarItem) iterator.next();
            EditToolBarItem.ToolBarItemView view = item.view;
            if (view instanceof AdjustModelItem) {
                AdjustModelItem adjustToolBar = (AdjustModelItem) view;
                if (adjustToolBar.fromFloatImage) {
                    floatAdjustItem = item;
                } else if (adjustToolBar.getAdjustTheme() != AdjustAdapter.AdjustTheme.CUSTOM_STICKER) {
                    BaseEditActivity.this.adjustToolBar = (AdjustModelItem) view;
                }
                // Removed through the iterator, since removing from the list inside this loop
                // would throw ConcurrentModificationException.
                iterator.remove();
            }
            if (view instanceof EditTextToolBar) {
                textItem = (EditTextToolBar) view;
            }
        }
        EditToolBarAdapter adapter = this.toolBarAdapter;
        // The adapter takes the caller's list itself, so that list also lacks the adjust items
        // afterwards.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        selectedToolBarIndex = index;
    }

    /**
     * Closes the top panel if its mode allows, after switching off eraser loading and paging.
     * Returns true only when there was no panel or the top item is null; showExitConfirmDialog
     * takes that as leave to show the exit dialog. Every other path returns false, including those
     * that keep the panel open.
     */
    public final boolean exitEditMode() {
        EditToolBarItemStack<EditToolBarItem<EditToolBarItem.ToolBarItemView>> stack = toolBarStack;
        if (stack.empty()) {
            Log.i("EditToolBarActivity", "==> edit tool bar item stack is empty");
            return true;
        }
        // An eraser loading flag that is on is switched off whenever a panel is asked to close; a
        // null value counts as off.
        Optional optional = Optional.ofNullable((Boolean) eraserViewModel.loading.getValue());
        Boolean falseValue = Boolean.FALSE;
        if ((Boolean) optional.orElse(falseValue)) {
            eraserViewModel.loading.setValue(falseValue);
        }
        // Eraser paging that is on is turned off, keeping its size. Both reads use the same
        // LiveData value.
        if ((Boolean) Optional.ofNullable((CustomStickerViewModel.PagingState) eraserViewModel.paging.getValue())
                .map(state -> state.enabled).orElse(falseValue)) {
            Optional.ofNullable((CustomStickerViewModel.PagingState) eraserViewModel.paging.getValue())
                    .ifPresent(state -> eraserViewModel.paging.setValue(
                            new CustomStickerViewModel.PagingState(false, state.pageSize)));
        }
        EditToolBarItem item = stack.peek();
        if (item == null) {
            Log.i("EditToolBarActivity", "==> get edit tool bar item is null");
            return true;
        }
        EditToolBarType type = item.toolBarType;
        Log.i("EditToolBarActivity", "==> current tool bar type is:" + type.getEditMode().name());
        // Each closing branch pops the item before starting the hide animation, so the stack
        // already shows the panel below while the animation runs.
        switch (type.getEditMode()) {
            case EDIT_TEXT: {
                showMainToolBar(true);
                stack.pop();
                hideAdjustContainerAnimation(extraFuncContainer.getMeasuredHeight(), item);
                textItem.hideInput();
                // A text sticker left with empty content is deleted when the panel closes.
                if (TextUtils.isEmpty(textItem.getCurrentTextContent())) {
                    Optional.ofNullable(rootView.getCurrTextSticker()).ifPresent(sticker -> sticker.listener.onDelete());
                }
                break;
            }
            case EDIT_PHOTO: {
                AdjustModelItem adjustToolBar = BaseEditActivity.this.adjustToolBar;
                // While the photo panel shows its filter list, nothing closes, and the false
                // return keeps showExitConfirmDialog from showing.
                if (adjustToolBar.filterShowing) {
                    return false;
                }
                // In swap mode the first close only leaves swap mode: the note is hidden and the
                // panel stays on the stack.
                if (adjustToolBar.swapShown) {
                    adjustToolBar.exchangeNoteContainer.setVisibility(View.GONE);
                    adjustToolBar.swapShown = false;
                    break;
                }
                // The sticker selection is cleared and the photo selection border shown again
                // before the panel goes.
                clearStickerSelection();
                showSelectionBorder();
                stack.pop();
                hideAdjustContainerAnimation(extraFuncContainer.getMeasuredHeight(), item);
                break;
            }
            case EDIT_FLOAT_IMAGE: {
                if (((AdjustModelItem) floatAdjustItem.view).filterShowing) {
                    return false;
                }
                clearStickerSelection();
                showSelectionBorder();
                stack.pop();
                hideAdjustContainerAnimation(extraFuncContainer.getMeasuredHeight(), item);
                break;
            }
            case EDIT_STICKER: {
                clearStickerSelection();
                showSelectionBorder();
                stack.pop();
                hideAdjustContainerAnimation(extraFuncContainer.getMeasuredHeight(), item);
                break;
            }
            // Only an unlocked graffiti panel closes. The layer then stops taking touches, and the
            // stack mark set by resetGraffitiMode is cleared.
            case EDIT_GRAFFITI:
                if (!isGraffitiLocked) {
                    GraffitiView view = graffitiView;
                    if (view != null) {
                        view.setTouchEnable(false);
                        graffitiView.setMarkInDrawGraffitiStack(false);
                    }
                    showSelectionBorder();
                    showMainToolBar(true);
                    stack.pop();
                    hideAdjustContainerAnimation(extraFuncContainer.getMeasuredHeight(), item);
                }
                break;
            default: {
                showMainToolBar(true);
                stack.pop();
                hideAdjustContainerAnimation(extraFuncContainer.getMeasuredHeight(), item);
                break;
            }
        }
        ImageView view = hideOnEditImageView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new ProFlagRefreshEvent());
        return false;
    }

    /**
     * Passes an empty source, which does not match the picker dialog's, so a user who is now pro
     * also gets the top panel closed.
     */
    public final void onPurchased() {
        onProStatusUpdated("");
    }

    /**
     * Saves the graffiti state unless the view already flags it as saved, then clears the flag so
     * the next call saves again.
     */
    public final void saveGraffitiState() {
        GraffitiView view = graffitiView;
        if (view != null) {
            if (!view.isStateSaved) {
                view.saveState(false, false);
            }
            view.isStateSaved = false;
        }
    }

    /**
     * Graffiti editing starts from the drawing as it is: a mark keeps undo from going back past
     * it, and the graffiti panel may be closed again (exitEditMode clears the mark).
     */
    public final void resetGraffitiMode() {
        GraffitiView view = graffitiView;
        if (view != null) {
            view.setMarkInDrawGraffitiStack(true);
        }
        isGraffitiLocked = false;
    }

    /**
     * Leaves swap mode. Acts only when the photo adjust tool bar is the open panel and is not
     * processing.
     */
    public final void canExitEdit() {
        EditToolBarItemStack<EditToolBarItem<EditToolBarItem.ToolBarItemView>> stack = toolBarStack;
        if (stack.empty()) {
            return;
        }
        EditToolBarItem.ToolBarItemView currentView = stack.peek().view;
        AdjustModelItem adjustToolBar = BaseEditActivity.this.adjustToolBar;
        // Compared by identity: with any other panel on top, such as text or sticker, nothing
        // changes.
        if (currentView != adjustToolBar) {
            return;
        }
        if (adjustToolBar != null && !adjustToolBar.filterShowing) {
            if (adjustToolBar.swapShown) {
                adjustToolBar.exchangeNoteContainer.setVisibility(View.GONE);
                adjustToolBar.swapShown = false;
            }
            showMainToolBar(true);
            clearStickerSelection();
            showSelectionBorder();
            EditToolBarItem<EditToolBarItem.ToolBarItemView> item = stack.pop();
            hideAdjustContainerAnimation(extraFuncContainer.getMeasuredHeight(), item);
        }
    }

    /**
     * Resets the using state of the root view's stickers and drops the photo selection.
     */
    public final void clearStickerSelection() {
        rootView.updateStickersUsingState();
        isPhotoSelected = false;
        selectedIndex = -1;
    }

    /**
     * Makes item the only panel: the stack is cleared before the push, so panels below are
     * dropped, and funcContainer holds only this view. The TaskRunnable is posted to the
     * container, so it runs after this call returns and after the layout request has been made.
     */
    public final void showToolBarItem(EditToolBarItem item) {
        EditToolBarItemStack<EditToolBarItem<EditToolBarItem.ToolBarItemView>> stack = toolBarStack;
        stack.clear();
        stack.push(item);
        funcContainer.removeAllViews();
        funcContainer.addView(item.view);
        funcContainer.requestLayout();
        funcContainer.post(new TaskRunnable(19, this, item));
    }

    /**
     * Creates the frame preview once, full size, as the top child of the root view. Without a root
     * view nothing is created, and applyFrame then returns right after recording the frame.
     */
    public final void ensureOverlayView() {
        if (this.rootView == null) {
            return;
        }
        if (frameView == null) {
            frameView = new FramePreviewView(this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup rootView = this.rootView;
            rootView.addView(frameView, rootView.getChildCount(), params);
        }
    }

    /**
     * The dialog shows only when exitEditMode reports that no panel was open; otherwise this call
     * has just closed, or kept, the top panel. The dialog gets the photos and the screen kind, and
     * back or an outside tap cannot cancel it.
     */
    public final void showExitConfirmDialog() {
        if (exitEditMode()) {
            ArrayList<Photo> list = photos;
            MainItemType type = getMainItemType();
            ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data_photo", list);
            bundle.putSerializable("item_type", type);
            dialogFragment.setArguments(bundle);
            dialogFragment.setCancelable(false);
            dialogFragment.showSafely(this, "ExitConfirmDialogFragment");
        }
    }

    /**
     * Creates the graffiti layer once, full size, above the root view's current children, with
     * touch off until graffiti editing turns it on. Its callbacks are set only when it is created.
     */
    public final void ensureGraffitiView() {
        if (this.rootView == null) {
            return;
        }
        if (graffitiView == null) {
            graffitiView = new GraffitiView(getContext());
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup rootView = this.rootView;
            rootView.addView(graffitiView, rootView.getChildCount(), params);
            graffitiView.setTouchEnable(false);
            // A touch in pattern mode with no pattern chosen puts the open graffiti bar back on
            // its brush.
            graffitiView.setOnPaintIsNullClickListener(() -> {
                if (!toolBarStack.empty() && toolBarStack.peek().view instanceof GraffitiToolBar) {
                    ((GraffitiToolBar) toolBarStack.peek().view).switchToBrush();
                }
            });
            // Empty implementation, since GraffitiCallback declares no methods.
            graffitiCallback = new BaseEditActivity.GraffitiCallback() {};
            interactionCallback = new GraffitiHostImpl(this);
        }
    }

    /**
     * Shows the root view's selection view, creating it first when needed, and drops the photo
     * selection.
     */
    public final void showSelectionBorder() {
        EditRootView rootView = this.rootView;
        if (rootView.selectionView == null) {
            rootView.selectionView = rootView.createSelectionView();
        }
        View selectionView = rootView.selectionView;
        if (selectionView != null) {
            selectionView.setVisibility(View.VISIBLE);
        }
        isPhotoSelected = false;
        selectedIndex = -1;
    }

    /**
     * Adds the pro badge at the bottom-end corner of the root view; onSaveStarted and hideProBadge
     * use it without a null check.
     */
    public final void initProBadgeView() {
        proBadgeView = new ProBadgeView(getContext());
        proBadgeView.setListener(new BannerListener(this, 13));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        rootView.addView(proBadgeView, params);
    }

    /**
     * Shows the guide overlay with a looping animation and its texts. An animationRes of 0 leaves
     * the current animation as it is; a repeat count of -1 makes Lottie repeat it without end.
     */
    public final void showGuide(@RawRes int animationRes, @StringRes int titleRes, @StringRes int messageRes) {
        View container = guideContainer;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        LottieAnimationView animationView = guideAnimationView;
        if (animationView != null && animationRes != 0) {
            animationView.cancelAnimation();
            guideAnimationView.setAnimation(animationRes);
            guideAnimationView.setRepeatCount(-1);
            guideAnimationView.playAnimation();
        }
        TextView titleView = guideTitleView;
        if (titleView != null) {
            titleView.setText(titleRes);
        }
        TextView messageView = guideMessageView;
        if (messageView != null) {
            messageView.setText(messageRes);
        }
    }

    /**
     * Asking for the container also makes the padding view under it visible.
     */
    public final FrameLayout getBottomAdsContainer() {
        bottomAdsPadding.setVisibility(View.VISIBLE);
        return bottomAdsContainer;
    }

    /**
     * The frame confirm button: a downloaded choice is applied, then the frame panel closes.
     */
    public final void applyFrameSelection() {
        // An event that is not Loaded applies nothing, but the panel still closes.
        if (currentEvent instanceof EventViewModel.Event.Loaded) {
            applyFrame(((EventViewModel.Event.Loaded) currentEvent).result.info);
        }
        exitEditMode();
    }

    /**
     * Downloads a background group for the background panel, as the store does.
     */
    public final void downloadBackground(BackgroundItemGroup group, int indexInGroup, FrameCallback downloadListener) {
        // Marked as downloading before the request starts, and the listener gets the group guid at
        // once. The two callbacks below handle the download result and the unlock path.
        group.setDownloadState(DownloadState.DOWNLOADING);
        if (downloadListener != null) {
            downloadListener.onTextChosen(group.getGuid());
        }
        AssetDownloader.getInstance().downloadBackgroundGroup(this, group, indexInGroup,
                new BackgroundDownloadCallback(downloadListener, this, group),
                new BackgroundUnlockCallback(downloadListener, this, group));
    }

    /**
     * Records itemInfo first, so saveFrameDraft and getUsedProResources see the choice even when
     * nothing is drawn. Then the frame's config.json is read into a picture list. A missing
     * folder, a missing config (whose frame files are then deleted), empty JSON or a parse error
     * leaves the preview as it was. Otherwise the preview's old bitmaps are recycled and each
     * picture is decoded, scaled down for the screen, and added.
     */
    public final void applyFrame(@NonNull FrameItemInfo itemInfo) {
        this.frameItemInfo = itemInfo;
        if (frameView == null) {
            return;
        }
        FrameInfoManager.getInstance();
        File frameDir = PathHelper.getFrameFile(itemInfo.getGuid());
        boolean exists = frameDir.exists();
        Logger2 managerLogger = FrameInfoManager.logger;
        FramePictureList pictureList = null;
        if (!exists) {
            managerLogger.debug("zipFile not exists");
        } else {
            File configFile = new File(frameDir, "config.json");
            if (!configFile.exists()) {
                managerLogger.debug("config.json not exists");
                FrameInfoManager.deleteFrameFiles(itemInfo.getGuid());
            } else {
                String json = FrameInfoManager.readFileToString(configFile);
                if (json != null && !json.isEmpty()) {
                    try {
                        JSONObject object = new JSONObject(json);
                        pictureList = new FramePictureList(
                                FrameInfoManager.parseFramePictureItems(object.optJSONArray("items")));
                    } catch (JSONException e) {
                        managerLogger.error("parseFramePictureInfoFromJson :" + e.getMessage(), null);
                    }
                } else {
                    managerLogger.debug("json == null || json.isEmpty()");
                }
            }
        }
        if (pictureList == null) {
            return;
        }
        FramePreviewView view = frameView;
        String guid = itemInfo.getGuid();
        if (view.getContext() != null) {
            view.recycleBitmaps();
            List items = pictureList.pictureItems;
            // Sorted in place by the pictures' natural order before they are drawn.
            Collections.sort(items);
            for (FramePictureItemInfo info : (List<FramePictureItemInfo>) items) {
                if (info == null) {
                    continue;
                }
                String path = info.getPath();
                String absolutePath = new File(PathHelper.getFrameFile(guid), path).getAbsolutePath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the image size, so no pixels are loaded for it.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(absolutePath, options);
                // The sample size is the smaller of the two integer size ratios to the screen: a
                // 3000x4000 picture on a 1080x2400 screen gives min(2, 1) = 1. A picture smaller
                // than the screen gives 0, which BitmapFactory treats as 1.
                options.inSampleSize = Math.min(options.outWidth / view.getResources().getDisplayMetrics().widthPixels,
                        options.outHeight / view.getResources().getDisplayMetrics().heightPixels);
                String message = "applyNewFrame: " + options.inSampleSize;
                FramePreviewView.logger.debug(message);
                options.inJustDecodeBounds = false;
                FramePreviewView.FramePictureHolder frameItem = new FramePreviewView.FramePictureHolder(info,
                        BitmapFactory.decodeFile(absolutePath, options));
                // Each picture starts at an adjust progress of 50; restoreFrameDraft and the frame
                // slider change it afterwards.
                view.adjustProgress = 50;
                view.computeFinalSize(frameItem);
                view.pictures.add(frameItem);
            }
            view.invalidate();
        }
        // Posted only after a picture list was read; the early returns above post nothing.
        EventBus.getDefault().post(new FrameUpdatedEvent());
    }

    /**
     * The saving flag is set before updateEditContent so subclasses can tell saving from a draft-only
     * export. The real work is posted 100 ms later.
     */
    public final void startSave(boolean saving) {
        isSaving = saving;
        // On the single-photo screen the root view is scaled so its capture reaches the photo's
        // size, but only when the photo is at least as large as the view both ways. A 3000x4000
        // photo in a 1000x1250 view gives min(3.0, 3.2) = 3.0; an 800x4000 photo keeps scale 1.
        if (getMainItemType() == MainItemType.EDIT) {
            int width = this.originalWidth;
            int height = this.originalHeight;
            int viewWidth = rootView.getWidth();
            int viewHeight = rootView.getHeight();
            float scale = (width >= viewWidth && height >= viewHeight)
                    ? Math.min(width * 1.0F / viewWidth, height * 1.0F / viewHeight)
                    : 1.0F;
            rootView.setScale(scale);
        }
        updateEditContent();
        // This Handler is bound to the calling thread's looper; SaveTask with code 0 runs 100 ms
        // later, after updateEditContent has returned.
        new Handler().postDelayed(new SaveTask(this, 0), 100L);
    }

    /**
     * Null when no panel is open.
     */
    public final EditMode getCurrentEditMode() {
        Stack stack = toolBarStack;
        return stack.empty() ? null : ((EditToolBarItem) stack.peek()).toolBarType.getEditMode();
    }

    /**
     * An index counts as valid only when it is below the shortest of photos, editItems and
     * filterItems. Sizes 4, 3 and 4 make index 3 invalid. A null photo list makes every index
     * invalid.
     */
    public final boolean isInvalidPhotoIndex(int index) {
        ArrayList<Photo> list = photos;
        if (list == null) {
            return true;
        }
        int size = list.size();
        int min = Math.min(size, Math.min(editItems.size(), filterItems.size()));
        return index < 0 || !(index < size && index < min);
    }

    /**
     * Refreshes the pro badge and animation for any status. Only when the user is now pro does it
     * hide the unlock banner, refresh the pro flag and close the top panel; the picker dialog's
     * source keeps the panel open.
     */
    public final void onProStatusUpdated(String source) {
        updateProViews();
        if (!LicenseChecker.getInstance(getContext()).isPro()) {
            return;
        }
        View extraView = this.funcExtraView;
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
        setProFlagVisibility(new ProFlagRefreshEvent());
        if (Objects.equals(source, "UnlockPickerDialogFragment")) {
            return;
        }
        exitEditMode();
    }

    public abstract void updateEditContent();

    /**
     * Chooses the loading interstitial's scene by isFirstEnter. When an ad may show, ActionTask 12
     * runs a second later and the full progress stays up until then; otherwise the progress is
     * hidden at once.
     */
    public final void showLoadingAdOrHide() {
        String scene;
        if (isFirstEnter) {
            scene = "I_EditLoading";
        } else {
            scene = "I_EditInsideLoading";
        }
        if (InterstitialAdsHelper.canShowInterstitial(this, scene)) {
            new Handler().postDelayed(new ActionTask(12, this, scene), 1000L);
        } else {
            hideFullProgress();
        }
    }

    /**
     * Prepares and pushes the panel for the item's mode. Text fills the text panel from a new
     * sticker, the selected poster text or the current text sticker. Photo and float image hide
     * all stickers and the selection view, and stop when the filter list shows. Sticker clears the
     * selection; graffiti and normal merge the graffiti path lists. Each pushing path ends in
     * showToolBarItem, which leaves this as the only panel.
     */
    public final void showEditPanel(EditToolBarItem<?> item) {
        if (item == null) {
            return;
        }
        EditMode editMode = item.toolBarType.getEditMode();
        String message = "===> " + editMode;
        logger.debug(message);
        switch (editMode) {
            case EDIT_TEXT: {
                int index = 0;
                // Consumes the latch set by onTextStickerSelected.
                if (isEditingExistingText) {
                    isEditingExistingText = false;
                    textItem.showExistingText();
                }
                // A new text: an empty sticker is added and becomes the current one, it shows the
                // placeholder text, and the panel goes back to its defaults.
                if (this.isCreatingNewText) {
                    this.rootView.addTextSticker(getContext(), "", this.rootView);
                    this.currentTextSticker = this.rootView.getCurrTextSticker();
                    isPosterTextSelected = false;
                    EditTextToolBar toolBar = textItem;
                    toolBar.currentTextContent = "";
                    toolBar.inputField.setText("");
                    toolBar.placeholderView.setVisibility(View.VISIBLE);
                    EditTextToolBar.OnTextItemListener callback = toolBar.textItemListener;
                    if (callback != null) {
                        TextStyleListener textCallback = (TextStyleListener) callback;
                        Analytics.getInstance().sendEvent("click_tool_text_create", null);
                        BaseEditActivity activity = textCallback.editActivity;
                        TextSticker currTextSticker = activity.rootView.getCurrTextSticker();
                        if (currTextSticker != null) {
                            currTextSticker.setUsing(true);
                            currTextSticker.setIsMoveNotDrawOther(false);
                            currTextSticker.textContent = activity.getString(R.string.please_input_text);
                            currTextSticker.verticalTextContent = TextSticker.addLineBreaks(currTextSticker.textContent);
                            currTextSticker.refreshTextLayout();
                        }
                        textCallback.refreshable.refresh();
                    }
                    // Reset the text tool bar to its defaults for a new text
                    toolBar.colorIndex = 2;
                    toolBar.textBgType = TextBgType.SOLID;
                    toolBar.bgIndex = -1;
                    toolBar.selectedFontIndex = 0;
                    toolBar.selectedWatermarkTitleIndex = 0;
                    toolBar.defaultTitleIndex = 0;
                    toolBar.selectedWatermarkContentIndex = -1;
                    toolBar.shadowEnabled = false;
                    toolBar.contourEnabled = false;
                    toolBar.textTransparency = 255;
                    toolBar.charsPacing = 0;
                    toolBar.linePacing = 0;
                    toolBar.initTextTypes();
                    if (toolBar.watermarkTitleAdapter != null) {
                        // The watermark type is the value at that position in
                        // WatermarkType.values(); after the reset it is position 0.
                        toolBar.watermarkType = Arrays.asList(WatermarkType.values())
                                .get(toolBar.selectedWatermarkTitleIndex);
                        toolBar.loadWatermarks(toolBar.watermarkType);
                        WatermarkTypeAdapter watermarkTypeAdapter = toolBar.watermarkTitleAdapter;
                        watermarkTypeAdapter.selectedPosition = toolBar.selectedWatermarkTitleIndex;
                        watermarkTypeAdapter.notifyDataSetChanged();
                    }
                    toolBar.refreshColor();
                    FontAdapter fontAdapter = toolBar.fontAdapter;
                    fontAdapter.selectedPosition = toolBar.selectedFontIndex;
                    fontAdapter.notifyDataSetChanged();
                    toolBar.refreshBackground();
                    toolBar.syncAlignProgress();
                    toolBar.refreshWatermark();
                    // The new text opens on position 3 of the type list that initTextTypes has
                    // just rebuilt.
                    toolBar.textTypeAdapter.select(3);
                } else if (getMainItemType() == MainItemType.POSTER && isPosterTextSelected) {
                    EditTextToolBar toolBar = textItem;
                    PosterItemTextView posterTextView = this.currentPosterTextView;
                    if (posterTextView != null) {
                        toolBar.cleanTextButton.setVisibility(View.VISIBLE);
                        toolBar.currentTextContent = posterTextView.getTextContent();
                        toolBar.textTransparency = posterTextView.getTextAlpha();
                        toolBar.shadowEnabled = posterTextView.hasShadow;
                        toolBar.contourEnabled = posterTextView.strokeEnabled;
                        String textSourceGuid = posterTextView.getTextSourceGuid();
                        // With no font matching the guid the selected font stays -1, so no font is
                        // marked; the sticker path below falls back to 0 instead.
                        toolBar.selectedFontIndex = -1;
                        if (!TextUtils.isEmpty(textSourceGuid)) {
                            // The guid match ignores case and stops at the first match.
                            for (; index < toolBar.fontItems.size(); index++) {
                                String guid = toolBar.fontItems.get(index).getGuid();
                                if (!TextUtils.isEmpty(guid) && guid.equalsIgnoreCase(textSourceGuid)) {
                                    toolBar.selectedFontIndex = index;
                                    break;
                                }
                            }
                        }
                        // Char spacing is kept as a fraction and shown as a whole number, so 0.05
                        // becomes 5. Line spacing is truncated to an int.
                        toolBar.charsPacing = (int) (posterTextView.getTextCharSpacing() * 100.0F);
                        toolBar.linePacing = (int) posterTextView.getTextLineSpacing();
                        toolBar.bgTransparency = posterTextView.getTextBgAlpha();
                        toolBar.bgIndex = posterTextView.getTextBgPosition();
                        toolBar.colorIndex = posterTextView.getTextColorPosition();
                        toolBar.textBgType = posterTextView.getTextBgType();
                        String bgAlphaMessage = "showContentDirectly, mTextBgAlpha:" + toolBar.bgTransparency;
                        EditTextToolBar.LOG.debug(bgAlphaMessage);
                        toolBar.textContainer.removeAllViews();
                        // The poster panel gets a new type adapter listing each TextType except
                        // WATERMARK, and opens on position 2 of that shorter list.
                        toolBar.textTypeAdapter = new TextTypeAdapter();
                        toolBar.textTypeAdapter.setHasStableIds(true);
                        TextTypeAdapter typeAdapter = toolBar.textTypeAdapter;
                        typeAdapter.listener = new TextPanelCallbacks(toolBar);
                        toolBar.textTypeRecycler.setAdapter(typeAdapter);
                        Context context = toolBar.getContext();
                        List list = Arrays.stream(TextType.values()).filter(type -> type != TextType.WATERMARK)
                                .collect(Collectors.toList());
                        typeAdapter.context = context.getApplicationContext();
                        typeAdapter.textTypes = list;
                        toolBar.textTypeAdapter.select(2);
                        EditTextToolBar.OnTextItemListener callback = toolBar.textItemListener;
                        if (callback != null) {
                            String textContent = toolBar.currentTextContent;
                            ((TextStyleListener) callback).setTextContent(textContent);
                        }
                        toolBar.defaultTitleIndex = toolBar.selectedWatermarkTitleIndex =
                                posterTextView.getTextWatermarkTitleSelectedIndex();
                        if (toolBar.watermarkTitleAdapter != null) {
                            toolBar.watermarkType = Arrays.asList(WatermarkType.values())
                                    .get(toolBar.selectedWatermarkTitleIndex);
                            toolBar.loadWatermarks(toolBar.watermarkType);
                            WatermarkTypeAdapter watermarkTypeAdapter = toolBar.watermarkTitleAdapter;
                            watermarkTypeAdapter.selectedPosition = toolBar.selectedWatermarkTitleIndex;
                            watermarkTypeAdapter.notifyDataSetChanged();
                        }
                        toolBar.selectedWatermarkContentIndex = posterTextView.getTextWatermarkContentSelectedIndex();
                        toolBar.refreshColor();
                        FontAdapter fontAdapter = toolBar.fontAdapter;
                        fontAdapter.selectedPosition = toolBar.selectedFontIndex;
                        fontAdapter.notifyDataSetChanged();
                        toolBar.refreshBackground();
                        toolBar.syncAlignProgress();
                        toolBar.refreshWatermark();
                    }
                } else {
                    // Any other text edit loads the current text sticker; with none, the panel is
                    // shown with what it already holds.
                    EditTextToolBar toolBar = textItem;
                    TextSticker textSticker = this.currentTextSticker;
                    if (textSticker != null) {
                        toolBar.cleanTextButton.setVisibility(View.VISIBLE);
                        toolBar.currentTextContent = textSticker.getTextContent();
                        toolBar.textTransparency = textSticker.getTextAlpha();
                        toolBar.shadowEnabled = textSticker.isShadow;
                        toolBar.contourEnabled = textSticker.hasStroke;
                        String textSourceGuid = textSticker.getTextSourceGuid();
                        toolBar.selectedFontIndex = 0;
                        if (!TextUtils.isEmpty(textSourceGuid)) {
                            for (; index < toolBar.fontItems.size(); index++) {
                                String guid = toolBar.fontItems.get(index).getGuid();
                                if (!TextUtils.isEmpty(guid) && guid.equalsIgnoreCase(textSourceGuid)) {
                                    toolBar.selectedFontIndex = index;
                                    break;
                                }
                            }
                        }
                        toolBar.charsPacing = (int) (textSticker.getTextCharSpacing() * 100.0F);
                        toolBar.linePacing = (int) textSticker.getTextLineSpacing();
                        toolBar.bgTransparency = textSticker.getTextBgAlpha();
                        toolBar.colorIndex = textSticker.getTextColorPosition();
                        toolBar.bgIndex = textSticker.getTextBgPosition();
                        toolBar.textBgType = textSticker.getTextBgType();
                        String bgAlphaMessage = "showContentDirectly, mTextBgAlpha:" + toolBar.bgTransparency;
                        EditTextToolBar.LOG.debug(bgAlphaMessage);
                        toolBar.textContainer.removeAllViews();
                        toolBar.initTextTypes();
                        toolBar.textTypeAdapter.select(3);
                        EditTextToolBar.OnTextItemListener callback = toolBar.textItemListener;
                        if (callback != null) {
                            String textContent = toolBar.currentTextContent;
                            ((TextStyleListener) callback).setTextContent(textContent);
                        }
                        toolBar.defaultTitleIndex = toolBar.selectedWatermarkTitleIndex =
                                textSticker.getTextWatermarkTitleSelectedIndex();
                        if (toolBar.watermarkTitleAdapter != null) {
                            toolBar.watermarkType = Arrays.asList(WatermarkType.values())
                                    .get(toolBar.selectedWatermarkTitleIndex);
                            toolBar.loadWatermarks(toolBar.watermarkType);
                            WatermarkTypeAdapter watermarkTypeAdapter = toolBar.watermarkTitleAdapter;
                            watermarkTypeAdapter.selectedPosition = toolBar.selectedWatermarkTitleIndex;
                            watermarkTypeAdapter.notifyDataSetChanged();
                        }
                        toolBar.selectedWatermarkContentIndex = textSticker.getTextWatermarkContentSelectedIndex();
                        toolBar.refreshColor();
                        FontAdapter fontAdapter = toolBar.fontAdapter;
                        fontAdapter.selectedPosition = toolBar.selectedFontIndex;
                        fontAdapter.notifyDataSetChanged();
                        toolBar.refreshBackground();
                        toolBar.syncAlignProgress();
                        toolBar.refreshWatermark();
                    }
                }
                showToolBarItem(item);
                break;
            }
            case EDIT_PHOTO: {
                // Stickers and texts are hidden while a photo is adjusted, and the selection
                // border goes too.
                hideAllStickers();
                EditRootView rootView = this.rootView;
                if (rootView.selectionView == null) {
                    rootView.selectionView = rootView.createSelectionView();
                }
                View selectionView = rootView.selectionView;
                if (selectionView != null) {
                    selectionView.setVisibility(View.GONE);
                }
                // With the filter list open, the panel is not pushed again.
                if (BaseEditActivity.this.adjustToolBar.filterShowing) {
                    return;
                }
                showToolBarItem(item);
                break;
            }
            case EDIT_FLOAT_IMAGE: {
                hideAllStickers();
                EditRootView rootView = this.rootView;
                if (rootView.selectionView == null) {
                    rootView.selectionView = rootView.createSelectionView();
                }
                View selectionView = rootView.selectionView;
                if (selectionView != null) {
                    selectionView.setVisibility(View.GONE);
                }
                if (((AdjustModelItem) floatAdjustItem.view).filterShowing) {
                    return;
                }
                showToolBarItem(item);
                break;
            }
            case EDIT_STICKER:
                clearStickerSelection();
                showToolBarItem(item);
                break;
            // The two graffiti path lists are merged in order. Paths first lose what backups hold,
            // then backups lose what the reduced paths hold, then the current path and its backup
            // are appended. Paths [a, b] and backups [b, c] become [a, cur] and [b, c, bak].
            case EDIT_GRAFFITI:
            case NORMAL: {
                GraffitiView view = graffitiView;
                if (view != null) {
                    ArrayList graffitiPaths = view.graffitiPaths;
                    ArrayList backupPaths = view.backupPaths;
                    graffitiPaths.removeAll(backupPaths);
                    backupPaths.removeAll(graffitiPaths);
                    graffitiPaths.add(view.currentPath);
                    backupPaths.add(view.backupPath);
                }
                showSelectionBorder();
                showToolBarItem(item);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Moves the two photos on the screen's board; onPhotoClicked and onPhotoItemClicked then swap
     * the lists with swapPhotoData.
     */
    public abstract void swapPhotos2(int fromIndex, int toIndex);

    /**
     * The photo adjust tool bar; its adjust list counts the photos, and its actions reach the
     * screen through AdjustActionListener.
     */
    @NonNull
    public final AdjustModelItem createAdjustView(AdjustAdapter.AdjustTheme theme, AdjustCallback callback) {
        AdjustModelItem item = new AdjustPanelView(this, theme);
        item.setOnAdjustItemListener(new AdjustActionListener(this, callback));
        return item;
    }

    /**
     * Graffiti panel whose click listener, GraffitiUndoListener, is built with this screen.
     */
    @NonNull
    public final GraffitiToolBar createGraffitiView() {
        GraffitiToolBar toolBar = new GraffitiToolBar(this);
        toolBar.setOnGraffitiClickListener(new GraffitiUndoListener(this));
        return toolBar;
    }

    /**
     * The frame panel observes the activity lifecycle, and its slider reaches the preview through
     * EditFrameListener.
     */
    @NonNull
    public final FrameModelItem createFrameModelItem() {
        FrameModelItem item = new FrameModelItem(this);
        item.setOnFrameModeItemListener(new EditFrameListener(this));
        getLifecycle().addObserver(item);
        return item;
    }

    /**
     * The filter tool over all photos: it filters the unfiltered bitmaps (editItems) and its
     * results reach the screen through the callback, by photo index.
     */
    @NonNull
    public final FilterModelItem createFilterItem(BitmapCallback callback) {
        // Returns false from getIfCanEnterEdit, where AdjustPanelView returns true.
        FilterModelItem item = new FilterModelItem(false, this, FilterModelItem.FilterBitmapType.ALL) {
            @Override
            public List<FilterEntry> getAllData() {
                return getAdjustAllOriginalData();
            }

            @Override
            public List<FilterEntry> getAdjustAllOriginalData() {
                List<FilterEntry> list = new ArrayList<>();
                for (FilterEntry entry : editItems) {
                    // Each entry is copied with FilterCopier, so the filter works on copies, not
                    // on the screen's own entries.
                    list.add(FilterCopier.copy(entry));
                }
                return list;
            }

            @Override
            public List<FilterEntry> getAdjustAllCurrentData() {
                List<FilterEntry> list = new ArrayList<>();
                for (FilterEntry entry : filterItems) {
                    list.add(FilterCopier.copy(entry));
                }
                return list;
            }

            @Nullable
            @Override
            public FilterEntry getAdjustCurrentData() {
                return isInvalidPhotoIndex(selectedIndex) ? null : FilterCopier.copy(filterItems.get(selectedIndex));
            }

            @Nullable
            @Override
            public FilterEntry getAdjustOriginalData() {
                return isInvalidPhotoIndex(selectedIndex) ? null : FilterCopier.copy(editItems.get(selectedIndex));
            }

            @Nullable
            @Override
            public FilterEntry getCurrentData() {
                return getAdjustCurrentData();
            }

            @Override
            public boolean getIfCanEnterEdit() {
                return false;
            }
        };
        // Results go to EditActivityHost with the caller's callback; the item also observes the
        // activity lifecycle.
        item.setOnFilterAllItemListener(new EditActivityHost(this, callback));
        getLifecycle().addObserver(item);
        return item;
    }

    /**
     * Sticker panel; a picked image reaches the screen through StickerImageSelectListener with the
     * caller's callback.
     */
    @NonNull
    public final StickerModelItem createStickerItem(ActionCallback callback) {
        StickerModelItem item = new StickerModelItem(this);
        item.setOnStickerItemListener(new StickerImageSelectListener(this, callback));
        return item;
    }

    /**
     * Text panel; its changes go to TextStyleListener, the type the text paths of showEditPanel
     * cast the panel's listener to.
     */
    @NonNull
    public final EditTextToolBar createTextView(Refreshable refreshable) {
        EditTextToolBar toolBar = new EditTextToolBar(this);
        toolBar.setOnTextItemListener(new TextStyleListener(this, refreshable, toolBar));
        return toolBar;
    }

    /**
     * Background panel; its picks go to BackgroundBlurListener together with the caller's
     * listener.
     */
    @NonNull
    public final BackgroundModelItem createBackgroundItem(BackgroundSelectionListener listener) {
        BackgroundModelItem item = new BackgroundModelItem(this);
        item.setOnBackgroundItemListener(new BackgroundBlurListener(this, listener));
        return item;
    }

    /**
     * Ratio panel; its picks go to DownloadListenerAdapter together with the caller's callback.
     */
    @NonNull
    public final RatioToolBar createRatioView(RatioCallback callback) {
        RatioToolBar toolBar = new RatioToolBar(this);
        toolBar.setOnRatioItemListener(new DownloadListenerAdapter(this, callback));
        return toolBar;
    }

    /**
     * Built once and cached in customStickerAdjustItem. Its listener acts on the root view's
     * current bitmap sticker and does nothing when there is none; the photo-only actions are left
     * empty here.
     */
    public final EditToolBarItem<AdjustModelItem> getAdjustToolBarItem() {
        EditToolBarItem<AdjustModelItem> item = customStickerAdjustItem;
        if (item != null) {
            return item;
        }
        AdjustModelItem adjustToolBar = new EmptyAdjustStickerToolBar(this, AdjustAdapter.AdjustTheme.CUSTOM_STICKER);
        customStickerAdjustItem = new EditToolBarItem<>(adjustToolBar);
        adjustToolBar.setOnAdjustItemListener(new AdjustModelItem.AdjustItemListener() {
            // Closing the sticker panel drops the photo selection and gives touches back to the
            // photos.
            @Override
            public final void onReset() {
                BaseEditActivity.logger.debug("===> onAdjustExit");
                BaseEditActivity activity = BaseEditActivity.this;
                activity.isPhotoSelected = false;
                activity.selectedIndex = -1;
                activity.exitEditMode();
                activity.setPhotoTouchEnabled(true);
            }

            @Override
            public final void onVerticalFlip() {
                Analytics.getInstance().sendEvent("ACT_ClickVerticalStkr", null);
                Optional.ofNullable(BaseEditActivity.this.rootView.getCurrBitmapSticker())
                        .ifPresent(sticker -> {
                            // The flip is about the point stored at indices 8 and 9 of curPoints;
                            // the original points are then mapped again, so curPoints follow the
                            // new matrix.
                            sticker.matrix.postScale(1.0F, -1.0F, sticker.curPoints[8], sticker.curPoints[9]);
                            sticker.matrix.mapPoints(sticker.curPoints, sticker.origPoints);
                            sticker.invalidate();
                        });
            }

            @Override
            public final void onHorizontalFlip() {
                Analytics.getInstance().sendEvent("ACT_ClickHorizontalStkr", null);
                Optional.ofNullable(BaseEditActivity.this.rootView.getCurrBitmapSticker())
                        .ifPresent(sticker -> {
                            sticker.matrix.postScale(-1.0F, 1.0F, sticker.curPoints[8], sticker.curPoints[9]);
                            sticker.matrix.mapPoints(sticker.curPoints, sticker.origPoints);
                            sticker.invalidate();
                        });
            }

            @Override
            public final void onReplace() {}

            @Override
            public final void onFilterApplied(Bitmap bitmap, @NonNull FilterItemInfo info, int index, String source) {}

            @Override
            public final void onEraserToggled(boolean changed) {}

            @Override
            public final void onCropRequested() {}

            @Override
            public final void onFilterOpened() {}

            @Override
            public final void onOptionChanged() {}

            @Override
            public final void onLayerChanged() {}

            @Override
            public final void onRestore() {}

            @Override
            public final void onCutout() {}

            @Override
            public final void onPreview() {}

            @Override
            public final void onRotateLeft() {
                Analytics.getInstance().sendEvent("ACT_ClickRotaLeftStkr", null);
                Optional.ofNullable(BaseEditActivity.this.rootView.getCurrBitmapSticker())
                        .ifPresent(sticker -> {
                            // Turns the current sticker 90 degrees to the left; onRotateRight
                            // turns it 90 degrees the other way.
                            sticker.rotateBy(-90.0F);
                            sticker.invalidate();
                        });
            }

            @Override
            public final void onCropAll() {}

            @Override
            public final void onDelete() {}

            @Override
            public final void onUnlock() {}

            @Override
            public final void onRotateRight() {
                Analytics.getInstance().sendEvent("ACT_ClickRotaRightStkr", null);
                Optional.ofNullable(BaseEditActivity.this.rootView.getCurrBitmapSticker())
                        .ifPresent(sticker -> {
                            sticker.rotateBy(90.0F);
                            sticker.invalidate();
                        });
            }

            @Override
            public final void onExchanged(Bitmap bitmap, @NonNull ArrayList<app.adjust2.AdjustItemInfo> list) {}
        });
        return customStickerAdjustItem;
    }

    /**
     * Offset of the content while the panel slides. distance = total - animated value, and only
     * the part above toolBarMainHeight counts, halved: total 600, value 200, main height 150 gives
     * (400 - 150) / 2 = 125. The result is capped at adjustOffsetBase - 20 dp when it would go
     * past that. With hideTop, (1 - value / total) * topHeight / 2 is added: a topHeight of 120
     * adds 40, giving 165.
     */
    public final float calculateAdjustOffset(ValueAnimator animator, float total, boolean hideTop, int topHeight) {
        float animatedValue = (Float) animator.getAnimatedValue();
        float distance = total - animatedValue;
        float mainHeight = this.toolBarMainHeight;
        float offset = 0.0F;
        if (!(distance <= mainHeight)) {
            float limit;
            int margin;
            if (hideTop) {
                float topOffset = topHeight;
                offset = ((distance - mainHeight) / 2.0F + (1.0F - animatedValue / total) * topOffset / 2.0F);
                if (!(adjustOffsetBase + topOffset - MediaUtils.dpToPx(20.0F) - offset < 0.0F)) {
                    return offset;
                }
                limit = adjustOffsetBase + topOffset;
                margin = MediaUtils.dpToPx(20.0F);
            } else {
                offset = (distance - mainHeight) / 2.0F;
                if (!(adjustOffsetBase - MediaUtils.dpToPx(20.0F) - offset < 0.0F)) {
                    return offset;
                }
                limit = adjustOffsetBase;
                margin = MediaUtils.dpToPx(20.0F);
            }
            return limit - margin;
        }
        // When the remaining distance is within the main tool bar's height, only the top bar term
        // is left, which is 0 without hideTop.
        if (hideTop) {
            offset = (1.0F - animatedValue / total) * topHeight / 2.0F;
        }
        return offset;
    }

    public final boolean isProBadgeVisible() {
        View badgeView = proBadgeView;
        return badgeView != null && badgeView.getVisibility() == View.VISIBLE;
    }

    /**
     * Slides the panel container down by height. For panels that hide the top bar, the top
     * container comes back from minus its height to 0 at the same time. At the end the main tool
     * bar is visible, the container invisible and isAdjustContainerHidden true. The content offset
     * is reported per frame through TranslationAnimatorListener, or once at the end when
     * applyOffsetOnAnimationEnd is set.
     */
    public final void hideAdjustContainerAnimation(int height, EditToolBarItem<?> item) {
        logger.debug(" =====> hideAdjustContainerAnimation");
        isAdjustContainerHidden = false;
        if (!isShowAnimationFinished) {
            AnimatorSet set = showAdjustAnimatorSet;
            if (set != null) {
                set.cancel();
            }
        }
        // Reset to 0 so the slide starts from the shown position even when a cancelled show
        // animation stopped part-way.
        extraFuncContainer.setTranslationY(0.0F);
        int topHeight = this.topContainer.getMeasuredHeight();
        boolean hideTop = item.toolBarType.isNeedHideTop();
        if (hideTop) {
            View top = this.topContainer;
            // Set before the animators start, so the top bar is off-screen from the first frame.
            top.setTranslationY(-top.getMeasuredHeight());
        }
        ObjectAnimator topAnimator = hideTop
                ? ObjectAnimator.ofFloat(this.topContainer, View.TRANSLATION_Y, -topHeight, 0.0F)
                : ObjectAnimator.ofFloat(this.topContainer, View.TRANSLATION_Y, 0.0F, 0.0F);
        ObjectAnimator containerAnimator = ObjectAnimator.ofFloat(extraFuncContainer, View.TRANSLATION_Y, 0.0F, height);
        if (!applyOffsetOnAnimationEnd) {
            containerAnimator.addUpdateListener(new TranslationAnimatorListener(this, height, hideTop, topHeight));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(containerAnimator, topAnimator);
        hideAdjustAnimatorSet = new AnimatorSet();
        // The 10 ms set on the outer set is passed to the nested set and so to both animators.
        hideAdjustAnimatorSet.setDuration(10L);
        hideAdjustAnimatorSet.setInterpolator(new DecelerateInterpolator());
        hideAdjustAnimatorSet.play(set);
        hideAdjustAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animator) {}

            @Override
            public final void onAnimationEnd(Animator animator) {
                BaseEditActivity activity = BaseEditActivity.this;
                activity.functionContainer.setVisibility(View.VISIBLE);
                activity.extraFuncContainer.setVisibility(View.INVISIBLE);
                activity.isAdjustContainerHidden = true;
                // At the end the animated value equals height, so the distance is 0 and the
                // reported offset is 0.
                if (activity.applyOffsetOnAnimationEnd) {
                    float total = height;
                    activity.onAdjustContainerOffset(
                            activity.calculateAdjustOffset(containerAnimator, total, hideTop, topHeight));
                }
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {}

            @Override
            public final void onAnimationStart(Animator animator) {}
        });
        hideAdjustAnimatorSet.start();
    }

    /**
     * Sets every bitmap and text sticker of the root view to GONE.
     */
    public final void hideAllStickers() {
        EditRootView rootView = this.rootView;
        Iterator<EraserStickerView> iterator = rootView.bitmapStickers.iterator();
        while (iterator.hasNext()) {
            iterator.next().setVisibility(View.GONE);
        }
        Iterator<TextSticker> textIterator = rootView.textStickers.iterator();
        while (textIterator.hasNext()) {
            textIterator.next().setVisibility(View.GONE);
        }
    }

    /**
     * The text goes back to the loading text, so the next showing does not start with a processing
     * message.
     */
    public final void hideFullProgress() {
        processingTextView.setText(R.string.loading);
        fullProgressContainer.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addTextSticker(AddTextStickerEvent event) {}

    /**
     * Runs once the photos are decoded. A fresh session selects the stored tool bar position
     * through the adapter's listener, as a tap would, and decides on the loading ad; a draft only
     * hides the progress 600 ms later. Then non-EDIT screens get the pop-in layout transition,
     * TaskDispatchRunnable 11 is posted and the keyboard listener is registered.
     */
    public final void onInitFinished() {
        logger.debug("==> initFinish");
        if (!loadFromDraft) {
            EditToolBarAdapter adapter = this.toolBarAdapter;
            if (adapter != null) {
                int index = selectedToolBarIndex;
                // A negative position, or one already selected, is not selected again.
                if (index >= 0 && index != adapter.selectedPosition) {
                    adapter.selectedPosition = index;
                    EditToolBarAdapter.ItemSelectListener listener = adapter.listener;
                    if (listener != null) {
                        EditToolBarItem item = adapter.items.get(index);
                        ((EditToolBarListener) listener).onToolBarItemClick(item);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            if (getMainItemType() != MainItemType.POSTER) {
                showLoadingAdOrHide();
            } else if (RemoteConfigInstance.getInstance().getBoolean("app_OnlyShowAdsWhenInitEditLoad", true)) {
                if (isFirstEnter) {
                    showLoadingAdOrHide();
                }
            } else {
                showLoadingAdOrHide();
            }
            if (isFirstEnter) {
                isFirstEnter = false;
            }
        } else {
            new Handler().postDelayed(this::hideFullProgress, 600L);
        }
        if (getMainItemType() != MainItemType.EDIT) {
            // The single-photo screen gets no layout transition on its root view.
            rootView.setLayoutTransition(createLayoutTransition());
        }
        rootView.post(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(this, 11));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public abstract void initEditPage();

    /**
     * Creates the float image layer with the root view's current width and height, which are 0
     * before its first layout, and adds it to the root view last. The listener keeps the
     * selection, filters and pro flag in step with the float images.
     */
    public final void initFloatImageView() {
        isFloatImageInitialized = true;
        floatImageView = new FloatImageView(getContext());
        floatImageView.setupContainer(rootView.getWidth(), rootView.getHeight(), createLayoutTransition());
        floatImageView.setOnFloatImageItemSelectedListener(new FloatImageView.FloatImageSelectListener() {
            @Override
            public final void onBitmapChanged(Bitmap bitmap) {
                FloatImageView view = BaseEditActivity.this.floatImageView;
                if (view != null) {
                    view.setFloatImageItemBitmap(bitmap);
                }
            }

            @Override
            public final void onItemDeleted() {
                // After a delete, a free user outside download trial mode who still uses pro
                // resources not yet unlocked only has the selection cleared. Otherwise the panels
                // are refreshed and the pro flag updated as well. Each path ends with no photo
                // selected.
                boolean allResourcesFree = DataHelper.isDownloadTrialMode();
                BaseEditActivity activity = BaseEditActivity.this;
                if (!allResourcesFree && !LicenseChecker.getInstance(activity.getContext()).isPro()) {
                    ArrayList list = activity.getUsedProResources(false);
                    if (list.size() > 0) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ResourceInfo info = (ResourceInfo) iterator.next();
                            EventTracker.getInstance();
                            Context context = activity.getContext();
                            String resourceType = info.getResourceType();
                            String guid = info.getGuid();
                            if (EventTracker.isUnlocked(context, resourceType, guid)) {
                                iterator.remove();
                            }
                        }
                        if (list.size() > 0) {
                            activity.exitFloatImageSelection();
                        } else {
                            activity.exitFloatImageSelection();
                            activity.refreshToolBar();
                            EventBus.getDefault().post(new ProFlagRefreshEvent());
                        }
                    } else {
                        activity.exitFloatImageSelection();
                        activity.refreshToolBar();
                        EventBus.getDefault().post(new ProFlagRefreshEvent());
                    }
                } else {
                    activity.exitFloatImageSelection();
                    activity.refreshToolBar();
                    EventBus.getDefault().post(new ProFlagRefreshEvent());
                }
                activity.isPhotoSelected = false;
                activity.selectedIndex = -1;
            }

            @Override
            public final void onItemAdded(int index) {
                // An index of -1 selects nothing.
                if (index != -1) {
                    FloatImageView view = BaseEditActivity.this.floatImageView;
                    if (view != null) {
                        view.setSelectIndex(index);
                    }
                }
            }

            @Override
            public final void onItemSelected(int index) {
                BaseEditActivity.this.selectPhoto(index, true, false, false);
            }

            @Override
            public final void onSelectionCleared() {
                BaseEditActivity activity = BaseEditActivity.this;
                activity.exitFloatImageSelection();
                // The panels are refreshed only while the float image panel is on the stack.
                if (activity.toolBarStack.contains(activity.floatAdjustItem)) {
                    activity.refreshToolBar();
                }
            }

            @Override
            public final void onFilterApplied(int index, boolean state) {
                BaseEditActivity.this.selectPhoto(index, true, false, state);
            }
        });
        rootView.addView(floatImageView);
    }

    /**
     * Every photo goes back to its unfiltered bitmap with the default filter and no adjustments.
     */
    public final void resetFilter() {
        // Runs over the shorter of the two lists: with 4 unfiltered and 3 filtered entries, only
        // the first 3 are reset.
        int size = Math.min(editItems.size(), filterItems.size());
        for (int i = 0; i < size; i++) {
            FilterEntry edited = editItems.get(i);
            FilterEntry filtered = filterItems.get(i);
            // The filtered entry takes the unfiltered bitmap object itself; no copy is made.
            filtered.bitmap = edited.bitmap;
            resetFilterData(filtered, edited);
        }
        selectedFilterItemInfo = null;
        selectedFilterData = null;
    }

    /**
     * The selected photo, given a new bitmap, drops its filter and adjustments in both lists.
     */
    public final void resetFilterAdjust() {
        // An index outside either list returns without changes.
        if (selectedIndex < 0 || selectedIndex >= Math.min(editItems.size(), filterItems.size())) {
            return;
        }
        FilterEntry edited = editItems.get(selectedIndex);
        resetFilterData(filterItems.get(selectedIndex), edited);
        // The unfiltered entry is reset from itself, so it takes its own default filter.
        resetFilterData(edited, edited);
    }

    /**
     * Puts entry back to source's default filter, an adjust strength of 0 and cleared adjust
     * values.
     */
    public static void resetFilterData(FilterEntry entry, FilterEntry source) {
        entry.filterData.setFilterItemInfo(source.filterData.getDefaultFilterItemInfo());
        entry.filterData.setFilterAdjustValue(0);
        entry.adjustData.clearAdjustData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cleanAllFilter(CleanFilterEvent event) {
        List<FilterEntry> list = filterItems;
        if (list != null && !list.isEmpty()) {
            if (filterItems.size() > 0) {
                FilterData filterData = filterItems.get(0).filterData;
                throw null;
            }
        }
    }

    /**
     * Only an applied frame selection changes the picture; any resource refreshes the pro flag.
     */
    public final <T> void onResourceApplied(@NonNull T resource) {
        if (resource instanceof ResourceSelection.FrameSelection.Applied) {
            applyFrame(((ResourceSelection.FrameSelection.Applied) resource).resource.frameItemInfo);
        }
        setProFlagVisibility(new ProFlagRefreshEvent());
    }

    /**
     * Shows the top bar and puts the content back at a translation of 0.
     */
    public final void showTopContainer() {
        topContainer.setVisibility(View.VISIBLE);
        viewContainer.setTranslationY(0.0F);
    }

    /**
     * The badge image shows again after a reward ad closes.
     */
    public void onRewardClosed() {
        ProBadgeView badgeView = proBadgeView;
        if (badgeView != null) {
            badgeView.badgeImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the top bar's space, and the content moves up over it by its measured
     * height.
     */
    public final void hideTopContainer() {
        topContainer.setVisibility(View.INVISIBLE);
        viewContainer.setTranslationY(-topContainer.getMeasuredHeight());
    }

    public final void onPageReset() {
        contentProgressContainer.setVisibility(View.GONE);
    }

    public void onToolBarItemChanged(EditToolBarItem<?> item) {}

    public final void onPageLoaded() {
        contentProgressContainer.setVisibility(View.VISIBLE);
    }

    public void handlePhotoSelected(Photo photo) {}

    /**
     * Shows the swap or restore guide once. A flag in the "main" preferences is written as soon as
     * the guide shows, and while it is set the guide is skipped. Other types show nothing.
     */
    public final void showAdjustGuideIfNeeded(@NonNull AdjustType type) {
        SharedPreferences.Editor editor = null;
        switch (type) {
            case SWAP: {
                SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                if (sharedPreferences == null
                        || !sharedPreferences.getBoolean("is_shown_swap_picture_guide", false)) {
                    showGuide(R.raw.guide_swap_pictures, R.string.title_swap_picture, R.string.msg_swap_picture);
                    SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (preferences != null) {
                        editor = preferences.edit();
                    }
                    if (editor == null) {
                        break;
                    }
                    editor.putBoolean("is_shown_swap_picture_guide", true);
                    editor.apply();
                }
                break;
            }
            case RESTORE: {
                SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                if (sharedPreferences == null
                        || !sharedPreferences.getBoolean("is_shown_reset_picture_guide", false)) {
                    showGuide(R.raw.guide_reset_picture, R.string.title_reset_picture, R.string.msg_reset_picture);
                    SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (preferences != null) {
                        editor = preferences.edit();
                    }
                    if (editor == null) {
                        break;
                    }
                    editor.putBoolean("is_shown_reset_picture_guide", true);
                    editor.apply();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Closes an open save result page, shows the full progress with the loading text, hides the
     * badge, and starts a save with the saving flag set.
     */
    public final void onSaveStarted() {
        DialogDismisser.dismissDialogByTag(this, "PhotoSaveResultFragment");
        processingTextView.setText(R.string.loading);
        fullProgressContainer.setVisibility(View.VISIBLE);
        fullProgressContainer.setOnClickListener(null);
        proBadgeView.setVisibility(View.GONE);
        startSave(true);
    }

    public void refreshEditState() {}

    public final void hideProBadge() {
        proBadgeView.setVisibility(View.GONE);
    }

    /**
     * In swap mode, a tap after a source photo was picked swaps the two photos on the board and in
     * the lists, shows the swap guide once, leaves swap mode and clears the source. A tap without
     * a source only leaves swap mode. Outside swap mode the tap goes to selectPhoto; when a photo
     * is selected afterwards, the selection is cleared and exitEditMode closes the top panel.
     */
    public final void onPhotoClicked(int index) {
        if (!toolBarStack.empty() && toolBarStack.peek().view instanceof AdjustModelItem
                && ((AdjustModelItem) toolBarStack.peek().view).swapShown) {
            if (swapSourceIndex != -1 && index != -1) {
                swapPhotos2(swapSourceIndex, index);
                swapPhotoData(swapSourceIndex, index);
                showAdjustGuideIfNeeded(AdjustType.SWAP);
                canExitEdit();
                refreshToolBar();
                swapSourceIndex = -1;
            } else {
                canExitEdit();
            }
        } else {
            selectPhoto(index, false, false, false);
            if (isPhotoSelected) {
                isPhotoSelected = false;
                selectedIndex = -1;
                exitEditMode();
            }
        }
    }

    /**
     * Same as onPhotoClicked, except that state reaches selectPhoto as its animation flag.
     */
    public final void onPhotoItemClicked(int index, boolean state) {
        if (!toolBarStack.empty() && toolBarStack.peek().view instanceof AdjustModelItem
                && ((AdjustModelItem) toolBarStack.peek().view).swapShown) {
            if (swapSourceIndex != -1 && index != -1) {
                swapPhotos2(swapSourceIndex, index);
                swapPhotoData(swapSourceIndex, index);
                showAdjustGuideIfNeeded(AdjustType.SWAP);
                canExitEdit();
                refreshToolBar();
                swapSourceIndex = -1;
            } else {
                canExitEdit();
            }
        } else {
            selectPhoto(index, false, state, false);
            if (isPhotoSelected) {
                isPhotoSelected = false;
                selectedIndex = -1;
                exitEditMode();
            }
        }
    }

    /**
     * Puts every layer of the draft back, the ratio first since the others are placed on the
     * canvas it gives.
     */
    public void restoreDraftData() {
        restoreRatioDraft();
        restoreBackgroundDraft();
        restoreBorderDraft();
        restoreGlobalFilterDraft();
        restoreFrameDraft();
        restoreStickerDraft();
        restoreTextDraft();
        restoreGraffitiDraft();
        restoreFloatImageDraft();
        // Runs as soon as the calls above return, while background and graffiti images may still
        // be decoding on worker threads.
        onDraftRestored();
    }

    /**
     * Whether the photos may enter their edit mode while a tool bar is open.
     */
    public abstract void setEditToolBarVisible(boolean visible);

    /**
     * Clears the selection on the picture so the edit options start over.
     */
    public abstract void reloadEditOptions();

    public abstract void applyAdjustedBitmap(Bitmap bitmap, AdjustType adjustType);

    public abstract void onEditToolBarShown(EditToolBarItem<?> item);

    // Hooks of the tools that not every screen has; a screen without the tool keeps these.
    public void rotateLeft() {}

    public void rotateRight() {}

    public void flipVertical() {}

    public void flipHorizontal() {}

    public void resetToolBar() {}

    public void setEditBitmap(Bitmap bitmap) {}

    public void refreshEditToolBar() {}

    public void onExitToolBar(boolean confirm) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackgroundDataDownloaded(BackgroundGroupEvent event) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerDownloadChanged(StickerGroupEvent event) {}

    public void onEditReady2() {}

    public void onPageResume() {}

    public void onAfterSave() {}

    public void exitScene() {}

    /**
     * Decodes the saved background on a worker thread and sets it on the root view on the UI
     * thread. A draft with neither a bitmap nor an image path sets nothing.
     */
    public final void restoreBackgroundDraft() {
        DraftItemBean bean = draftItem;
        if (bean == null) {
            return;
        }
        BackgroundDraftInfo backgroundInfo = bean.getBackgroundInfo();
        if (backgroundInfo != null) {
            Executors.newSingleThreadExecutor().execute(() -> {
                // The draft keeps the background rendered as a bitmap, or the path of its image.
                Bitmap bitmap = backgroundInfo.getBackgroundBitmap();
                if (bitmap == null && !TextUtils.isEmpty(backgroundInfo.getImageUrl())) {
                    bitmap = BitmapFactory.decodeFile(backgroundInfo.getImageUrl());
                }
                if (bitmap != null) {
                    final Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    runOnUiThread(() -> rootView.setCustomBackgroundDrawable(drawable));
                }
            });
        }
    }

    /**
     * Does nothing on screens without a layout view.
     */
    public static void setBordersVisible(BaseEditActivity activity, boolean visible) {
        // A drag by the user shows the piece borders while the value changes.
        LayoutView view = activity.layoutView;
        if (view != null) {
            view.setIsNeedDrawAllSelectedAreaBorder(visible);
            view.setIsNeedDrawBorder(visible);
        }
    }

    /**
     * Border values act on the layout view: a screen still showing its single photo first enters
     * layout mode with the layout its layout view holds.
     */
    public static void ensureDefaultLayout(BaseEditActivity activity, OnLayoutClickListener listener) {
        LayoutView view = activity.layoutView;
        // Acts only before the screen is initialized, and only when the layout view holds a
        // layout. The layout list, when present, marks its first entry, and the listener gets that
        // layout at position 0.
        if (!activity.isInitialized && view != null && view.getLayoutLayout() != null) {
            if (activity.layoutModelItem != null) {
                activity.layoutModelItem.setSelectedIndex(0);
            }
            listener.onLayoutClick(view.getLayoutLayout(), 0);
        }
    }

    /**
     * Restores the outer border, inner border and corner radius. A saved value of 0 or less leaves
     * the matching setting as it was, but the seek bar and the listener still get the raw value.
     * Example: outer 12, inner 0, round 5 sets outerBorder to 12 and cornerRadius to 5, keeps
     * innerBorder, and moves the inner seek bar to 0.
     */
    public final void restoreBorderDraft() {
        DraftItemBean bean = draftItem;
        if (bean != null && layoutView != null) {
            DraftBorderInfo borderData = bean.getBorderData();
            if (borderData != null) {
                int outerValue = borderData.getOuterValue();
                if (outerValue > 0) {
                    borderSettings.outerBorder = outerValue;
                }
                int innerData = borderData.getInnerData();
                if (innerData > 0) {
                    borderSettings.innerBorder = innerData;
                }
                int roundData = borderData.getRoundData();
                if (roundData > 0) {
                    borderSettings.cornerRadius = roundData;
                }
                BorderToolView borderItem = borderModelItem;
                if (borderItem != null) {
                    borderItem.outerSeekBar.setProgress(outerValue);
                    BorderToolView.BorderItemListener outerListener = borderItem.listener;
                    if (outerListener != null) {
                        outerListener.onOuterProgressChanged(borderItem.outerSeekBar, outerValue, true);
                    }
                    borderItem.innerSeekBar.setProgress(innerData);
                    BorderToolView.BorderItemListener innerListener = borderItem.listener;
                    if (innerListener != null) {
                        innerListener.onInnerProgressChanged(borderItem.innerSeekBar, innerData, true);
                    }
                    borderItem.roundSeekBar.setProgress(roundData);
                    BorderToolView.BorderItemListener roundListener = borderItem.listener;
                    if (roundListener != null) {
                        roundListener.onRoundProgressChanged(borderItem.roundSeekBar, roundData, true);
                    }
                }
                LayoutView view = layoutView;
                if (view != null) {
                    // The border around all areas is turned off once the values are applied.
                    view.setIsNeedDrawAllSelectedAreaBorder(false);
                }
            }
        }
    }

    /**
     * Rebuilds each saved float image: its original and result images are decoded from their
     * paths. When both decode, an item view is appended at index size (the count before adding) to
     * each of the layer's parallel lists and maps, made current, and announced with its default
     * filter. Then the current item takes the saved image and border matrices.
     */
    public final void restoreFloatImageDraft() {
        DraftItemBean bean = draftItem;
        if (bean == null) {
            return;
        }
        List<FloatImageDraftInfo> floatImageInfoList = bean.getFloatImageInfoList();
        if (floatImageInfoList.size() > 0) {
            // The layer is created on first need.
            if (!isFloatImageInitialized) {
                initFloatImageView();
            }
            FloatImageView imageView = floatImageView;
            if (imageView != null) {
                imageView.setIfCanEnterEditMode(true);
                for (FloatImageDraftInfo info : floatImageInfoList) {
                    if (info == null) {
                        continue;
                    }
                    Bitmap decodedOriginal = BitmapFactory.decodeFile(info.getOriginalImageUrl());
                    Bitmap decodedResult = BitmapFactory.decodeFile(info.getResultImageUrl());
                    info.setOriginalBitmap(decodedOriginal);
                    info.setResultBitmap(decodedResult);
                    FloatImageView floatView = floatImageView;
                    Bitmap originalBitmap = info.getOriginalBitmap();
                    Bitmap resultBitmap = info.getResultBitmap();
                    if (originalBitmap != null && resultBitmap != null) {
                        ArrayList originalItems = floatView.originalData;
                        int size = originalItems.size();
                        Photo photo = info.getPhoto();
                        floatView.markerIndices.add(info.getMarkerIndex());
                        // The crop data goes into the shared CropHistory; saveFloatImageDraft
                        // matches it by marker index and clears the history after saving.
                        CropHistory.getInstance().history.add(info.getCropData());
                        FloatImageItemView itemView = new FloatImageItemView(floatView.getContext(), size,
                                resultBitmap, 0, 0, 1.0F);
                        itemView.setOnFloatImageItemClickListener(new FloatItemEventHandler(floatView, itemView, size));
                        itemView.setUsing(false);
                        floatView.selectedBitmaps.add(originalBitmap);
                        floatView.photos.add(photo);
                        FilterEntry originalItem = new FilterEntry(originalBitmap, size, false);
                        originalItem.filterData = info.getOriginalFilterData();
                        originalItem.adjustData = info.getOriginalAdjustData();
                        originalItems.add(originalItem);
                        FilterEntry resultItem = new FilterEntry(resultBitmap, size, false);
                        resultItem.filterData = info.getResultFilterData();
                        resultItem.adjustData = info.getResultAdjustData();
                        ArrayList resultItems = floatView.currentData;
                        resultItems.add(resultItem);
                        floatView.floatImageViews.add(itemView);
                        floatView.itemsByMarker.put(size, itemView);
                        floatView.photoContainer.addView(itemView);
                        // The new item becomes the selected and current one, so the matrices below
                        // are applied to it.
                        floatView.selectedIndex = size;
                        floatView.currentItemView = itemView;
                        FilterItemInfo defaultFilterItemInfo = ((FilterEntry) resultItems.get(size)).filterData
                                .getDefaultFilterItemInfo();
                        EventBus.getDefault().post(new FilterSelectedEvent(true, defaultFilterItemInfo));
                    }
                    FloatImageItemView currentFloatImageItemView = floatImageView.getCurrentFloatImageItemView();
                    if (currentFloatImageItemView != null) {
                        Matrix srcMatrix = currentFloatImageItemView.getSrcMatrix();
                        if (srcMatrix != null) {
                            srcMatrix.setValues(info.getImageMatrixValues());
                        }
                        Matrix borderMatrix = currentFloatImageItemView.getBorderMatrix();
                        if (borderMatrix != null) {
                            borderMatrix.setValues(info.getBorderMatrixValues());
                        }
                        currentFloatImageItemView.rotateBy(0.0F);
                        currentFloatImageItemView.setUsing(false);
                    }
                }
            }
        }
    }

    /**
     * Before initialization, back behaves as the platform default; in swap mode, back leaves swap
     * mode. In download trial mode, the float selection, photo touches and stickers are released
     * and the exit dialog follows. Otherwise, with a panel open, back closes it only when float
     * images exist and none is selected, and in all other cases returns with the panel left open.
     * With no panel open, the exit dialog shows.
     */
    @Override
    public final void onBackPressed() {
        logger.debug("===> onBackPressed");
        if (!isInitialized) {
            super.onBackPressed();
            return;
        }
        logger.debug("mEditToolBarItemStack size: " + toolBarStack.size());
        if (!toolBarStack.empty() && toolBarStack.peek().view instanceof AdjustModelItem
                && ((AdjustModelItem) toolBarStack.peek().view).swapShown) {
            canExitEdit();
            refreshToolBar();
        } else {
            if (DataHelper.isDownloadTrialMode()) {
                if (hasFloatImage() && isFloatImageSelected()) {
                    exitFloatImageSelection();
                }
                setPhotoTouchEnabled(true);
                rootView.setStickerEnable(true);
            } else if (toolBarStack.size() > 0) {
                if (hasFloatImage() && !isFloatImageSelected()) {
                    setPhotoTouchEnabled(true);
                    exitEditMode();
                }
                return;
            }
            // The swap source is dropped before the dialog, so a later swap starts over.
            swapSourceIndex = -1;
            showExitConfirmDialog();
        }
    }

    /**
     * The back button repeats onBackPressed's logic after logging the click, without the
     * isInitialized check. The save button closes the panels, may divert to the pro pages, and
     * otherwise saves.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                Analytics.getInstance().sendEvent("CLK_ExitEdit",
                        Analytics.AnalyticsParams.create(getMainItemType().name().toLowerCase()));
                if (!toolBarStack.empty() && toolBarStack.peek().view instanceof AdjustModelItem
                        && ((AdjustModelItem) toolBarStack.peek().view).swapShown) {
                    canExitEdit();
                    refreshToolBar();
                    break;
                }
                if (DataHelper.isDownloadTrialMode()) {
                    if (hasFloatImage() && isFloatImageSelected()) {
                        exitFloatImageSelection();
                    }
                    setPhotoTouchEnabled(true);
                    rootView.setStickerEnable(true);
                } else if (toolBarStack.size() > 0) {
                    if (hasFloatImage() && !isFloatImageSelected()) {
                        setPhotoTouchEnabled(true);
                        exitEditMode();
                    }
                    return;
                }
                swapSourceIndex = -1;
                showExitConfirmDialog();
                break;
            case R.id.lottie_animation_view:
                // Opens ProRalviLinActivity with the source "edit_top_pro".
                ProRalviLinActivity.start(getContext(), "edit_top_pro");
                break;
            case R.id.reward_vip_tip:
                Analytics.getInstance().sendEvent("click_edit_crown", null);
                // The reward type is set before the ad, so onRewardEarned knows to hide the VIP
                // tip.
                rewardedResourceType = RewardedResourceType.REWARD_VIP_TIP;
                showRewardAd("edit_page_reward_tip", null);
                break;
            case R.id.view_save_container: {
                // A poster whose placeholder pictures are not all replaced is not saved; the count
                // goes to analytics and a toast is shown.
                if (getMainItemType() == MainItemType.POSTER && posterView.getUnReplaceDefaultCount() != 0) {
                    Analytics tracker = Analytics.getInstance();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("unreplace_count", posterView.getUnReplaceDefaultCount());
                    tracker.sendEvent("CLK_SavePosterNotReady", map);
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.text_show_poster_save_info),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // Each exitEditMode call closes at most one panel, so it is repeated until no
                // panel is open before saving, or until a panel stays open through two calls.
                int stalledExits = 0;
                while (!toolBarStack.empty() && stalledExits < 2) {
                    int stackSize = toolBarStack.size();
                    exitEditMode();
                    // Example with panels [A, B]: the first call pops B, the size changes and the
                    // count stays 0; the second pops A and the loop ends. A panel that keeps its
                    // filter list open leaves the size unchanged twice, which ends the loop.
                    stalledExits = toolBarStack.size() == stackSize ? stalledExits + 1 : 0;
                }
                rootView.updateStickersUsingState();
                ProBadgeView badgeView = proBadgeView;
                if (badgeView != null) {
                    badgeView.badgeImage.setVisibility(View.GONE);
                }
                // Free users may be shown the pro license page a limited number of times, spaced by an interval
                boolean showProLicense;
                if (!LicenseChecker.getInstance(getContext()).isPro()
                        && RemoteConfigInstance.getInstance().getBoolean("app_openFreeResourceShowProLicense", true)) {
                    SharedPrefs configProxy = DataHelper.mainPrefs;
                    int count = configProxy.getInt(this, 0, "show_free_resource_pro_license_count");
                    // All three must hold: fewer showings than the remote count (default 3), at
                    // least the remote interval since the last one (default 172800000 ms, 48
                    // hours), and no pro resources in use. Example: count 2, last shown 50 hours
                    // ago, none in use: the page shows and the count becomes 3, so the default
                    // count allows no further showing.
                    if (count < RemoteConfigInstance.getInstance().getLongValue("app_ResourceShowProLicenseCount", 3L)
                            && System.currentTimeMillis()
                            - configProxy.getLong(0L, this, "show_free_resource_pro_license_time")
                            >= RemoteConfigInstance.getInstance().getLong(172800000L, "app_ResourceShowProLicenseInterval")
                            && getUsedProResources(false).size() <= 0) {
                        // The count and the time are stored before the page opens.
                        configProxy.putInt(this, count + 1, "show_free_resource_pro_license_count");
                        configProxy.putLong(System.currentTimeMillis(), this, "show_free_resource_pro_license_time");
                        showProLicense = true;
                    } else {
                        showProLicense = false;
                    }
                } else {
                    showProLicense = false;
                }
                if (showProLicense) {
                    // onResume finds the flag when the user comes back and runs the save then.
                    pendingSaveAfterPro = true;
                    if (!RemoteConfigInstance.getInstance().getBoolean("app_ShowContinueIapPageEnabled", false)) {
                        ProRalviLinActivity.start(getContext(), "free_save");
                        break;
                    }
                    ProPromotionActivity.start(getContext(), "free_save_continue");
                    break;
                }
                // A save from a draft differs only in the analytics event.
                if (loadFromDraft) {
                    Analytics.getInstance().sendEvent("CLK_SaveEditDrafts", null);
                }
                startSave(false);
                // The used-resource list is emptied once the save has started.
                ArrayList list = usedResourceList;
                if (list != null) {
                    list.clear();
                }
                break;
            }
            case R.id.view_vip_banner_btn_container:
                ProRalviLinActivity.start(getContext(), "edit_bar");
                break;
            default:
                break;
        }
    }

    /**
     * The order of steps matters. Photos and the draft session come first, then the views, the
     * tool bar adapter and the subclass's initEditPage. Last comes the restore of the previous
     * background for new layout, edit and scrapbook sessions.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without the image loader that the picker sets when it starts an editor there is nothing
        // to edit, so the activity finishes before any view is set up.
        if (MediaFilterState.currentEntry == null) {
            finish();
            return;
        }
        // The photos the picker hands over; at most 16 of them are edited.
        photos = getIntent().getParcelableArrayListExtra("keyOfPhotoFiles");
        // A draft reopens with its own photos and layers; any other session starts a new draft.
        String draftId = getIntent().getStringExtra("draftId");
        loadFromDraft = draftId != null;
        // The static DraftSession.instance is replaced for each screen, so draftManager and the
        // static instance are the same session; a draft id loads that draft.
        DraftSession.instance = loadFromDraft ? new DraftSession(draftId) : new DraftSession();
        draftManager = DraftSession.getInstance();
        if (loadFromDraft) {
            draftItem = draftManager.draft;
            // A draft opened without photos in the intent takes them from its base info, each uri
            // parsed from the saved string.
            if (photos == null && draftItem.getBaseInfo() != null) {
                photos = new ArrayList<>();
                for (DraftPhoto draftPhoto : draftItem.getBaseInfo().getPhotoList()) {
                    Photo photo = draftPhoto.getPhoto();
                    photo.uri = Uri.parse(draftPhoto.getPhotoUri());
                    photos.add(photo);
                }
            }
        }
        // Example: 20 photos give 16; no list gives 0.
        photoCount = Math.min(photos != null ? photos.size() : 0, 16);
        // With ADJUST_NOTHING the keyboard does not resize the window, so globalLayoutListener
        // measures the keyboard instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_edit_tool_bar);
        backgroundViewModel = new ViewModelProvider(this).get(GradientBackgroundViewModel.class);
        eraserViewModel = new ViewModelProvider(this).get(CustomStickerViewModel.class);
        // EditObserver applies each paging state to all bitmap stickers.
        eraserViewModel.paging.observe(this, new EditObserver(this));
        // Keeps currentEvent at the frame list's latest event, which applyFrameSelection reads.
        new ViewModelProvider(this).get(EventViewModel.class).event.observe(this, event -> currentEvent = event);
        EventBus.getDefault().register(this);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        BackgroundDraftInfo info = null;
        SharedPreferences.Editor editor;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            // The flag is set back to false each time an edit screen is created.
            editor.putBoolean("key_is_shared_for_is_shown", false);
            editor.apply();
        }
        contentProgressContainer = findViewById(R.id.view_content_progress_container);
        fullProgressContainer = findViewById(R.id.view_full_progress_container);
        // Shown from the start; onInitFinished, onLoadComplete or showLoadingAdOrHide hide it.
        fullProgressContainer.setVisibility(View.VISIBLE);
        processingTextView = (TextView) findViewById(R.id.tv_processing);
        contentProgressContainer.setVisibility(View.GONE);
        topContainer = (RelativeLayout) findViewById(R.id.top_container);
        proFlagView = (ImageView) findViewById(R.id.iv_pro_flag);
        rewardVipTip = (RewardVipTip) findViewById(R.id.reward_vip_tip);
        topAdsContainer = (FrameLayout) findViewById(R.id.ads_top_card_container);
        centerAdsContainer = (FrameLayout) findViewById(R.id.ads_center_card_container);
        bottomAdsPadding = findViewById(R.id.view_ads_bottom_card_padding);
        bottomAdsContainer = (FrameLayout) findViewById(R.id.ads_bottom_card_container);
        viewContainer = (RelativeLayout) findViewById(R.id.view_container);
        rootView = (EditRootView) findViewById(R.id.sticker_view_root_view);
        titleBarCover = findViewById(R.id.view_title_bar_cover);
        extraFuncContainer = (NoTouchRelativeContainer) findViewById(R.id.view_extra_func_container);
        funcContainer = (RelativeLayout) findViewById(R.id.view_func_container);
        functionContainer = (LinearLayout) findViewById(R.id.view_function_container);
        funcExtraView = findViewById(R.id.view_func_extra);
        functionRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_function);
        proLottieView = (LottieAnimationView) findViewById(R.id.lottie_animation_view);
        proLottieView.setOnClickListener(this);
        rewardVipTip.setOnClickListener(this);
        findViewById(R.id.iv_left_back).setOnClickListener(this);
        saveContainer = findViewById(R.id.view_save_container);
        saveContainer.setOnClickListener(this);
        findViewById(R.id.view_vip_banner_btn_container).setOnClickListener(this);
        swapPhotosView = findViewById(R.id.tv_swap_photos);
        guideContainer = findViewById(R.id.ll_edit_tool_bar_guide_container);
        guideAnimationView = (LottieAnimationView) findViewById(R.id.lav_edit_tool_bar_guide);
        guideTitleView = (AppCompatTextView) findViewById(R.id.tv_edit_tool_bar_guide_title);
        guideMessageView = (AppCompatTextView) findViewById(R.id.tv_edit_tool_bar_guide_msg);
        ((AppCompatTextView) findViewById(R.id.tv_edit_tool_bar_guide_ok))
                .setOnClickListener(new ToolbarVisibilityClickListener(this, 0));
        panelHeight = DensityUtil.dpToPx(280, this);
        toolBarMainHeight = getResources().getDimension(R.dimen.tool_bar_main_height);
        functionRecyclerView.setLayoutManager(new CenterLayoutManager(getContext()));
        functionRecyclerView.setHasFixedSize(true);
        this.toolBarAdapter = new EditToolBarAdapter();
        this.toolBarAdapter.setHasStableIds(true);
        EditToolBarAdapter adapter = this.toolBarAdapter;
        adapter.listener = new EditToolBarListener(this);
        functionRecyclerView.setAdapter(adapter);
        findViewById(R.id.iv_tutorials).setOnClickListener(v -> startActivity(new Intent(this, TutorialActivity.class)));
        // Touches on the content container go to ActivityTouchListener.
        viewContainer.setOnTouchListener(new ActivityTouchListener(this, 0));
        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The canvas sizes are taken once, from the first layout that gives the root view a size.
            if (originalCanvasWidth == 0 && right - left > 0 && bottom - top > 0) {
                v.post(new TaskDispatchRunnable(this, 11));
            }
        });
        // Sticker clicks on the root view reach StickerActionListener.
        rootView.setOnStickerClickListener(new StickerActionListener(this));
        // Runs after all the shared views above are bound, so the subclass may use them.
        initEditPage();
        MainItemType type = getMainItemType();
        // Restore the last used background for new layout, edit and scrapbook sessions
        if ((type == MainItemType.LAYOUT || type == MainItemType.EDIT || type == MainItemType.SCRAPBOOK)
                && !loadFromDraft) {
            SharedPreferences typePreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            String guid = "";
            String lastType;
            if (typePreferences == null) {
                lastType = "";
            } else {
                lastType = typePreferences.getString("last_background_resource_type", "");
            }
            if (!TextUtils.isEmpty(lastType)) {
                // The stored name is matched, ignoring case, against GRADIENT, NORMAL, REPEAT and
                // SOLID_COLOR in turn; any other text gives NONE.
                BackgroundType backgroundType = BackgroundType.GRADIENT;
                if (!backgroundType.name().equalsIgnoreCase(lastType)) {
                    backgroundType = BackgroundType.NORMAL;
                    if (!backgroundType.name().equalsIgnoreCase(lastType)) {
                        backgroundType = BackgroundType.REPEAT;
                        if (!backgroundType.name().equalsIgnoreCase(lastType)) {
                            backgroundType = BackgroundType.SOLID_COLOR;
                            if (!backgroundType.name().equalsIgnoreCase(lastType)) {
                                backgroundType = BackgroundType.NONE;
                            }
                        }
                    }
                }
                // The type is written into the new draft's background info, which is created here
                // if missing.
                DraftSession session = draftManager;
                if (session != null) {
                    info = session.getOrCreateBackgroundInfo();
                    info.setResourceType(backgroundType);
                }
                SharedPreferences positionPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                int position;
                if (positionPreferences == null) {
                    position = 0;
                } else {
                    position = positionPreferences.getInt("last_background_resource_position", 0);
                }
                switch (backgroundType) {
                    case SOLID_COLOR: {
                        // The stored position indexes the palette's colour drawables, and the
                        // drawable is made fully opaque before use.
                        Drawable drawable = (Drawable) ((ArrayList) ColorPalette.getColorDrawables()).get(position);
                        drawable.setAlpha(255);
                        rootView.setCustomBackgroundDrawable(drawable);
                        if (info != null) {
                            info.setColorIndex(position);
                        }
                        break;
                    }
                    case GRADIENT: {
                        // The observer is registered and also called at once with the current
                        // list, so a list already loaded applies without waiting for a change.
                        BackgroundObserver observer = new BackgroundObserver(this, position);
                        backgroundViewModel.gradientBackgrounds.observe(this, observer);
                        observer.onChanged((List<GradientBackground>) backgroundViewModel.gradientBackgrounds.getValue());
                        if (info != null) {
                            info.setColorIndex(position);
                        }
                        break;
                    }
                    default: {
                        SharedPreferences guidPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (guidPreferences != null) {
                            guid = guidPreferences.getString("last_background_resource_guid", "");
                        }
                        // NORMAL, REPEAT and NONE load the stored group from the background folder
                        // by guid; an empty guid names the folder itself.
                        File file = new File(PathHelper.getSourceDir(AssetsDirDataType.BACKGROUND), guid);
                        BackgroundLoadTask task = new BackgroundLoadTask(true);
                        task.listener = new BackgroundListListener(this, guid, position, file, info);
                        AsyncTaskExecutors.execute(task, new Void[0]);
                        if (info != null) {
                            info.setGroupGuid(guid);
                            info.setGroupSelectIndex(position);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // A screen opened without photos (a poster template) still lays out its placeholders.
        loadPhotos();
    }

    /**
     * Decodes the edited photos off the main thread, then, once the screen's tool bars exist,
     * gives each its unfiltered and filtered entry and lets the screen lay them out.
     */
    public final void loadPhotos() {
        // Decodes up to photoCount photos on a worker thread. A photo that fails to decode is left
        // out: with photos [a, b, c] and b failing, the lists get entries for a and c at indices 0
        // and 1.
        Executors.newSingleThreadExecutor().execute(() -> {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            for (int i = 0; i < photoCount; i++) {
                Bitmap bitmap = BitmapLoader.loadBitmap(getContext(), photos.get(i).uri);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
            runOnUiThread(() -> {
                for (int i = 0; i < bitmaps.size(); i++) {
                    // Both lists start with the same bitmap object for each photo, and each
                    // entry's index is its position among the decoded bitmaps.
                    editItems.add(new FilterEntry(bitmaps.get(i), i, true));
                    filterItems.add(new FilterEntry(bitmaps.get(i), i, true));
                }
                // Called in this order on the UI thread: the subclass tool bars, its ready hook,
                // then onInitFinished and onLoadComplete.
                refreshEditToolBar();
                onEditReady2();
                onInitFinished();
                onLoadComplete();
            });
        });
    }

    /**
     * Stops the pro animation, removes the keyboard listener and unregisters from EventBus before
     * the platform teardown.
     */
    @Override
    public void onDestroy() {
        LottieAnimationView lottieView = this.proLottieView;
        if (lottieView != null) {
            if (lottieView.isAnimating()) {
                lottieView.pauseAnimation();
                this.proLottieView.cancelAnimation();
            }
        }
        View rootView = this.rootView;
        // Null when onCreate finished before setContentView.
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageResume();
        // With the remote switch on, a free user gets the VIP tip 5 s later, provided it has not
        // shown on this screen and the last showing is older than the interval. The interval is in
        // seconds: the default 600 becomes 600000 ms, ten minutes.
        if (RemoteConfigInstance.getInstance().getBoolean("app_ShowRewardVipTipEnabled", false)) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            if (currentTimeMillis
                    - (sharedPreferences != null ? sharedPreferences.getLong("rewarded_vip_tip_show_time", 0L) : 0L)
                    > RemoteConfigInstance.getInstance().getLongValue("app_ShowEditPageRewardVipTipInterval", 600L) * 1000L
                    && rewardVipTip != null && !isRewardVipTipShown
                    && !LicenseChecker.getInstance(this).isPro()) {
                new Handler().postDelayed(() -> {
                    // Shown once per screen; the time starts the next interval.
                    isRewardVipTipShown = true;
                    rewardVipTip.show();
                    getContext().getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                            .putLong("rewarded_vip_tip_show_time", System.currentTimeMillis()).apply();
                }, 5000L);
            }
        }
        // The badge hides for pro users; for others only its image is made visible, and the badge
        // view keeps its own visibility.
        if (LicenseChecker.getInstance(getContext()).isPro()) {
            View badgeView = proBadgeView;
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            ProBadgeView badgeView = proBadgeView;
            if (badgeView != null) {
                badgeView.badgeImage.setVisibility(View.VISIBLE);
            }
        }
        if (!LicenseChecker.getInstance(getContext()).isPro()) {
            View lottieView = this.proLottieView;
            if (lottieView != null) {
                lottieView.setVisibility(View.VISIBLE);
            }
        } else {
            View lottieView = this.proLottieView;
            if (lottieView != null) {
                lottieView.setVisibility(View.GONE);
            }
        }
        // A save diverted to a pro page runs once the user returns, whatever the purchase result.
        if (pendingSaveAfterPro) {
            pendingSaveAfterPro = false;
            startSave(false);
        }
    }

    /**
     * Rebuilds the frame from the draft, creating the preview if needed, then applies it and its
     * saved size and moves the frame slider. A saved progress of 0 or less leaves the slider where
     * it is.
     */
    public final void restoreFrameDraft() {
        DraftItemBean bean = draftItem;
        if (bean == null) {
            return;
        }
        FrameDraftInfo frameDraftInfo = bean.getFrameItemInfo();
        if (frameDraftInfo != null) {
            if (frameView == null) {
                ensureOverlayView();
            }
            if (frameView != null) {
                DraftFrameItemInfo draftFrameItemInfo = frameDraftInfo.getDraftFrameItemInfo();
                if (draftFrameItemInfo != null) {
                    frameItemInfo = new FrameItemInfo(draftFrameItemInfo.getGuid(), draftFrameItemInfo.getGroupGuid(),
                            draftFrameItemInfo.getThumbUrl(), draftFrameItemInfo.getZipUrl(),
                            draftFrameItemInfo.isLock(), draftFrameItemInfo.isPublish(),
                            draftFrameItemInfo.getTagList());
                    frameItemInfo.setBaseUrl(draftFrameItemInfo.getBaseUrl());
                    applyFrame(frameItemInfo);
                    // applyFrame set each picture to 50; the saved progress replaces that.
                    frameView.applyAdjustProgress(frameDraftInfo.getFrameAdjustProgress());
                    EventBus.getDefault().post(new FrameUpdatedEvent());
                    FrameModelItem item = frameModelItem;
                    if (item != null) {
                        int frameAdjustProgress = frameDraftInfo.getFrameAdjustProgress();
                        if (frameAdjustProgress > 0) {
                            item.seekBar.setProgress(frameAdjustProgress);
                        }
                    }
                }
            }
        }
    }

    public void applyDrawable(Drawable drawable) {}

    /**
     * Hands the saved all-photo filter to the filter panel when that panel exists.
     */
    public final void restoreGlobalFilterDraft() {
        DraftItemBean bean = draftItem;
        if (bean == null) {
            return;
        }
        GlobalFilterDraftInfo globalFilterInfo = bean.getGlobalFilterInfo();
        if (globalFilterInfo != null) {
            FilterModelItem item = filterItem;
            if (item != null) {
                item.setSelectIndexFromDraft(globalFilterInfo);
            }
        }
    }

    /**
     * Creates the graffiti layer when missing; a saved image path is decoded on a worker thread by
     * TaskRunnable 22.
     */
    public final void restoreGraffitiDraft() {
        if (draftItem == null) {
            return;
        }
        if (graffitiView == null) {
            ensureGraffitiView();
        }
        if (graffitiView != null) {
            DraftGraffitiInfo graffitiInfo = draftItem.getGraffitiInfo();
            if (graffitiInfo != null) {
                String imageUrl = graffitiInfo.getImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    Executors.newSingleThreadExecutor().execute(new ads.max.TaskRunnable(22, this, imageUrl));
                }
            }
        }
    }

    /**
     * Sizes the root view to the saved ratio and fits each text and bitmap sticker into that size.
     * It then selects the RatioType whose ratio equals the saved one; without a match, the tool
     * bar keeps its selection.
     */
    public final void restoreRatioDraft() {
        DraftItemBean bean = draftItem;
        if (bean == null) {
            return;
        }
        DraftRatioInfo ratioInfo = bean.getRatioInfo();
        if (ratioInfo != null) {
            RatioSize ratioSize = new RatioSize(ratioInfo.getRatioWidth(), ratioInfo.getRatioHeight());
            layoutConfig = new LayoutConfig();
            layoutConfig.ratioSize = ratioSize;
            // computeRootSize also sets the root view's layout size; the stickers are fitted to
            // the width and height it returns.
            int[] canvasSize = computeRootSize(ratioSize);
            Rect rect = new Rect();
            rootView.getGlobalVisibleRect(rect);
            for (TextSticker sticker : rootView.getTextStickers()) {
                sticker.fitInBounds(canvasSize[0], canvasSize[1]);
            }
            for (EraserStickerView sticker : rootView.getBitmapStickers()) {
                sticker.fitInBounds(canvasSize[0], canvasSize[1]);
            }
            if (ratioToolBar != null) {
                for (RatioType type : RatioType.values()) {
                    if (type.getRatioInfo().equals(ratioSize)) {
                        ratioToolBar.setSelectRatio(type);
                        // The first matching type is selected and the method ends.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Recomputes the pro resources in use, leaving out those already unlocked unless in download
     * trial mode. With some in use and the pro lock on, the pro flag shows. Free users then also
     * see an unlock banner while the remote switch is on: the open panel's own banner, or the main
     * one when no panel is open. Otherwise the flag and banners are hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setProFlagVisibility(ProFlagRefreshEvent event) {
        ArrayList list = getUsedProResources(false);
        if (!DataHelper.isDownloadTrialMode()) {
            refreshProResources(list);
        }
        int size = list.size();
        EditToolBarItemStack<EditToolBarItem<EditToolBarItem.ToolBarItemView>> stack = toolBarStack;
        if (size > 0) {
            if (app.config.AppConfig.isProLockEnabled()) {
                proFlagView.setVisibility(View.VISIBLE);
                Analytics.getInstance().sendEvent("show_edit_banner", null);
                if (stack.isEmpty()) {
                    if (!LicenseChecker.getInstance(getContext()).isPro()
                            && RemoteConfigInstance.getInstance().getBoolean("app_ShowEditPageExtraUnlockBannerEnabled", true)) {
                        funcExtraView.setVisibility(View.VISIBLE);
                    } else {
                        funcExtraView.setVisibility(View.GONE);
                    }
                } else {
                    EditToolBarItem.ToolBarItemView itemView = stack.peek().view;
                    View extraLayoutView;
                    // An adjust panel's banner belongs to its filter item.
                    if (itemView instanceof AdjustModelItem) {
                        extraLayoutView = ((AdjustModelItem) itemView).getFilterModelItem().getExtraLayoutView();
                    } else {
                        extraLayoutView = itemView.getExtraLayoutView();
                    }
                    if (extraLayoutView != null) {
                        if (!LicenseChecker.getInstance(getContext()).isPro()
                                && RemoteConfigInstance.getInstance().getBoolean("app_ShowEditPageExtraUnlockBannerEnabled", true)) {
                            extraLayoutView.setVisibility(View.VISIBLE);
                        } else {
                            extraLayoutView.setVisibility(View.GONE);
                        }
                        // The banner's button is wired each time the banner shows.
                        if (extraLayoutView.getVisibility() == View.VISIBLE) {
                            ((LinearLayout) extraLayoutView.findViewById(R.id.view_vip_banner_btn_container))
                                    .setOnClickListener(new ActionClickListener(this, 5));
                        }
                    }
                }
            } else {
                proFlagView.setVisibility(View.GONE);
                funcExtraView.setVisibility(View.GONE);
            }
        } else {
            // With no pro resources, both an adjust panel's filter banner and the panel's own
            // banner are hidden.
            proFlagView.setVisibility(View.GONE);
            funcExtraView.setVisibility(View.GONE);
            if (!stack.isEmpty()) {
                EditToolBarItem item = stack.peek();
                EditToolBarItem.ToolBarItemView itemView = item.view;
                if (itemView instanceof AdjustModelItem) {
                    View extraLayoutView = ((AdjustModelItem) itemView).getFilterModelItem().getExtraLayoutView();
                    if (extraLayoutView != null) {
                        extraLayoutView.setVisibility(View.GONE);
                    }
                }
                View extraLayoutView = item.view.getExtraLayoutView();
                if (extraLayoutView != null) {
                    extraLayoutView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTitleContentVisibility(TitleContentVisibilityEvent event) {
        throw null;
    }

    public void onCutoutBitmap(Bitmap bitmap) {}

    public void onStickerChanged() {}

    /**
     * Adds each saved sticker that has an image path; ManagedCallback 12 is built with the root
     * view and the draft entry.
     */
    public final void restoreStickerDraft() {
        DraftItemBean bean = draftItem;
        if (bean == null) {
            return;
        }
        List<StickerDraftInfo> stickerInfoList = bean.getStickerInfoList();
        if (stickerInfoList.size() > 0) {
            EditRootView rootView = this.rootView;
            for (StickerDraftInfo info : stickerInfoList) {
                String draftImageUrl = info.getDraftImageUrl();
                if (!TextUtils.isEmpty(draftImageUrl)) {
                    Context context = getContext();
                    StickerType stickerType = info.getStickerType();
                    String id = info.getId();
                    rootView.addBitmapStickerInBackground(context, rootView, stickerType,
                            new ManagedCallback(12, rootView, info), draftImageUrl, id);
                }
            }
        }
    }

    public final void onPhotoSelected(Photo photo) {
        handlePhotoSelected(photo);
    }

    /**
     * Each entry adds a text sticker, which becomes the root view's current one. The saved
     * properties are then set on it one by one, with its layout refreshed after each.
     */
    public final void restoreTextDraft() {
        DraftItemBean bean = draftItem;
        if (bean == null) {
            return;
        }
        List<TextDraftInfo> textInfoList = bean.getTextInfoList();
        if (textInfoList.size() > 0) {
            for (TextDraftInfo info : textInfoList) {
                rootView.addTextSticker(getContext(), info.getText(), rootView);
                TextSticker currTextSticker = rootView.getCurrTextSticker();
                int textColor = info.getTextColor();
                currTextSticker.textColor = textColor;
                // Position -1 keeps the colour as a raw value, not a palette position.
                currTextSticker.textColorPosition = -1;
                currTextSticker.textPaint.setColor(textColor);
                currTextSticker.refreshTextLayout();
                int textColorAlpha = info.getTextColorAlpha();
                currTextSticker.textPaint.setAlpha(textColorAlpha);
                currTextSticker.refreshTextLayout();
                String textBgImageUrl = info.getTextBgImageUrl();
                if (!TextUtils.isEmpty(textBgImageUrl)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(textBgImageUrl);
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        // A background alpha of 0 leaves no colour background; any other alpha
                        // sets the saved image as the colour background and drops a watermark
                        // background.
                        boolean noBgAlpha = info.getTextBgAlpha() == 0;
                        int textBgAlpha = info.getTextBgAlpha();
                        int textBgIndex = info.getTextBgIndex();
                        TextBgType textBgType = info.getTextBgType();
                        currTextSticker.textBgAlpha = textBgAlpha;
                        currTextSticker.textBgPosition = textBgIndex;
                        currTextSticker.textBgType = textBgType;
                        if (noBgAlpha) {
                            currTextSticker.textColorBg = null;
                        } else {
                            currTextSticker.textWatermarkBg = null;
                            currTextSticker.textWatermarkData = null;
                            currTextSticker.textColorBg = drawable;
                        }
                        currTextSticker.refreshTextLayout();
                    }
                }
                float[] textMatrixValues = info.getTextMatrixValues();
                if (textMatrixValues != null) {
                    currTextSticker.getMatrix().setValues(textMatrixValues);
                    currTextSticker.updatePoints();
                }
                // Applied as letter spacing on the paint, the fraction taken as kept in the draft.
                float textCharsPacing = info.getTextCharsPacing();
                currTextSticker.textPaint.setLetterSpacing(textCharsPacing);
                currTextSticker.refreshTextLayout();
                currTextSticker.textLineSpacing = info.getTextLinePacing();
                currTextSticker.refreshTextLayout();
                TextSticker.ArrangeType arrangeType = info.getArrangeType();
                TextSticker.ArrangeType verticalType = TextSticker.ArrangeType.VERTICAL;
                if (arrangeType == verticalType) {
                    currTextSticker.textArrangeType = verticalType;
                    currTextSticker.refreshTextLayout();
                } else {
                    currTextSticker.textArrangeType = TextSticker.ArrangeType.HORIZONTAL;
                    currTextSticker.refreshTextLayout();
                }
                currTextSticker.hasStroke = info.isContour();
                currTextSticker.refreshTextLayout();
                currTextSticker.isShadow = info.isShadow();
                // A fixed shadow: radius 1 and offset (2, 2) in the shadow colour.
                if (currTextSticker.isShadow) {
                    int parseColor = Color.parseColor("#66000000");
                    currTextSticker.isShadow = true;
                    currTextSticker.textPaint.setShadowLayer(1.0F, 2.0F, 2.0F, parseColor);
                } else {
                    currTextSticker.isShadow = false;
                    currTextSticker.textPaint.clearShadowLayer();
                }
                currTextSticker.refreshTextLayout();
                currTextSticker.textAlign = info.getAlignment();
                currTextSticker.refreshTextLayout();
                TextWaterMarkDraftInfo textWaterMarkDraftInfo = info.getTextWaterMarkDraftInfo();
                if (textWaterMarkDraftInfo != null) {
                    TextWatermarkData textWatermarkData = textWaterMarkDraftInfo.getTextWatermarkData();
                    if (textWatermarkData != null) {
                        // The watermark takes the text's colour. When the watermark's folder holds
                        // info.json, its data is applied; otherwise the saved rendered image
                        // becomes the watermark background.
                        textWatermarkData.setTextColor(info.getTextColor());
                        File file = new File(PathHelper.getSourceDir(AssetsDirDataType.WATERMARK),
                                textWatermarkData.getGuid());
                        if (new File(file, "info.json").exists()) {
                            currTextSticker.applyWatermarkData(textWatermarkData);
                            currTextSticker.refreshTextLayout();
                        } else {
                            String textWaterMarkImageUrl = textWaterMarkDraftInfo.getTextWaterMarkImageUrl();
                            if (!TextUtils.isEmpty(textWaterMarkImageUrl)) {
                                Bitmap bitmap = BitmapFactory.decodeFile(textWaterMarkImageUrl);
                                if (bitmap != null) {
                                    currTextSticker.setTextWatermarkBg(new BitmapDrawable(bitmap));
                                }
                            }
                        }
                    }
                    currTextSticker.setTextWatermarkTitleSelectedIndex(
                            textWaterMarkDraftInfo.getTextWaterMarkTitleSelectIndex());
                    currTextSticker.setTextWatermarkContentSelectedIndex(
                            textWaterMarkDraftInfo.getTextWaterMarkContentSelectIndex());
                }
                SourceItem fontDataItem = info.getFontDataItem();
                if (fontDataItem != null) {
                    EditTextToolBar toolBar = textItem;
                    if (toolBar != null) {
                        FontAdapter fontAdapter = toolBar.fontAdapter;
                        if (fontAdapter != null) {
                            List<FontDataItem> fontList = fontAdapter.fontItems;
                            if (fontList != null) {
                                for (FontDataItem item : fontList) {
                                    // The saved font is looked up by guid in the text panel's font
                                    // list, and the first match is applied through the panel's
                                    // listener.
                                    if (item.getGuid() != null && item.getGuid().equals(fontDataItem.getGuid())) {
                                        EditTextToolBar.OnTextItemListener callback = toolBar.textItemListener;
                                        if (callback != null) {
                                            ((TextStyleListener) callback).applyTextFont(item);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Left unselected, so no text is active after the restore.
                currTextSticker.setUsing(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProStatus(ProStatusChangedEvent event) {
        onProStatusUpdated(event.source);
    }

    /**
     * Adds and records the photo, updates the capped count and posts PhotoListChangedEvent at
     * once. Its entries are appended later, on the UI thread, once the photo is decoded; a photo
     * that fails to decode gets no entries.
     */
    public final void addPhoto(Photo photo) {
        photos.add(photo);
        PhotoRecorder.record(photo);
        ArrayList<Photo> list = photos;
        photoCount = Math.min(list != null ? list.size() : 0, 16);
        EventBus.getDefault().post(new PhotoListChangedEvent());
        Executors.newSingleThreadExecutor().execute(() -> {
            // The new photo gets its unfiltered entries once it is decoded.
            Bitmap bitmap = BitmapLoader.loadBitmap(getContext(), photo.uri);
            if (bitmap != null) {
                runOnUiThread(() -> {
                    // The index is the list size at the moment of adding, so the entries go to the
                    // end.
                    int index = editItems.size();
                    editItems.add(new FilterEntry(bitmap, index, true));
                    filterItems.add(new FilterEntry(bitmap, index, true));
                });
            }
        });
    }

    /**
     * Takes a photo off the edit screen after its entries left editItems and filterItems; the
     * count keeps the same cap as addPhoto.
     */
    public final void removePhoto(Photo photo) {
        photos.remove(photo);
        photoCount = Math.min(photos.size(), 16);
        EventBus.getDefault().post(new PhotoListChangedEvent());
    }

    /**
     * Hides the content progress and runs SaveTask with code 1 a second after the ad closes.
     */
    public final void onAdClosed() {
        onPageReset();
        new Handler().postDelayed(new SaveTask(this, 1), 1000L);
    }

    public void onDraftRestored() {}

    public final void onFilterSelected(@NonNull FilterData data) {
        AdjustModelItem adjustToolBar = BaseEditActivity.this.adjustToolBar;
        if (adjustToolBar != null) {
            // Guarded because BaseEditActivity.this.adjustToolBar is set only when updateToolBarItems met a photo
            // adjust tool bar.
            adjustToolBar.setFilterSelected(data);
        }
    }

    public void onAdjustContainerOffset(float offset) {}

    /**
     * Renders the background into the draft at the root view's size, but only for types other than
     * NONE and NORMAL; with no background drawable nothing changes.
     */
    public final void saveBackgroundDraft() {
        if (draftManager == null) {
            return;
        }
        Drawable backgroundImageDrawable = rootView.getBackgroundImageDrawable();
        if (backgroundImageDrawable != null) {
            BackgroundDraftInfo info = draftManager.getOrCreateBackgroundInfo();
            if (info.getResourceType() != BackgroundType.NONE && info.getResourceType() != BackgroundType.NORMAL) {
                Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                backgroundImageDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                backgroundImageDrawable.draw(canvas);
                info.setBackgroundBitmap(bitmap);
            }
        }
    }

    /**
     * Rewrites the draft's float image list. For each item it saves the two matrices, photo,
     * marker index, original and result bitmaps, and their filter and adjust data. Each value is
     * read at the item's index only when that index is in range, and is null otherwise. Then the
     * shared crop history is cleared, so it stays empty until a restore or crop adds to it.
     */
    public final void saveFloatImageDraft() {
        DraftSession session = draftManager;
        if (session == null) {
            return;
        }
        if (floatImageView != null) {
            List<FloatImageDraftInfo> floatImageInfoList = session.draft.getFloatImageInfoList();
            floatImageInfoList.clear();
            List<FloatImageItemView> floatImageViewList = floatImageView.getFloatImageViewList();
            for (int i = 0; i < floatImageViewList.size(); i++) {
                FloatImageItemView itemView = floatImageViewList.get(i);
                FloatImageDraftInfo info = new FloatImageDraftInfo();
                Matrix srcMatrix = itemView.getSrcMatrix();
                float[] srcValues = new float[9];
                srcMatrix.getValues(srcValues);
                info.setImageMatrixValues(srcValues);
                Matrix borderMatrix = itemView.getBorderMatrix();
                float[] borderValues = new float[9];
                borderMatrix.getValues(borderValues);
                info.setBorderMatrixValues(borderValues);
                int index = itemView.getIndex();
                FloatImageView floatView = floatImageView;
                Photo photo = null;
                if (index != -1 && index < floatView.photos.size()) {
                    photo = (Photo) floatView.photos.get(index);
                }
                if (photo != null) {
                    info.setPhoto(photo);
                }
                info.setMarkerIndex(floatView.getMarkerIndexAt(index));
                Bitmap originalBitmap = null;
                if (index != -1 && index < floatView.originalData.size()) {
                    originalBitmap = ((FilterEntry) floatView.originalData.get(index)).bitmap;
                }
                info.setOriginalBitmap(originalBitmap);
                Bitmap resultBitmap = null;
                if (index != -1 && index < floatView.currentData.size()) {
                    resultBitmap = ((FilterEntry) floatView.currentData.get(index)).bitmap;
                }
                info.setResultBitmap(resultBitmap);
                FilterData originalFilterData = null;
                if (index != -1 && index < floatView.originalData.size()) {
                    originalFilterData = ((FilterEntry) floatView.originalData.get(index)).filterData;
                }
                info.setOriginalFilterData(originalFilterData);
                AdjustData originalAdjustData = null;
                if (index != -1 && index < floatView.originalData.size()) {
                    originalAdjustData = ((FilterEntry) floatView.originalData.get(index)).adjustData;
                }
                info.setOriginalAdjustData(originalAdjustData);
                FilterData resultFilterData = null;
                if (index != -1 && index < floatView.currentData.size()) {
                    resultFilterData = ((FilterEntry) floatView.currentData.get(index)).filterData;
                }
                info.setResultFilterData(resultFilterData);
                AdjustData resultAdjustData = null;
                if (index != -1 && index < floatView.currentData.size()) {
                    resultAdjustData = ((FilterEntry) floatView.currentData.get(index)).adjustData;
                }
                info.setResultAdjustData(resultAdjustData);
                CropHistory holder = CropHistory.getInstance();
                if (holder.history != null) {
                    // There is no break, so when several crop states match the marker index the
                    // last one is kept.
                    for (int j = 0; j < holder.history.size(); j++) {
                        if (holder.history.get(j) != null
                                && holder.history.get(j).mode == floatImageView.getMarkerIndexAt(index)) {
                            info.setCropData(holder.history.get(j));
                        }
                    }
                }
                floatImageInfoList.add(info);
            }
            List<CropState> cropDataList = CropHistory.getInstance().history;
            if (cropDataList != null) {
                cropDataList.clear();
            }
        }
    }

    /**
     * Needs a frame choice and a session. The draft's frame entry is created even without a
     * preview, but it is filled only while the preview exists.
     */
    public final void saveFrameDraft() {
        if (frameItemInfo != null) {
            DraftSession session = draftManager;
            if (session != null) {
                DraftItemBean itemBean = session.draft;
                FrameDraftInfo frameDraftInfo = itemBean.getFrameItemInfo();
                if (frameDraftInfo == null) {
                    frameDraftInfo = new FrameDraftInfo();
                    itemBean.setFrameItemInfo(frameDraftInfo);
                }
                if (frameView != null) {
                    frameDraftInfo.setDraftFrameItemInfo(new DraftFrameItemInfo(frameItemInfo.getGuid(),
                            frameItemInfo.getGroupGuid(), frameItemInfo.getThumbUrl(), frameItemInfo.getZipUrl(),
                            frameItemInfo.getBaseUrl(), frameItemInfo.isLock(), frameItemInfo.isPublish(),
                            frameItemInfo.getTagList()));
                    frameDraftInfo.setFrameAdjustProgress(frameView.getAdjustFrameProgress());
                }
            }
        }
    }

    /**
     * Screen kind; it decides the draft type, the ad scenes, the analytics values and the
     * type-specific branches here.
     */
    public abstract MainItemType getMainItemType();

    /**
     * Edit screens set up their views in onCreate, once their layout is set; RewardActivity calls
     * this earlier, before the layout exists.
     */
    @Override
    public void initViews() {
    }

    /**
     * The reward of the ad asked for by rewardedResourceType: for a save, the pro resources of the
     * picture are unlocked and the save runs; the VIP tip is closed for good.
     */
    @Override
    public void onRewardEarned() {
        Analytics.getInstance().sendEvent("edit_reward_success",
                Analytics.AnalyticsParams.create(rewardedResourceType.name().toLowerCase()));
        RewardedResourceType type = rewardedResourceType;
        // Cleared before acting, so a repeated callback finds NONE and goes no further than
        // analytics and the pro flag refresh.
        rewardedResourceType = RewardedResourceType.NONE;
        switch (type) {
            case CONTAINS_VIP_RESOURCE:
                ArrayList<ResourceInfo> list = proResources;
                if (list != null) {
                    for (ResourceInfo info : list) {
                        // Stores the current time for each pro resource under its type and guid,
                        // then runs the save again with the last saving flag.
                        EventTracker.saveDownloadTime(getContext(), info.getResourceType(), info.getGuid(), System.currentTimeMillis());
                    }
                }
                startSave(isSaving);
                break;
            case REMOVE_WATERMARK:
                // The watermark layer is removed; with the field null, addZoomControlView can add
                // it again later.
                if (watermarkView != null) {
                    rootView.removeView(watermarkView);
                    watermarkView = null;
                }
                break;
            case REWARD_VIP_TIP:
                isRewardVipTipShown = true;
                if (rewardVipTip != null) {
                    rewardVipTip.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        setProFlagVisibility(new ProFlagRefreshEvent());
    }

    /**
     * A locked sticker group, poster or gradient was picked while the pro lock is on; the pick
     * itself goes ahead and the pro page is offered.
     */
    public final void showProRewardDialog() {
        ProRalviLinActivity.start(getContext(), "edit_pro_resource");
    }

    /**
     * Puts the watermark once along the bottom of the canvas, where the saved picture takes it
     * too. Its remove button offers the reward video of this screen.
     */
    public final void addZoomControlView() {
        // At most one watermark: a watermark already present stops the call.
        if (watermarkView != null) {
            return;
        }
        watermarkView = new app.widget.WatermarkView(this);
        // The remove button's listener is CallbackAdapter 0 built with this screen.
        watermarkView.setListener(new app.ads.CallbackAdapter(this, 0));
        rootView.addView(watermarkView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * A locked text watermark is being downloaded while the pro lock is on; the pro page is
     * offered.
     */
    public final void showProUpgradeTip() {
        ProRalviLinActivity.start(getContext(), "edit_pro_watermark");
    }

    /**
     * A locked background group was picked (backgroundData already holds it): its reward video is
     * offered.
     */
    public final void onLockedBackgroundSelected() {
        // backgroundData.backgroundGroup must be set, since its guid goes with the ad request.
        rewardedResourceType = RewardedResourceType.BACKGROUND_REWARD_VIDEO_DOWNLOAD;
        showRewardAd("unlock_tool_background", backgroundData.backgroundGroup.getGuid());
    }

    /**
     * A pro filter was applied to all photos: the filter reward video is offered.
     */
    public final void onProFilterSelected() {
        // No resource id is passed for the all-photo filter.
        rewardedResourceType = RewardedResourceType.FILTER_SINGLE_REWARD_VIDEO;
        showRewardAd("unlock_tool_filter", null);
    }

    /**
     * The filter panel is confirmed. A single-photo pro filter, while the pro lock is on for a free
     * user, offers its reward video first (filters on all photos offer it when applied); the
     * panel then closes.
     */
    public static void confirmFilter(BaseEditActivity activity, boolean single) {
        FilterItemInfo info = activity.singleFilterItem;
        // The ad request carries the filter id; the panel closes right after, whether or not an ad
        // was asked for.
        if (single && info != null && info.isPro() && app.config.AppConfig.isProLockEnabled()
                && !LicenseChecker.getInstance(activity.getContext()).isPro()) {
            activity.rewardedResourceType = RewardedResourceType.FILTER_SINGLE_REWARD_VIDEO;
            activity.showRewardAd("unlock_tool_filter", info.getId());
        }
        activity.exitEditToolBar();
    }

    @Override
    public void onRewardCancelled() {
        rewardedResourceType = RewardedResourceType.NONE;
    }

    /**
     * Shows or hides the pro badge and the pro animation for the current pro state.
     */
    public final void updateProViews() {
        // A view a screen does not have is skipped.
        boolean isPro = LicenseChecker.getInstance(getContext()).isPro();
        if (proBadgeView != null) {
            proBadgeView.setVisibility(isPro ? View.GONE : View.VISIBLE);
        }
        if (proLottieView != null) {
            proLottieView.setVisibility(isPro ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Selects photo index and opens its adjust panel, or the float image panel for a float image
     * index. A tap on the photo that is already selected only keeps the panel open.
     */
    public final void selectPhoto(int index, boolean fromFloatImage, boolean needAnimation, boolean longClick) {
        // A float image index is not checked here; the float panel opens and the photo selection
        // is dropped.
        if (fromFloatImage) {
            isPhotoSelected = false;
            enterEditMode(EditMode.EDIT_FLOAT_IMAGE);
            return;
        }
        if (isInvalidPhotoIndex(index)) {
            return;
        }
        // Example: with photo 2 selected, a tap on 2 keeps the panel as it is, and a tap on 1
        // opens the panel again for photo 1.
        boolean reselected = isPhotoSelected && selectedIndex == index;
        selectedIndex = index;
        isPhotoSelected = true;
        if (!reselected) {
            enterEditMode(EditMode.EDIT_PHOTO);
        }
    }

    /**
     * A piece tapped on a photo board: selects it for the adjust tool bar.
     */
    public void onAdjustSelected(int index) {
        // Asks for the animated selection.
        selectPhoto(index, false, true, false);
    }

    public void onAdjustSelectedWithFlag(int index, boolean needAnimation) {
        selectPhoto(index, false, needAnimation, false);
    }

    /**
     * Closes the open tool bar panel and brings back the one below it, or the main tool bar.
     */
    public void exitEditToolBar() {
        // exitEditMode pops one panel, and refreshToolBar may then pop the float panel too.
        exitEditMode();
        refreshToolBar();
    }

    /**
     * Closes the float image panel when it is the open one; with no panel left the main tool bar
     * is shown again.
     */
    public final void refreshToolBar() {
        // Example: with only the float panel open, it closes and the main tool bar shows again.
        if (!toolBarStack.empty() && toolBarStack.peek() == floatAdjustItem) {
            exitEditMode();
        }
        if (toolBarStack.empty()) {
            showMainToolBar(true);
        }
        toolBarAdapter.notifyDataSetChanged();
    }

    public final boolean hasFloatImage() {
        return floatImageView != null && !floatImageView.getFloatImageViewList().isEmpty();
    }

    /**
     * -1 means no float image is selected.
     */
    public final boolean isFloatImageSelected() {
        return floatImageView != null && floatImageView.getSelectedIndex() != -1;
    }

    /**
     * No float image stays selected.
     */
    public final void exitFloatImageSelection() {
        FloatImageView view = floatImageView;
        if (view == null) {
            return;
        }
        // Each item loses its using state, and the layer's index goes to -1.
        for (FloatImageItemView itemView : view.getFloatImageViewList()) {
            itemView.setUsing(false);
        }
        view.selectedIndex = -1;
    }

    /**
     * Photos on the board take touches only while enabled.
     */
    public void setPhotoTouchEnabled(boolean enabled) {
        // Screens without a layout view ignore the call.
        if (layoutView != null) {
            layoutView.setTouchEnable(enabled);
        }
    }

    /**
     * The photos as they show now, filters and adjustments applied, in photo order.
     */
    public final ArrayList<Bitmap> getEditedBitmaps() {
        // The filtered bitmaps themselves, not copies.
        ArrayList<Bitmap> list = new ArrayList<>();
        for (FilterEntry entry : filterItems) {
            list.add(entry.bitmap);
        }
        return list;
    }

    /**
     * Leaves the edit screen for the main screen, marked as coming from the result page.
     */
    public static void returnToMain(BaseEditActivity activity) {
        // The main screen is started and this one finished.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from_result_page", true);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Writes the edited photos as JPEGs to the save folder off the main thread, then shows the
     * save result page with the first file.
     */
    public final void saveEditedPhoto() {
        // The picture captured from the root view is saved; without one the edited photos are.
        final ArrayList<Bitmap> bitmaps = resultBitmap != null
                ? new ArrayList<>(Collections.singletonList(resultBitmap)) : getEditedBitmaps();
        Executors.newSingleThreadExecutor().execute(() -> {
            // The folder is created when missing; if creating it fails, each write below fails
            // with an IOException.
            File dir = new File(DataHelper.getSavePicDirPath(this));
            dir.mkdirs();
            String firstPath = null;
            for (int i = 0; i < bitmaps.size(); i++) {
                // Bitmaps with an alpha channel are written as PNG, others as JPEG, at quality
                // 100, which PNG ignores.
                Bitmap.CompressFormat format = bitmaps.get(i).hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                // Named by time, index and format: a JPEG becomes <millis>_0.jpeg, since JPEG's
                // enum name lowercased is "jpeg".
                File file = new File(dir, System.currentTimeMillis() + "_" + i + "." + format.name().toLowerCase());
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    bitmaps.get(i).compress(format, 100, out);
                } catch (java.io.IOException e) {
                    logger.error("save edited photo failed", e);
                    // A failed file is logged and skipped, so it is not scanned and cannot become
                    // the first path.
                    continue;
                }
                app.util.MediaScanHelper.scanFiles(this, file);
                if (firstPath == null) {
                    firstPath = file.getAbsolutePath();
                }
            }
            // Null when all writes failed; the result page gets the value as it is.
            final String filePath = firstPath;
            runOnUiThread(() -> {
                // A finished or destroyed screen gets no result page.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ads.SaveResultFragment fragment = new ads.SaveResultFragment();
                Bundle arguments = new Bundle();
                arguments.putString("file_path", filePath);
                arguments.putSerializable("from_type", getMainItemType());
                fragment.setArguments(arguments);
                // The page's listener keeps this screen for the interstitial shown when the page
                // closes.
                fragment.listener = new EditResultDoneCallback(this);
                fragment.showSafely(this, "PhotoSaveResultFragment");
            });
        });
    }

    /**
     * Swaps the photo, its unfiltered and its filtered bitmap between the two indices.
     */
    /**
     * Downloads the raw image of a filter to its file under the filter data directory. The row is
     * marked downloading first; progress, failure and success go to the listener.
     */
    public final void applyFilterDownload(String name, FilterAdapter.FilterItem filterItem, FilterDownloadListener listener) {
        listener.onTextChosen(name);
        // The URL joins the filter's base URL and raw image URL; the target file is named by the
        // filter id.
        MaterialApiClient.downloadFile(new FilterDownloadCallback(listener, name),
                MaterialApiClient.buildUrl(filterItem.info.getBaseUrl(), filterItem.info.getRawImgUrl()),
                PathHelper.getFilterFile(filterItem.info.getId()).getAbsolutePath());
    }

    /**
     * Keeps photo i matched with entry i. Both indices must lie within all three lists, or
     * Collections.swap throws IndexOutOfBoundsException.
     */
    public final void swapPhotoData(int fromIndex, int toIndex) {
        Collections.swap(photos, fromIndex, toIndex);
        Collections.swap(editItems, fromIndex, toIndex);
        Collections.swap(filterItems, fromIndex, toIndex);
    }

    /**
     * Sizes the root view to the largest size of the ratio that fits the canvas area and returns
     * that size as {width, height}. The area is the screen less the main tool bar, the tool bar
     * and the container padding on both sides, as the scrapbook board keeps, so it is known
     * before the first layout.
     */
    public final int[] computeRootSize(RatioSize ratioSize) {
        float padding = getResources().getDimension(R.dimen.container_padding);
        int containerWidth = (int) (getResources().getDisplayMetrics().widthPixels - padding * 2.0f);
        int containerHeight = (int) (getResources().getDisplayMetrics().heightPixels
                - getResources().getDimension(R.dimen.tool_bar_main_height)
                - getResources().getDimension(R.dimen.tool_bar_height) - padding * 2.0f);
        int width = containerWidth;
        // Example with a 1000x1400 area: ratio 3:4 gives 1000x1333. Ratio 9:16 gives a height of
        // 1778, too tall, so the height becomes 1400 and the width round(1400 * 9 / 16) = 788.
        int height = Math.round(containerWidth * ratioSize.height / (float) ratioSize.width);
        if (height > containerHeight) {
            height = containerHeight;
            width = Math.round(containerHeight * ratioSize.width / (float) ratioSize.height);
        }
        // The root view's layout params are changed in place and set back, which requests a new
        // layout.
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = width;
        params.height = height;
        rootView.setLayoutParams(params);
        return new int[]{width, height};
    }

    /**
     * The pro resources the picture uses: its frame, the stickers of locked groups (each by its
     * image), the locked background group, a locked layout, the locked fonts of its texts, and
     * what the screen adds in collectExtraResources. With report set, the save events are sent.
     */
    public final ArrayList<ResourceInfo> getUsedProResources(boolean report) {
        ArrayList<ResourceInfo> list = new ArrayList<>();
        Analytics.AnalyticsParams params = Analytics.AnalyticsParams.create(getMainItemType().name().toLowerCase());
        // The frame counts only while its preview exists and the frame is locked.
        if (frameItemInfo != null && frameView != null && frameItemInfo.isLock()) {
            list.add(new ResourceInfo("frames", frameItemInfo.getGuid(), (java.io.Serializable) frameItemInfo));
            params.add("frame");
        }
        // The lock state of a sticker's group is the one the sticker tool bar lists.
        if (stickerItem != null && stickerItem.titleAdapter.stickerGroups != null) {
            for (EraserStickerView sticker : rootView.getBitmapStickers()) {
                for (StickerItemGroup group : stickerItem.titleAdapter.stickerGroups) {
                    // A sticker counts once for each locked group whose guid equals its sticker
                    // id.
                    if (group.isLocked() && group.getGuid().equals(sticker.getStickerId())) {
                        list.add(new ResourceInfo("stickers", group.getGuid(), sticker.getBitmapPath()));
                    }
                }
            }
        }
        BackgroundItemGroup backgroundGroup = backgroundData.backgroundGroup;
        if (backgroundGroup != null && backgroundGroup.isLocked()) {
            list.add(new ResourceInfo("backgrounds", backgroundGroup.getGuid(),
                    MaterialApiClient.buildUrl(backgroundGroup.getBaseUrl(), backgroundGroup.getUrlSmallThumb())));
        }
        // A locked layout held by the layout view counts, together with its layout info.
        if (layoutView != null && layoutView.getLayoutLayout() != null && layoutView.getLayoutLayout().isLocked()) {
            list.add(new ResourceInfo("layouts", layoutView.getLayoutLayout().getId(), layoutView.getLayoutLayout().getLayoutInfo()));
        }
        for (TextSticker textSticker : rootView.getTextStickers()) {
            FontDataItem font = textSticker.getFontDataItem();
            if (font != null && font.isLocked()) {
                // The font file is named by the last segment of its path.
                String[] segments = font.getPath().split("/");
                // For example, a font path ending in "/Bold.ttf" points to Bold.ttf in the font
                // folder.
                list.add(new ResourceInfo("fonts", font.getGuid(),
                        new File(PathHelper.getSourceDir(AssetsDirDataType.FONT), segments[segments.length - 1]).getAbsolutePath()));
            }
        }
        // The screen adds its own resources last; the base version adds none.
        collectExtraResources(list, report, params);
        return list;
    }

    /**
     * Adds the screen's own pro resources, its filters, to the list.
     */
    public void collectExtraResources(ArrayList<ResourceInfo> resources, boolean report, Analytics.AnalyticsParams params) {
    }

    /**
     * Adds every pro filter among the entries to the list. The save event and the "filter"
     * parameter are recorded at most once per call, and only when report is set.
     */
    public final void collectProFilterResources(List<FilterEntry> entries, ArrayList<ResourceInfo> resources, boolean report, Analytics.AnalyticsParams params) {
        boolean reported = false;
        for (FilterEntry entry : entries) {
            FilterItemInfo filterItemInfo = entry.filterData.getFilterItemInfo();
            if (filterItemInfo.isPro()) {
                resources.add(new ResourceInfo("filters", filterItemInfo.getId(), filterItemInfo));
                // The event and the parameter are recorded at the first pro filter, and once per
                // call at most.
                if (!reported && report) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("MainItemType", getMainItemType().getItemTypeName());
                    map.put("is_pro", LicenseChecker.getInstance(this).isPro());
                    Analytics.getInstance().sendEvent("save_with_VIP_filter", map);
                    params.add("filter");
                    reported = true;
                }
            }
        }
    }

    /**
     * Drops the resources already unlocked by a reward.
     */
    public final void refreshProResources(ArrayList list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ResourceInfo info = (ResourceInfo) iterator.next();
            // Removed in place through the iterator, so the caller's list shrinks.
            if (EventTracker.isUnlocked(getContext(), info.getResourceType(), info.getGuid())) {
                iterator.remove();
            }
        }
    }

    /**
     * The photo adjust tool bar: the selected photo's filtered entry is its current data and the
     * unfiltered one its original data. Callers get copies, never the screen's own entries.
     */
    public static final class AdjustPanelView extends AdjustModelItem {
        public final BaseEditActivity activity;

        public AdjustPanelView(BaseEditActivity activity, AdjustAdapter.AdjustTheme theme) {
            // The panel is sized by the photo count at the time it is built.
            super(activity, activity.photoCount, theme, false);
            this.activity = activity;
        }

        @Nullable
        @Override
        public final FilterEntry getAdjustCurrentData() {
            if (activity.isInvalidPhotoIndex(activity.selectedIndex)) {
                return null;
            }
            return FilterCopier.copy(activity.filterItems.get(activity.selectedIndex));
        }

        @Nullable
        @Override
        public final FilterEntry getAdjustOriginalData() {
            if (activity.isInvalidPhotoIndex(activity.selectedIndex)) {
                return null;
            }
            return FilterCopier.copy(activity.editItems.get(activity.selectedIndex));
        }

        @Nullable
        @Override
        public final FilterEntry getCurrentData() {
            return getAdjustCurrentData();
        }

        @Override
        public final List<FilterEntry> getAdjustAllCurrentData() {
            List<FilterEntry> list = new ArrayList<>();
            for (FilterEntry entry : activity.filterItems) {
                list.add(FilterCopier.copy(entry));
            }
            return list;
        }

        @Override
        public final List<FilterEntry> getAdjustAllOriginalData() {
            List<FilterEntry> list = new ArrayList<>();
            for (FilterEntry entry : activity.editItems) {
                list.add(FilterCopier.copy(entry));
            }
            return list;
        }

        @Override
        public final List<FilterEntry> getAllData() {
            return getAdjustAllOriginalData();
        }

        /**
         * While the panel is open another photo can still be tapped and selected.
         */
        @Override
        public final boolean getIfCanEnterEdit() {
            return true;
        }
    }

    /**
     * Outer border, inner border and corner radius, as the border tool bar's slider values.
     */
    public static final class BorderSettings {
        /**
         * A saved value above 0 from a draft replaces the matching field; 0 or less leaves it.
         */
        public int outerBorder;
        public int innerBorder;
        public int cornerRadius;
    }

    /**
     * What the doodle tools hold of the screen; GraffitiHostImpl gives them the screen itself.
     */
    public interface EditInteractionListener {
    }

    /**
     * Set on the screen once its graffiti view exists.
     */
    public interface GraffitiCallback {
    }

    /**
     * Interaction callback of the doodle tools: gives them the screen whose graffiti view they
     * work on.
     */
    public static final class GraffitiHostImpl implements EditInteractionListener {
        public final BaseEditActivity baseActivity;

        public GraffitiHostImpl(BaseEditActivity baseActivity) {
            this.baseActivity = baseActivity;
        }
    }

    /**
     * Listener of the frame tool: the frame size slider scales the frame pictures.
     */
    public static final class EditFrameListener implements FrameModelItem.OnFrameModeItemListener {
        public final BaseEditActivity owner;

        public EditFrameListener(BaseEditActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onProgressChanged(int progress) {
            // Slider moves without a preview do nothing.
            if (owner.frameView != null) {
                owner.frameView.applyAdjustProgress(progress);
            }
        }
    }

    /**
     * Listener of the save result page: keeps the edit screen the page returns to.
     */
    public static final class EditResultDoneCallback implements ads.SaveResultFragment.SaveResultListener {
        public final BaseEditActivity editActivity;

        public EditResultDoneCallback(BaseEditActivity editActivity) {
            this.editActivity = editActivity;
        }

        /**
         * The result page was closed back to the edit screen: its interstitial shows at most once
         * per screen.
         */
        public void onDialogDismissed() {
            BaseEditActivity activity = editActivity;
            ads.interstitial.InterstitialTracker tracker = activity.interstitialTracker;
            // The scene is entered each time the page closes, while the ad itself shows at most
            // once per screen.
            tracker.onEnterScene();
            if (!activity.resultDoneInterstitialShown && InterstitialAdsHelper.canShowInterstitial(activity, "I_EditResultDone")) {
                activity.resultDoneInterstitialShown = true;
                tracker.onTriggerAds("I_EditResultDone");
                InterstitialAdsHelper.showInterstitial(activity, new InterstitialAdsHelper.InterstitialListener() {
                    @Override
                    public void onResult(boolean isShowed) {
                        if (!isShowed) {
                            tracker.onShowAdsFailed("I_EditResultDone", "NotShown");
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        tracker.onShowAdsSuccess("I_EditResultDone");
                    }
                }, "I_EditResultDone");
            } else {
                // Otherwise the request is recorded together with whether the ad was already
                // shown.
                tracker.onAdsRequested("I_EditResultDone", activity.resultDoneInterstitialShown);
            }
        }
    }

    /**
     * Follows the eraser paging state: every bitmap sticker enters eraser mode with it, or bakes
     * its erased paths when it ends.
     */
    public static final class EditObserver implements Observer<CustomStickerViewModel.PagingState> {
        public final BaseEditActivity editActivity;

        public EditObserver(BaseEditActivity editActivity) {
            this.editActivity = editActivity;
        }

        @Override
        public void onChanged(CustomStickerViewModel.PagingState state) {
            if (state != null && editActivity.rootView != null) {
                // Each bitmap sticker gets the state through EraserPathConsumer; a null state or a
                // missing root view does nothing.
                editActivity.rootView.getBitmapStickers().forEach(new EraserPathConsumer(this, state));
            }
        }
    }

    /**
     * The save progress dialog of the edit screens. Its native ad is bound by the edit screen's
     * ad callback, next to both remove-ads entries of the layout.
     */
    public static final class SaveProgressDialog extends SaveProgressDialogFragment {
        public com.velvotra.core.AdManager.NativeAdHandle nativeAdHolder;
        public View removeAdsSavingContainer;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Asked for before the base view does, so the loaded ad reaches the edit screen's
            // callback; the base view then skips its own request.
            if (adHandle == null && !app.purchase.TrialChecker.getInstance(getActivity()).isProActive()) {
                adHandle = com.velvotra.core.AdManager.getInstance().loadNativeAd(new app.ads.CallbackAdapter(this, 15));
            }
            View view = super.onCreateView(inflater, container, savedInstanceState);
            nativeAdHolder = adHandle;
            // The base view's container is kept aside before the field is pointed at the
            // remove-ads container of this layout.
            removeAdsSavingContainer = removeAdsContainer;
            removeAdsContainer = view.findViewById(R.id.ll_photo_save_progress_remove_ads_container);
            return view;
        }
    }
}
