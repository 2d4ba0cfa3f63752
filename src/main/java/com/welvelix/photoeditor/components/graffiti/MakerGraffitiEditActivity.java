/*
 * Edit screen for drawing graffiti on a transparent canvas. onCreate leaves at once when
 * MediaFilterState holds no current entry; otherwise it builds the background, sticker, graffiti
 * and adjust toolbar items in that order. initEditPage adds a GraffitiView to the root view and
 * sizes the canvas to 1:1. Later calls such as onExitToolBar and updateEditContent use that view,
 * so they rely on initEditPage having run. Saving swaps the checkerboard background for a
 * transparent colour, sends an analytics event and lists any pro filters used.
 */
package com.welvelix.photoeditor.components.graffiti;

import mvp.Presenter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import analytics.Analytics;
import app.backdrop.BackdropToolBarView;
import app.core.Logger2;
import drawable.TransparentBackgroundDrawable;
import app.events.BackgroundGroupEvent;
import app.events.StickerGroupEvent;
import photo.filter.ui.FilterEntry;
import photo.mediafilter.MediaFilterState;
import mvp.RequiresPresenter;
import app.purchase.TrialChecker;
import ratio.RatioSize;

import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.BgTransCallback;
import com.welvelix.photoeditor.main.ui.presenter.MakerEditPresenter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RequiresPresenter(MakerEditPresenter.class)
public class MakerGraffitiEditActivity extends BaseEditActivity {

    public GraffitiView graffitiView2;
    /**
     * The checkerboard that marks the transparent canvas; set on the canvas by refreshEditToolBar.
     */
    public Drawable customBackgroundDrawable = new TransparentBackgroundDrawable();

