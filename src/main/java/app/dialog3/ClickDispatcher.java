/*
 * Routes clicks from many unrelated views to one handler. Each ClickDispatcher pairs an integer
 * code with a target object, and onClick switches on the code, casts the target to the type that
 * branch expects, and runs that branch's action. The branches dismiss dialogs, open the pro
 * screen, update selection state in list adapters and pass the choice to their listeners, style
 * the current text item, gate the poster and sticker toolbars behind unlock checks, send analytics
 * events and launch the camera. Code and target are final, so one instance always performs the
 * same action. Any code without its own case, negative ones included, falls to the scrapbook style
 * branch.
 */
package app.dialog3;

import com.welvelix.photoeditor.main.ui.activity.TextStyleListener;
import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;
import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;
import com.velvotra.core.BackToFrontAdController;
import com.velvotra.core.AdManager;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import analytics.Analytics;
import app.backdrop.BackdropToolBarView;
import app.ads.MultiCallback;
import com.applovin.exoplayer2.a.u_2;
import app.config.AppConfig;
import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.template.irregular.NumberIrregularLayout;
import com.welvelix.photoeditor.layout.template.slant.NumberSlantLayout;
import com.welvelix.photoeditor.layout.template.straight.NumberStraightLayout;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.activity.BgTransCallback;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterSelectListener;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.ScrapbookStyleCallback;
import com.welvelix.photoeditor.main.ui.fragment.CustomStickerFragment;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BlurItemCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BlurryBackgroundAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerTitleAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextAlignType;
import com.welvelix.photoeditor.more.vote.ui.activity.VoteActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;
import com.welvelix.photoeditor.poster.PosterItemTextView;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;
import ads.ActionConsumer;
import device.DeviceInfo;
import org.greenrobot.eventbus.EventBus;
import app.helper.DataHelper;
import app.layout.preview.LayoutAdapter;
import app.layout.preview.LayoutModelItem;
import app.purchase.ProLicenseController;
import app.purchase.TrialChecker;
import app.core.Logger2;
import maker.MakerLayoutFragment;
import photo.mediafilter.MediaFilterState;
import photopicker.adapter.PhotoSelectorAdapter;
import model.PosterItem;
import app.model2.PosterGroup;
import poster.PosterCache;
import app.toolbar2.PosterToolBarView;
import app.ui.dialog.ProUpgradeDialog;
import app.ui.dialog.RemoveAdsDialog;
import ratio.RatioToolBar;
import retrieve.RetrieveDialogFragment;
import tracking.EventTracker;
import scrapbook.ScrapbookStyleAdapter;
import scrapbook2.ScrapbookStyleToolBar;
import app.editor.EraserStickerView;
import app.textedit.ColorPickerCallback;
import app.textedit.EditTextToolBar;
import app.textedit.SolidBgColorAdapter;
import app.textedit.SolidBgDrawableAdapter;
import app.textedit.TextAlignAdapter;
import app.textedit.FragmentViewPair;
import app.textedit.ViewClickCallback;
import app.toolbar.ToolBarGroupAdapter;
import app.util.UriHelper;
import app.utils.AppUtils;
import app.events.VoteEvent;
import mellalio.VoteCancelDialogFragment;
import mellalio.VoteSuccessDialogFragment;