    static {
        Logger2.forClass(MakerGraffitiEditActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MediaFilterState.currentEntry == null) {
            // Returning right after finish() keeps the toolbar setup below from running on an
            // activity that is closing.
            finish();
            return;
        }
        List<EditToolBarItem> editToolBarItems = new ArrayList<>();
        BackdropToolBarView view = new BackdropToolBarView(this, getSupportFragmentManager());
        view.setOnBackdropItemListener(new BgTransCallback(this));
        EditToolBarItem bgItem = new EditToolBarItem<>(view);
        editToolBarItems.add(bgItem);
        // Stores the sticker toolbar in the inherited field with a no-op callback.
        // onStickerDownloadChanged later forwards download events to it.
        this.stickerItem = createStickerItem(() -> {});
        EditToolBarItem stickerItem = new EditToolBarItem<>(this.stickerItem);
        editToolBarItems.add(stickerItem);
        EditToolBarItem graffitiToolBarItem = new EditToolBarItem<>(createGraffitiView());
        editToolBarItems.add(graffitiToolBarItem);
        EditToolBarItem adjustToolBarItem = getAdjustToolBarItem();
        editToolBarItems.add(adjustToolBarItem);
        updateToolBarItems(0, editToolBarItems);
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public final void initEditPage() {
        // Created here rather than in onCreate. onExitToolBar and updateEditContent use it without
        // a null check, while resetToolBar guards against it being null.
        graffitiView2 = new GraffitiView(this);
        rootView.addView(graffitiView2);
        RatioSize ratioInfo = RatioType.RATIO_INS_1_1.getRatioInfo();
        // The canvas starts square until applyDrawable resizes it to the shape of a bitmap
        // background.
        computeRootSize(ratioInfo);
    }

    @Override
    public final MainItemType getMainItemType() {
        return MainItemType.GRAFFITI;
    }

    @Override
    public final void reloadEditOptions() {

    }

    @Override
    public final void setEditToolBarVisible(boolean show) {

    }


    @Override
    public final void onEditToolBarShown(EditToolBarItem<?> toolBarItem) {
        if (toolBarItem.toolBarType == EditToolBarType.GRAFFITI) {
            // The inherited graffitiView is null-checked after ensureGraffitiView before touch is
            // enabled, and resetGraffitiMode runs either way.
            ensureGraffitiView();
            if (graffitiView != null) {
                graffitiView.setTouchEnable(true);
            }
            resetGraffitiMode();
        }
    }


    @Override
    public final void onExitToolBar(boolean apply) {
        // Sticker state is committed only when the edits are applied. The float-image flag is
        // cleared and the canvas redrawn in both cases.
        if (apply) {
            rootView.updateStickersUsingState();
        }
        isFloatImageMode = false;
        graffitiView2.invalidate();
    }

    @Override
    public final void applyDrawable(Drawable backgroundDrawable) {
        // Bitmap backgrounds keep their own aspect ratio, others fall back to 1:1
        if (backgroundDrawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
            // A 1080x1920 bitmap gives RatioSize(1080, 1920), so the root is sized from 1080 by
            // 1920. The drawable is set only after this sizing.
            RatioSize photoRatio = new RatioSize(bitmap.getWidth(), bitmap.getHeight());
            computeRootSize(photoRatio);
        } else {
            computeRootSize(RatioType.RATIO_INS_1_1.getRatioInfo());
        }
        rootView.setCustomBackgroundDrawable(backgroundDrawable);
    }


    @Override
    public final void refreshEditToolBar() {
        rootView.setCustomBackgroundDrawable(customBackgroundDrawable);
    }

    @Override
    public final void resetToolBar() {
        // Returns early when initEditPage has not yet created the canvas.
        if (graffitiView2 == null) {
            return;
        }
        int canvasWith = rootView.getMeasuredWidth();
        int canvasHeight = rootView.getMeasuredHeight();
    }

    @Override
    public final void updateEditContent() {
        graffitiView2.invalidate();
        Drawable backgroundDrawable = rootView.getBackgroundImageDrawable();
        // This background is replaced by a transparent one
        if (backgroundDrawable instanceof TransparentBackgroundDrawable) {
            rootView.setCustomBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        // The photo count is sent as a string, so 3 photos give pics_count "3".
        params.put("pics_count", String.valueOf(photoCount));
        analytics.sendEvent("tap_save_cut", params);
    }

    @Override
    public final Context getContext() {
        return MakerGraffitiEditActivity.this;
    }

    @Override
    public final void applyAdjustedBitmap(Bitmap bitmap, AdjustType adjustType) {

    }

    @Override
    public final void swapPhotos2(int fromIdx, int toIdx) {

    }

    @Override
    public final void onStickerDownloadChanged(StickerGroupEvent event) {
        // Null-checked because onCreate returns before creating the sticker item when no entry is
        // current.
        if (stickerItem != null) {
            stickerItem.onDownloadStateChanged(event);
        }
    }

    @Override
    public final void onBackgroundDataDownloaded(BackgroundGroupEvent event) {

    }

    @Override
    public final void collectExtraResources(ArrayList<ResourceInfo> resourceInfoList, boolean reportSaveWithProRes, Analytics.AnalyticsParams saveWithProResParams) {
        // Null or empty filter lists add nothing. Otherwise one ResourceInfo is added per pro
        // filter, so three filters with two pro ones add two entries but at most one event.
        if (filterItems != null && filterItems.size() > 0) {
            // The pro filter event is reported only once per save
            boolean notified = false;
            for (FilterEntry filterEntry : filterItems) {
                FilterItemInfo filterItemInfo = filterEntry.filterData.getFilterItemInfo();
                if (filterItemInfo.isPro()) {
                    resourceInfoList.add(new ResourceInfo("filters", filterItemInfo.getId(), filterItemInfo));
                    if (!notified && reportSaveWithProRes) {
                        notified = true;
                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("MainItemType", MainItemType.GRAFFITI.getItemTypeName());
                        // is_pro carries whether TrialChecker currently reports pro as active,
                        // sent alongside the item type.
                        params.put("is_pro", TrialChecker.getInstance(this).isProActive());
                        analytics.sendEvent("save_with_VIP_filter", params);
                        // Marks on the shared save parameters that a pro filter was used. This is
                        // skipped when reportSaveWithProRes is false, but the resources are still
                        // collected.
                        saveWithProResParams.add("filter");
                    }
                }
            }
        }
    }

    /**
     * Flips and rotations, like swapPhotos2 and applyAdjustedBitmap above, have empty bodies and
     * leave the canvas unchanged.
     */
    @Override
    public final void flipHorizontal() {

    }

    @Override
    public final void flipVertical() {
    }

    @Override
    public final void rotateLeft() {

    }

    @Override
    public final void rotateRight() {

    }
}