import java.util.Optional;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Click listener shared by many views; the code picks which target handles the click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 have their own cases, and every other value
     * runs the default scrapbook branch.
     */
    public final int code;
    /**
     * The object the chosen branch acts on. Each branch casts it to one concrete type, so a target
     * that does not match its code throws ClassCastException when the view is clicked, not when
     * the dispatcher is built.
     */
    public final Object target;

    /**
     * Takes the target first and the code second. Nothing here checks that the two belong
     * together, so the caller must pair them correctly.
     */
    public ClickDispatcher(Object obj, int code) {
        this.code = code;
        this.target = obj;
    }

    /**
     * The clicked view is never read, so the same dispatcher can be attached to any view.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.code) {
            case 0:
                // Dismisses the share dialog and then records the close as an analytics event with
                // no parameters.
                ShareAppDialog shareAppDialog = (ShareAppDialog) target;
                String shareContent = ShareAppDialog.shareContent;
                shareAppDialog.dismiss();
                Analytics.getInstance().sendEvent("Close_Share4Reward", null);
                return;
            case 1:
                ((SubscribeSuccessDialog) target).finishSuccess();
                return;
            case 2:
                UnlockFilterVipDialog unlockFilterVipDialog = (UnlockFilterVipDialog) target;
                UnlockFilterVipDialog.FilterUnlockCallback filterUnlockCallback = unlockFilterVipDialog.callback;
                // The unlock callback is optional. When it is set, it hears of the dismissal
                // before the dialog goes away.
                if (filterUnlockCallback != null) {
                    filterUnlockCallback.onDismiss();
                }
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved, as a plain dismiss would.
                unlockFilterVipDialog.dismissAllowingStateLoss();
                return;
            case 3:
                int posterDialogValue = UnlockPosterVipDialog.DEFAULT_VALUE;
                ((UnlockPosterVipDialog) target).dismissAllowingStateLoss();
                return;
            case 4:
                CustomStickerFragment customStickerFragment = (CustomStickerFragment) target;
                // Boolean.TRUE.equals treats a null LiveData value like false. A click therefore
                // only clears loading that is actually on, and otherwise does nothing.
                if (Boolean.TRUE.equals(customStickerFragment.viewModel.loading.getValue())) {
                    customStickerFragment.viewModel.loading.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 5:
                CustomStickerFragment.StickerAdapter stickerAdapter = (CustomStickerFragment.StickerAdapter) target;
                stickerAdapter.getClass();
                CustomStickerFragment.StickerItem2 emptyItem = CustomStickerFragment.EMPTY_ITEM;
                // The host activity is reached through the adapter's fragment. When the fragment
                // is detached, getActivity returns null and the Optional skips the
                // ActionConsumer(0) call.
                Optional.ofNullable(stickerAdapter.fragment.getActivity()).ifPresent(new ActionConsumer(0));
                return;
            case 6:
                MakerLayoutFragment makerLayoutFragment = (MakerLayoutFragment) target;
                int makerValue = MakerLayoutFragment.DEFAULT_VALUE;
                boolean showTip = true;
                // Reads the add-picture tip flag from the "main" preferences. The default is true,
                // so the tip shows when the key was never written or the preferences are missing.
                SharedPreferences sharedPreferences = makerLayoutFragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    showTip = sharedPreferences.getBoolean("key_is_need_show_add_pic_tip", true);
                }
                // When the tip is due, a non-cancelable AddPicTipDialog is shown and picture
                // adding is left to its listener; otherwise addPicture runs in this click.
                if (showTip) {
                    AddPicTipDialog addPicTipDialog = new AddPicTipDialog();
                    addPicTipDialog.setCancelable(false);
                    // getContext is cast to FragmentActivity, so the fragment must be attached to
                    // one.
                    addPicTipDialog.showSafely((FragmentActivity) makerLayoutFragment.getContext(), "AddPicToLayoutTipDialogFragment");
                    // The listener is a MultiCallback with code 25 on the fragment, attached right
                    // after showSafely is called.
                    addPicTipDialog.listener = new MultiCallback(makerLayoutFragment, 25);
                    return;
                }
                makerLayoutFragment.addPicture();
                return;
            case 7:
                BackdropToolBarView.BackdropItemListener backdropItemListener = ((BackdropToolBarView) target).listener;
                // The backdrop listener must be a BgTransCallback, and its activity leaves edit
                // mode. With no listener the click does nothing.
                if (backdropItemListener != null) {
                    ((BgTransCallback) backdropItemListener).activity.exitEditMode();
                    return;
                }
                return;
            case 8:
                BlurryBackgroundAdapter.BlurryHeaderHolder blurryHeaderHolder = (BlurryBackgroundAdapter.BlurryHeaderHolder) target;
                BlurryBackgroundAdapter blurryBackgroundAdapter = blurryHeaderHolder.adapter;
                // The condition assigns as it tests. With no listener, selectedPosition is left
                // unchanged. Otherwise it becomes the holder's adapter position. A position of -1
                // is stored but ends the branch before any refresh, while position 0 passes and
                // the list redraws.
                if (blurryBackgroundAdapter.listener == null || (blurryBackgroundAdapter.selectedPosition = blurryHeaderHolder.getAdapterPosition()) < 0) {
                    return;
                }
                // notifyDataSetChanged redraws every row, so the old and new highlights both
                // update.
                blurryBackgroundAdapter.notifyDataSetChanged();
                // The listener must be a BlurItemCallback, and its item's listener a
                // BackgroundBlurListener. If that inner listener is null, only the highlight
                // changes.
                BackgroundModelItem.OnBackgroundItemListener onBackgroundItemListener = ((BlurItemCallback) blurryBackgroundAdapter.listener).item.listener;
                if (onBackgroundItemListener != null) {
                    BaseEditActivity galleryActivity = ((BackgroundBlurListener) onBackgroundItemListener).editActivity;
                    // The activity's gradient background is cleared, an analytics event is sent
                    // with an empty map, and then the single-photo picker is started from that
                    // activity.
                    galleryActivity.gradientBackground = null;
                    Analytics.getInstance().sendEvent("ACT_ClickGalleryBackground", Collections.emptyMap());
                    PhotosSingleSelectorActivity.start(6, galleryActivity, false);
                    return;
                }
                return;
            case 9:
                BackgroundModelItem backgroundModelItem = (BackgroundModelItem) target;
                Logger2 backgroundLog = BackgroundModelItem.LOG;
                // Opens the pro screen with the source tag "store_center".
                ProRalviLinActivity.start(backgroundModelItem.getContext(), "store_center");
                return;
            case 10:
                ToolBarGroupAdapter.GroupViewHolder groupViewHolder = (ToolBarGroupAdapter.GroupViewHolder) target;
                int groupViewType = ToolBarGroupAdapter.GroupViewHolder.VIEW_TYPE;
                // A holder no longer bound to a row reports -1. That value is skipped, so
                // items.get never sees a negative index.
                int groupPosition = groupViewHolder.getAdapterPosition();
                if (groupPosition >= 0) {
                    ToolBarGroupAdapter toolBarGroupAdapter = groupViewHolder.adapter;
                    // The selection is stored before the listener is called, and this branch does
                    // not refresh the adapter.
                    toolBarGroupAdapter.selectedPosition = groupPosition;
                    ((u_2) toolBarGroupAdapter.listener).a(toolBarGroupAdapter.items.get(groupPosition), toolBarGroupAdapter.selectedPosition);
                    return;
                }
                return;
            case 11:
                LayoutAdapter.LayoutViewHolder layoutViewHolder = (LayoutAdapter.LayoutViewHolder) target;
                int layoutViewType = LayoutAdapter.LayoutViewHolder.viewType;
                int layoutPosition = layoutViewHolder.getAdapterPosition();
                if (layoutPosition >= 0) {
                    LayoutAdapter layoutAdapter = layoutViewHolder.adapter;
                    // Clicking the layout that is already selected does nothing.
                    if (layoutAdapter.selectedIndex != layoutPosition) {
                        LayoutLayout layoutLayout = layoutAdapter.layouts.get(layoutPosition);
                        if (layoutAdapter.itemListener != null) {
                            int theme;
                            // The theme type starts as SLANT_LAYOUT and changes only for straight
                            // or irregular layouts. A layout of none of the three classes keeps
                            // SLANT_LAYOUT with theme 0. A NumberStraightLayout whose getTheme
                            // returns 3 yields (STRAIGHT_LAYOUT, 3).
                            LayoutThemeType layoutThemeType = LayoutThemeType.SLANT_LAYOUT;
                            if (layoutLayout instanceof NumberSlantLayout) {
                                theme = ((NumberSlantLayout) layoutLayout).getTheme();
                            } else if (layoutLayout instanceof NumberStraightLayout) {
                                layoutThemeType = LayoutThemeType.STRAIGHT_LAYOUT;
                                theme = ((NumberStraightLayout) layoutLayout).getTheme();
                            } else if (layoutLayout instanceof NumberIrregularLayout) {
                                layoutThemeType = LayoutThemeType.IRREGULAR_LAYOUT;
                                theme = ((NumberIrregularLayout) layoutLayout).getTheme();
                            } else {
                                theme = 0;
                            }
                            // selectedIndex only moves when a listener exists. Without one, a
                            // later click on the same row is still treated as new.
                            layoutAdapter.selectedIndex = layoutPosition;
                            LayoutAdapter.LayoutSelectListener layoutSelectListener = layoutAdapter.itemListener;
                            layoutLayout.isLocked();
                            ((LayoutModelItem) layoutSelectListener).selectLayout(layoutThemeType, theme, layoutPosition);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Acts only when the listener, a PosterSelectListener, has an activity that
                // currently holds a poster group; otherwise the click does nothing.
                PosterToolBarView.PosterItemListener posterItemListener = ((PosterToolBarView) target).onPosterItemListener;
                if (posterItemListener != null) {
                    PosterSelectListener posterSelectListener = (PosterSelectListener) posterItemListener;
                    BaseEditActivity posterActivity = posterSelectListener.activity;
                    PosterGroup posterGroup = posterActivity.posterHolder;
                    if (posterGroup != null) {
                        PosterItem posterItem = posterGroup.posterItem;
                        // The group's own poster is used first, then the PosterCache poster. When
                        // both are null the toolbar simply closes.
                        if (posterItem == null && (posterItem = PosterCache.getInstance().poster) == null) {
                            posterActivity.exitEditToolBar();
                            return;
                        }
                        // Closing needs no unlock when pro is active, when the poster is not a pro
                        // poster, or when download trial mode is on.
                        if (TrialChecker.getInstance(posterActivity.getContext()).isProActive() || !posterItem.pro || DataHelper.isDownloadTrialMode()) {
                            posterActivity.exitEditToolBar();
                            return;
                        }
                        EventTracker posterTracker = EventTracker.getInstance();
                        Context posterContext = posterActivity.getContext();
                        String posterId = posterItem.guid;
                        posterTracker.getClass();
                        // A poster already unlocked under the "posters" category, looked up by its
                        // guid, also closes freely.
                        if (EventTracker.isUnlocked(posterContext, "posters", posterId)) {
                            posterActivity.exitEditToolBar();
                            return;
                        }
                        int unlockDialogValue = UnlockPosterVipDialog.DEFAULT_VALUE;
                        // From here the toolbar stays open and an unlock dialog is offered
                        // instead. Nothing is shown to a finishing or destroyed activity, or when
                        // pro is active for this activity.
                        if (posterActivity.isFinishing() || posterActivity.isDestroyed()) {
                            return;
                        }
                        if (TrialChecker.getInstance(posterActivity).isProActive()) {
                            return;
                        }
                        // A fragment already registered under the looked-up tag stops a second
                        // dialog.
                        if (posterActivity.getSupportFragmentManager().findFragmentByTag("UnlockPosterVipResDialogFragment") != null) {
                            return;
                        }
                        UnlockPosterVipDialog unlockPosterVipDialog = new UnlockPosterVipDialog();
                        if (unlockPosterVipDialog.isAdded()) {
                            return;
                        }
                        // The dialog's listener is built from the select listener and the poster
                        // guid before the dialog is shown.
                        unlockPosterVipDialog.listener = new u_2(6, posterSelectListener, posterId);
                        unlockPosterVipDialog.show(posterActivity.getSupportFragmentManager(), "UnlockFilterVipResDialogFragment");
                        return;
                    }
                }
                return;
            case 13:
                RatioToolBar.RatioItemListener ratioItemListener = ((RatioToolBar) target).listener;
                return;
            case 14:
                StickerTitleAdapter.FooterViewHolder footerViewHolder = (StickerTitleAdapter.FooterViewHolder) target;
                StickerTitleAdapter stickerTitleAdapter = footerViewHolder.adapter;
                // Uses the same assign-and-test as the other header holders. The selection is
                // stored only when a listener exists, and a -1 position returns before the
                // refresh.
                if (stickerTitleAdapter.listener == null || (stickerTitleAdapter.selectedPosition = footerViewHolder.getAdapterPosition()) < 0) {
                    return;
                }
                stickerTitleAdapter.notifyDataSetChanged();
                stickerTitleAdapter.listener.getClass();
                return;
            case 15:
                StickerModelItem stickerModelItem = (StickerModelItem) target;
                // A null listener makes the close click do nothing. Otherwise the listener must be
                // a StickerImageSelectListener.
                StickerModelItem.StickerItemListener stickerItemListener = stickerModelItem.itemListener;
                if (stickerItemListener != null) {
                    StickerImageSelectListener stickerImageSelectListener = (StickerImageSelectListener) stickerItemListener;
                    BaseEditActivity.logger.debug("===> onStickerCloseClicked");
                    BaseEditActivity stickerActivity = stickerImageSelectListener.editActivity;
                    // Pro users, and the AppConfig.isProLockEnabled() case, close at once without scanning stickers.
                    if (TrialChecker.getInstance(stickerActivity.getContext()).isProActive() || AppConfig.isProLockEnabled()) {
                        stickerActivity.exitEditToolBar();
                        return;
                    }
                    ArrayList stickerGroups = new ArrayList();
                    // Each bitmap sticker on the canvas contributes the name of the folder holding
                    // its image. For example, "a/hearts/01.png" splits into ["a", "hearts",
                    // "01.png"], and index length-2 picks "hearts". The path must contain a slash,
                    // or the index is negative and an exception is thrown.
                    for (EraserStickerView eraserStickerView : stickerActivity.rootView.getBitmapStickers()) {
                        String[] pathParts = eraserStickerView.getBitmapPath().split("/");
                        String groupName = pathParts[pathParts.length - 2];
                        // Only groups for which DataHelper.getResourceTypeFlag returns true are
                        // collected. The same group can appear more than once, which only repeats
                        // the unlock lookup.
                        if (DataHelper.getResourceTypeFlag(stickerActivity.getContext(), groupName)) {
                            stickerGroups.add(groupName);
                        }
                    }
                    // With no flagged groups on the canvas, the toolbar closes without any unlock.
                    if (stickerGroups.size() == 0) {
                        stickerActivity.exitEditToolBar();
                        return;
                    }
                    // Close directly only when every used sticker group is already unlocked
                    boolean allUnlocked = true;
                    Iterator it = stickerGroups.iterator();
                    // The loop leaves only through the returns in its else branches, once the
                    // iterator is drained.
                    while (true) {
                        if (it.hasNext()) {
                            String stickerGroup = (String) it.next();
                            EventTracker stickerTracker = EventTracker.getInstance();
                            Context stickerContext = stickerActivity.getContext();
                            stickerTracker.getClass();
                            boolean unlocked = EventTracker.isUnlocked(stickerContext, "stickers", stickerGroup);
                            // After one locked group, allUnlocked stays false. Groups [unlocked,
                            // locked, unlocked] give true, false, false.
                            if (!allUnlocked || !unlocked) {
                                allUnlocked = false;
                            }
                        } else if (allUnlocked) {
                            stickerActivity.exitEditToolBar();
                            return;
                        } else {
                            // The resource type is set before showRewardAd, so the unlock flow
                            // knows it came from closing the sticker toolbar.
                            stickerActivity.rewardedResourceType = RewardedResourceType.STICKER_CLOSE;
                            // The toolbar is left open, and showRewardAd runs with placement
                            // "unlock_tool_sticker" and an empty second argument.
                            stickerActivity.showRewardAd("unlock_tool_sticker", "");
                            return;
                        }
                    }
                }
                return;
            case 16:
                TextAlignAdapter.TextAlignViewHolder textAlignViewHolder = (TextAlignAdapter.TextAlignViewHolder) target;
                TextAlignAdapter textAlignAdapter = textAlignViewHolder.adapter;
                // Same selection pattern. A -1 position or a missing listener stops the branch
                // before the refresh.
                if (textAlignAdapter.listener == null || (textAlignAdapter.selectedPosition = textAlignViewHolder.getAdapterPosition()) < 0) {
                    return;
                }
                textAlignAdapter.notifyDataSetChanged();
                TextAlignAdapter.TextAlignClickListener textAlignClickListener = textAlignAdapter.listener;
                // The align type is read at the stored position, which the condition above has
                // shown is not negative.
                TextAlignType textAlignType = textAlignAdapter.alignTypes.get(textAlignAdapter.selectedPosition);
                // The adapter's listener must be a ColorPickerCallback. When its toolbar has no
                // text listener the alignment is not applied, though the highlight has already
                // moved.
                EditTextToolBar editTextToolBar = ((ColorPickerCallback) textAlignClickListener).fragment;
                if (editTextToolBar.textItemListener == null) {
                    return;
                }
                // LEFT maps to ALIGN_NORMAL and RIGHT to ALIGN_OPPOSITE. These follow the text
                // direction, so in right-to-left text LEFT aligns to the right edge.
                switch (textAlignType) {
                    case LEFT:
                        ((TextStyleListener) editTextToolBar.textItemListener).setTextAlignment(Layout.Alignment.ALIGN_NORMAL);
                        return;
                    case CENTER:
                        ((TextStyleListener) editTextToolBar.textItemListener).setTextAlignment(Layout.Alignment.ALIGN_CENTER);
                        return;
                    case RIGHT:
                        ((TextStyleListener) editTextToolBar.textItemListener).setTextAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                        return;
                    case HORIZONTAL:
                        // The arrangement goes to the selected poster text when the activity is in
                        // POSTER mode with poster text selected. Otherwise it goes to the current
                        // text sticker on the canvas. A missing target makes the click a no-op.
                        BaseEditActivity horizontalActivity = ((TextStyleListener) editTextToolBar.textItemListener).editActivity;
                        if (horizontalActivity.getMainItemType() == MainItemType.POSTER && horizontalActivity.isPosterTextSelected) {
                            PosterItemTextView currentTextItemView = horizontalActivity.posterView.getCurrentTextItemView();
                            if (currentTextItemView != null) {
                                PosterItemTextView.ArrangeType arrangeType = PosterItemTextView.ArrangeType.HORIZONTAL;
                                currentTextItemView.arrangeType = arrangeType;
                                // The arrange type is written before updateBounds runs, matching
                                // the sticker path, where it is written before refreshTextLayout.
                                currentTextItemView.updateBounds();
                                return;
                            }
                            return;
                        }
                        TextSticker currTextSticker = horizontalActivity.rootView.getCurrTextSticker();
                        if (currTextSticker != null) {
                            TextSticker.ArrangeType stickerArrangeType = TextSticker.ArrangeType.HORIZONTAL;
                            currTextSticker.textArrangeType = stickerArrangeType;
                            currTextSticker.refreshTextLayout();
                            return;
                        }
                        return;
                    case VERTICAL:
                        BaseEditActivity verticalActivity = ((TextStyleListener) editTextToolBar.textItemListener).editActivity;
                        // Chooses between poster text and sticker the same way as the HORIZONTAL
                        // case.
                        if (verticalActivity.getMainItemType() == MainItemType.POSTER && verticalActivity.isPosterTextSelected) {
                            PosterItemTextView verticalTextItemView = verticalActivity.posterView.getCurrentTextItemView();
                            if (verticalTextItemView != null) {
                                PosterItemTextView.ArrangeType verticalArrangeType = PosterItemTextView.ArrangeType.VERTICAL;
                                verticalTextItemView.arrangeType = verticalArrangeType;
                                verticalTextItemView.updateBounds();
                                return;
                            }
                            return;
                        }
                        TextSticker verticalTextSticker = verticalActivity.rootView.getCurrTextSticker();
                        if (verticalTextSticker != null) {
                            TextSticker.ArrangeType verticalStickerArrangeType = TextSticker.ArrangeType.VERTICAL;
                            verticalTextSticker.textArrangeType = verticalStickerArrangeType;
                            verticalTextSticker.refreshTextLayout();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 17:
                SolidBgDrawableAdapter.SolidBgHeaderHolder solidBgHeaderHolder = (SolidBgDrawableAdapter.SolidBgHeaderHolder) target;
                SolidBgDrawableAdapter solidBgDrawableAdapter = solidBgHeaderHolder.adapter;
                // Same selection pattern, for the header that clears the text background.
                if (solidBgDrawableAdapter.listener == null || (solidBgDrawableAdapter.selectedPosition = solidBgHeaderHolder.getAdapterPosition()) < 0) {
                    return;
                }
                solidBgDrawableAdapter.notifyDataSetChanged();
                // The adapter's listener must be a FragmentViewPair. With no text listener on its
                // toolbar, only the highlight moves.
                EditTextToolBar solidBgToolBar = ((FragmentViewPair) solidBgDrawableAdapter.listener).fragment;
                if (solidBgToolBar.textItemListener != null) {
                    // Both the solid and the gradient background lists lose their highlight, since
                    // this option stands apart from every entry in either list.
                    solidBgToolBar.solidBgAdapter.updateSelection(-1);
                    solidBgToolBar.gradientBgAdapter.updateSelection(-1);
                    Analytics.getInstance().sendEvent("click_tool_text_bg_solid_tran", Analytics.AnalyticsParams.create("position"));
                    EditTextToolBar.OnTextItemListener solidBgListener = solidBgToolBar.textItemListener;
                    // ColorDrawable(0) has alpha 0, so the background it applies is fully
                    // transparent.
                    ColorDrawable transparentDrawable = new ColorDrawable(0);
                    ((TextStyleListener) solidBgListener).applyTextBackground(transparentDrawable, true, 0, -1, null);
                    return;
                }
                return;
            case 18:
                SolidBgColorAdapter.SolidBgColorHeaderHolder solidBgColorHeaderHolder = (SolidBgColorAdapter.SolidBgColorHeaderHolder) target;
                SolidBgColorAdapter solidBgColorAdapter = solidBgColorHeaderHolder.adapter;
                // Same selection pattern, for the color list's header holder.
                if (solidBgColorAdapter.listener == null || (solidBgColorAdapter.selectedPosition = solidBgColorHeaderHolder.getAdapterPosition()) < 0) {
                    return;
                }
                solidBgColorAdapter.notifyDataSetChanged();
                // The adapter's listener must be a ViewClickCallback.
                EditTextToolBar colorToolBar = ((ViewClickCallback) solidBgColorAdapter.listener).fragment;
                // colorIndex and the color list highlight are reset to -1 even when no text
                // listener is set, so no swatch stays marked.
                colorToolBar.colorIndex = -1;
                colorToolBar.colorAdapter.updateSelection(-1);
                EditTextToolBar.OnTextItemListener onTextItemListener = colorToolBar.textItemListener;
                if (onTextItemListener != null) {
                    ((TextStyleListener) onTextItemListener).applyTextColor(-1, 2);
                    return;
                }
                return;
            case 19:
                View hiddenView = (View) target;
                Logger2 textLog = EditTextToolBar.LOG;
                // Hides the view passed as the target. GONE also removes the space it took in the
                // layout.
                hiddenView.setVisibility(View.GONE);
                return;
            case 20:
                EditTextToolBar shadowToolBar = (EditTextToolBar) target;
                // Flips the toolbar flag and its selected look first, then applies the new value
                // to the current text item.
                boolean shadowOn = !shadowToolBar.shadowEnabled;
                shadowToolBar.shadowEnabled = shadowOn;
                shadowToolBar.setShadowSelected(shadowOn);
                EditTextToolBar.OnTextItemListener shadowListener = shadowToolBar.textItemListener;
                if (shadowListener != null) {
                    boolean shadowEnabled = shadowToolBar.shadowEnabled;
                    BaseEditActivity shadowActivity = ((TextStyleListener) shadowListener).editActivity;
                    // Chooses between poster text and sticker the same way as the alignment
                    // branch. With no current item, only the toolbar state changes.
                    if (shadowActivity.getMainItemType() == MainItemType.POSTER && shadowActivity.isPosterTextSelected) {
                        PosterItemTextView shadowTextItemView = shadowActivity.posterView.getCurrentTextItemView();
                        if (shadowTextItemView != null) {
                            shadowTextItemView.hasShadow = shadowEnabled;
                            if (shadowEnabled) {
                                // "#66000000" is black with alpha 0x66 (102 of 255, about 40%).
                                // The shadow has radius 1 and is offset 2 right and 2 down.
                                int shadowColor = Color.parseColor("#66000000");
                                shadowTextItemView.hasShadow = true;
                                shadowTextItemView.textPaint.setShadowLayer(1.0f, 2.0f, 2.0f, shadowColor);
                            } else {
                                shadowTextItemView.hasShadow = false;
                                shadowTextItemView.textPaint.clearShadowLayer();
                            }
                            // updateBounds runs in both cases, so turning the shadow off also
                            // takes effect on the view.
                            shadowTextItemView.updateBounds();
                        }
                    } else {
                        TextSticker shadowTextSticker = shadowActivity.rootView.getCurrTextSticker();
                        if (shadowTextSticker != null) {
                            shadowTextSticker.isShadow = shadowEnabled;
                            if (shadowEnabled) {
                                int stickerShadowColor = Color.parseColor("#66000000");
                                shadowTextSticker.isShadow = true;
                                shadowTextSticker.textPaint.setShadowLayer(1.0f, 2.0f, 2.0f, stickerShadowColor);
                            } else {
                                shadowTextSticker.isShadow = false;
                                shadowTextSticker.textPaint.clearShadowLayer();
                            }
                            // refreshTextLayout follows the paint change in both cases, as
                            // updateBounds does for poster text.
                            shadowTextSticker.refreshTextLayout();
                        }
                    }
                    return;
                }
                return;
            case 21:
                VoteActivity voteActivity = (VoteActivity) target;
                int selectedIndex;
                // A vote is submitted only when selectionState is non-zero and selectedPosition is
                // at least 0.
                if (voteActivity.selectionState != 0 && (selectedIndex = voteActivity.selectedPosition) >= 0) {
                    String styleItemId = voteActivity.imageItems.get(selectedIndex).id;
                    // An id equal to the empty string ends the click without any message.
                    if (!styleItemId.equalsIgnoreCase("")) {
                        SharedPreferences launchPreferences = voteActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        // Launch and save counts come from the "main" preferences and default to
                        // 0. They and the days since install each pass through
                        // AppUtils.formatCountRange before being sent.
                        String launchTimes = AppUtils.formatCountRange(launchPreferences == null ? 0 : launchPreferences.getInt("launch_times", 0));
                        SharedPreferences savePreferences = voteActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        String saveCount = AppUtils.formatCountRange(savePreferences == null ? 0 : savePreferences.getInt("photo_save_success_count", 0));
                        String usageDays = AppUtils.formatCountRange(AppUtils.getDaysSinceInstall(voteActivity));
                        Analytics voteAnalytics = Analytics.getInstance();
                        HashMap voteParams = new HashMap();
                        voteParams.put("style_item_id", styleItemId);
                        voteParams.put("usage_days", usageDays);
                        voteParams.put("launch_times", launchTimes);
                        voteParams.put("save_count", saveCount);
                        voteAnalytics.sendEvent("submit_vote_result", voteParams);
                        // The same event name is also logged through the activity's logVoteEvent.
                        voteActivity.logVoteEvent("submit_vote_result");
                        int successDialogValue = VoteSuccessDialogFragment.DEFAULT_VALUE;
                        // The success dialog is skipped for a finishing or destroyed activity, or
                        // when one is already registered under its tag. The vote events have been
                        // sent either way.
                        if (voteActivity.isFinishing() || voteActivity.isDestroyed() || voteActivity.getSupportFragmentManager().findFragmentByTag("VoteSuccessDialogFragment") != null) {
                            return;
                        }
                        VoteSuccessDialogFragment voteSuccessDialog = new VoteSuccessDialogFragment();
                        if (voteSuccessDialog.isAdded()) {
                            return;
                        }
                        voteSuccessDialog.showSafely(voteActivity, "VoteSuccessDialogFragment");
                        return;
                    }
                    return;
                }
                return;
            case 22:
                VoteCancelDialogFragment voteCancelDialogFragment = (VoteCancelDialogFragment) target;
                int cancelDialogValue = VoteCancelDialogFragment.DEFAULT_VALUE;
                voteCancelDialogFragment.getClass();
                // Continuing the vote only logs the click and closes this dialog.
                Analytics.getInstance().sendEvent("click_continue_vote", null);
                voteCancelDialogFragment.dismissAllowingStateLoss();
                return;
            case 23:
                VoteSuccessDialogFragment finishDialog = (VoteSuccessDialogFragment) target;
                int finishDialogValue = VoteSuccessDialogFragment.DEFAULT_VALUE;
                finishDialog.getClass();
                Analytics.getInstance().sendEvent("click_finish_vote", null);
                finishDialog.dismissAllowingStateLoss();
                // VoteEvent is posted on the default EventBus after the dismissal, reaching any
                // subscriber registered there.
                EventBus.getDefault().post(new VoteEvent());
                return;
            case 24:
                PhotosSelectorActivity bannerActivity = (PhotosSelectorActivity) target;
                Logger2 pickerLog = PhotosSelectorActivity.LOG;
                bannerActivity.getClass();
                // Opens the pro screen with the source tag "select_banner_pro".
                ProRalviLinActivity.start(bannerActivity, "select_banner_pro");
                return;
            case 25:
                PhotoSelectorAdapter.CameraViewHolder cameraViewHolder = (PhotoSelectorAdapter.CameraViewHolder) target;
                PhotoSelectorAdapter photoSelectorAdapter = cameraViewHolder.adapter;
                PhotoSelectorAdapter.PhotoSelectorListener photoSelectorListener = photoSelectorAdapter.listener;
                // Without a picker listener the camera tile does nothing. The listener must be a
                // PhotosSelectorActivity.
                if (photoSelectorListener != null) {
                    PhotosSelectorActivity photosSelectorActivity = (PhotosSelectorActivity) photoSelectorListener;
                    // The static keyword is filled in only when it is still null, so a value set
                    // earlier is kept.
                    if (MediaFilterState.currentKeyword == null) {
                        MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
                    }
                    AdManager.getInstance().getClass();
                    // Sets skipNextShow on the BackToFrontAdController before the camera app is
                    // opened.
                    BackToFrontAdController.getInstance().skipNextShow = true;
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // resolveActivity returns null when no installed app handles image capture,
                    // and then only a toast is shown.
                    if (intent.resolveActivity(photosSelectorActivity.getPackageManager()) != null) {
                        if (Build.VERSION.SDK_INT > 28) {
                            // Above API level 28 the photo goes to a new MediaStore entry, on
                            // external storage when its state is "mounted" and internal storage
                            // otherwise. The Uri is kept in cameraUri.
                            photosSelectorActivity.cameraUri = Environment.getExternalStorageState().equals("mounted") ? photosSelectorActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()) : photosSelectorActivity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
                            // "output" is the extra the capture intent writes to. Flag 2 is
                            // FLAG_GRANT_WRITE_URI_PERMISSION, letting the camera app write to the
                            // Uri.
                            intent.putExtra("output", photosSelectorActivity.cameraUri);
                            intent.addFlags(2);
                            // Both capture paths use request code 11.
                            photosSelectorActivity.startActivityForResult(intent, 11);
                            return;
                        }
                        // At API level 28 and below, a temp file is used instead. It is placed in
                        // the public Pictures folder, or in DCIM/Camera under external storage
                        // when that folder is null.
                        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        if (externalStoragePublicDirectory == null) {
                            File externalStorageDirectory = Environment.getExternalStorageDirectory();
                            StringBuilder cameraPathBuilder = new StringBuilder();
                            String separator = File.separator;
                            cameraPathBuilder.append(separator).append("DCIM").append(separator).append("Camera");
                            String cameraPath = cameraPathBuilder.append(separator).toString();
                            externalStoragePublicDirectory = new File(externalStorageDirectory, cameraPath);
                        }
                        // Fall back to app storage when the public pictures folder cannot be created
                        if (!externalStoragePublicDirectory.exists() || !externalStoragePublicDirectory.isDirectory()) {
                            if (!externalStoragePublicDirectory.mkdirs()) {
                                // The fallback tries the external files directory, then the
                                // internal files directory, and then a cache path built as
                                // /data/data/<package>/cache/, created if it is absent.
                                File externalFilesDir = photosSelectorActivity.getExternalFilesDir(null);
                                if (externalFilesDir == null || !externalFilesDir.exists()) {
                                    externalFilesDir = photosSelectorActivity.getFilesDir();
                                    if (externalFilesDir == null || !externalFilesDir.exists()) {
                                        StringBuilder cachePathBuilder = new StringBuilder();
                                        String cacheSeparator = File.separator;
                                        cachePathBuilder.append(cacheSeparator).append("data").append(cacheSeparator).append("data");
                                        String cachePath = cachePathBuilder.append(cacheSeparator).append(photosSelectorActivity.getPackageName()).append(cacheSeparator).append("cache").append(cacheSeparator).toString();
                                        externalFilesDir = new File(cachePath);
                                        if (!externalFilesDir.exists()) {
                                            externalFilesDir.mkdirs();
                                        }
                                    }
                                }
                                // Whichever fallback was chosen becomes the capture directory,
                                // even if its own mkdirs failed.
                                externalStoragePublicDirectory = externalFilesDir;
                            }
                        }
                        try {
                            // createTempFile inserts a generated part between "IMG" and ".jpg". An
                            // IOException leaves cameraFile null, and the check below turns that
                            // into a toast.
                            photosSelectorActivity.cameraFile = File.createTempFile("IMG", ".jpg", externalStoragePublicDirectory);
                        } catch (IOException e) {
                            e.printStackTrace();
                            photosSelectorActivity.cameraFile = null;
                        }
                        File file = photosSelectorActivity.cameraFile;
                        if (file != null && file.exists()) {
                            // The file reaches the camera app as a Uri from UriHelper.getFileUri,
                            // not as a path. Flag 1 is FLAG_GRANT_READ_URI_PERMISSION.
                            Uri fileUri = UriHelper.getFileUri(photosSelectorActivity, photosSelectorActivity.cameraFile);
                            intent.addFlags(1);
                            intent.putExtra("output", fileUri);
                            photosSelectorActivity.startActivityForResult(intent, 11);
                            return;
                        }
                        Toast.makeText(photosSelectorActivity, R.string.camera_temp_file_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(photosSelectorActivity, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 26:
                RetrieveDialogFragment retrieveDialogFragment = (RetrieveDialogFragment) target;
                int retrieveDialogValue = RetrieveDialogFragment.DEFAULT_VALUE;
                // The dialog is dismissed first and then its host activity is finished. A detached
                // dialog has no activity, so only the dismissal happens.
                retrieveDialogFragment.dismissAllowingStateLoss();
                Activity activity = retrieveDialogFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 27:
                ProUpgradeDialog proUpgradeDialog = (ProUpgradeDialog) target;
                // Without a recommended sku the click is logged as an error and no purchase
                // starts.
                if (proUpgradeDialog.sku == null) {
                    ProUpgradeDialog.logger.error("mRecommendSku == null", null);
                    return;
                }
                FragmentActivity purchaseActivity = proUpgradeDialog.getActivity();
                if (purchaseActivity != null) {
                    Analytics purchaseAnalytics = Analytics.getInstance();
                    // singletonMap returns an immutable map, so it is copied into a HashMap before
                    // more keys are added.
                    HashMap purchaseParams = new HashMap<>(Collections.singletonMap("purchase_scene", "pro_upgrade_dialog"));
                    purchaseParams.put("install_days_count", DeviceInfo.getInstallDaysCount(purchaseActivity));
                    SharedPreferences purchasePreferences = purchaseActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    // The launch count defaults to 0 when the preferences are missing and is sent
                    // as a string.
                    int launchCount = purchasePreferences == null ? 0 : purchasePreferences.getInt("launch_times", 0);
                    purchaseParams.put("launch_times", String.valueOf(launchCount));
                    purchaseAnalytics.sendEvent("IAP_Begin", purchaseParams);
                    // The purchase starts after the IAP_Begin event, with the scene "pro_upgrade"
                    // and the dialog's billing callback. The dialog stays open.
                    ProLicenseController.getInstance(purchaseActivity).startPurchaseWithNetworkCheck(purchaseActivity, proUpgradeDialog.sku, "pro_upgrade", proUpgradeDialog.billingCallback);
                    return;
                }
                return;
            case 28:
                RemoveAdsDialog removeAdsDialog = (RemoveAdsDialog) target;
                Context removeAdsContext = removeAdsDialog.getContext();
                // A dialog with no context ignores the click.
                if (removeAdsContext == null) {
                    return;
                }
                Analytics.getInstance().sendEvent("remove_ads_dialog_subscribe", null);
                ProRalviLinActivity.start(removeAdsContext, "remove_ads_dialog");
                // The pro screen is started before the dialog dismisses itself.
                removeAdsDialog.dismissAllowingStateLoss();
                return;
            default:
                // Reached by every code that has no case above.
                ScrapbookStyleAdapter.ScrapbookViewHolder scrapbookViewHolder = (ScrapbookStyleAdapter.ScrapbookViewHolder) target;
                int scrapbookViewType = ScrapbookStyleAdapter.ScrapbookViewHolder.DEFAULT_TYPE;
                int stylePosition = scrapbookViewHolder.getAdapterPosition();
                if (stylePosition >= 0) {
                    ScrapbookStyleAdapter scrapbookStyleAdapter = scrapbookViewHolder.adapter;
                    // Unlike the layout branch, selectedIndex is set before the listener check. A
                    // second click on the same style is ignored even when there is no listener.
                    if (scrapbookStyleAdapter.selectedIndex != stylePosition) {
                        scrapbookStyleAdapter.selectedIndex = stylePosition;
                        ScrapbookStyleAdapter.StyleListener styleListener = scrapbookStyleAdapter.listener;
                        if (styleListener != null) {
                            // The adapter's listener must be an app.toolbar2.ClickDispatcher whose
                            // target is the ScrapbookStyleToolBar.
                            ScrapbookStyleToolBar scrapbookStyleToolBar = (ScrapbookStyleToolBar) ((app.toolbar2.ClickDispatcher) styleListener).target;
                            ScrapbookStyleAdapter toolBarStyleAdapter = scrapbookStyleToolBar.styleAdapter;
                            if (toolBarStyleAdapter != null) {
                                // The toolbar's own style adapter, when present, is told the new
                                // position before the style is applied.
                                toolBarStyleAdapter.setSelectedPosition(stylePosition);
                            }
                            if (scrapbookStyleToolBar.applyListener == null) {
                                return;
                            }
                            List<ScrapbookStyleItemBean> list = scrapbookStyleToolBar.styleItems;
                            // The style is applied only when the toolbar has an apply listener and
                            // the position fits its style list. For a list of 4 items, position 4
                            // is dropped.
                            if (list == null || stylePosition >= list.size()) {
                                return;
                            }
                            ((ScrapbookStyleCallback) scrapbookStyleToolBar.applyListener).onStyleSelected(scrapbookStyleToolBar.styleItems.get(stylePosition));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
