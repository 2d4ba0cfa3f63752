/*
 * Runs the editor for cut-out photos: each image is an item inside one EditView placed in
 * rootView, over a checkerboard that marks transparency. onCreate builds the tool bars and closes
 * the screen when MediaFilterState has no current entry; initEditPage must already have created
 * editView, since most methods use it without a null check. Filter, adjust and crop results all
 * land in editView, and filterItems and editItems are kept in step at selectedIndex. Before a
 * save, updateEditContent swaps the checkerboard for plain transparency and sets
 * restoreBackground, which exitScene then reads to put the checkerboard back.
 */
package com.welvelix.photoeditor.main.ui.activity;

import mvp.Presenter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.backdrop.BackdropToolBarView;
import drawable.TransparentBackgroundDrawable;
import edit.EditItemView;
import edit.EditView;
import app.events.BackgroundGroupEvent;
import app.events.StickerGroupEvent;
import photo.filter.ui.BitmapCallback;
import photo.filter.ui.FilterEntry;
import app.listeners.ActionCallback;
import photo.mediafilter.MediaFilterState;
import mvp.RequiresPresenter;
import app.purchase.TrialChecker;
import ratio.RatioSize;
import app.textedit.Refreshable;
import analytics.Analytics;
import util.UriUtils;

import com.welvelix.photoeditor.components.graffiti.GraffitiToolBar;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.presenter.MakerEditPresenter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Edit screen for cut-out photos (MainItemType.CUT_OUT). Images live in an EditView inside
 * rootView, and the canvas defaults to a 1:1 ratio.
 */
@RequiresPresenter(MakerEditPresenter.class)
public class MakerCutEditActivity extends BaseEditActivity {

    /**
     * Tool bar index handed to updateToolBarItems when onCreate builds the list.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Created and added to rootView in initEditPage; selection, flips, rotations and bitmap
     * replacements all act on it.
     */
    public EditView editView;
    /**
     * True only when updateEditContent replaced the checkerboard with a transparent color;
     * exitScene restores backgroundDrawable only in that case.
     */
    public boolean restoreBackground;
    /**
     * The checkerboard that marks the transparent canvas; set on the canvas by refreshEditToolBar.
     */
    public Drawable backgroundDrawable = new TransparentBackgroundDrawable();

    /**
     * Waits until editView has a current item, so if no item exists yet the listener stays
     * registered and runs again on the next layout pass. For a selected item touched on its IMAGE
     * part, it restores the item and refits it to source size plus the view's padding around the
     * bitmap. Example: view 520 wide, bitmap 500 wide, srcWidth 800 gives offset 20 and a fit
     * width of 820. The listener removes itself after the first pass that finds a current item.
     */
    @NonNull
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener2 = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            if (editView.getCurrentEditItemView() != null) {
                EditItemView currentEditItemView = editView.selectedItemView;
                if (null != currentEditItemView && currentEditItemView.touchPart == EditItemView.TouchPart.IMAGE) {
                    currentEditItemView.restore();
                    int offsetX = currentEditItemView.getWidth() - currentEditItemView.currentBitmap.getWidth();
                    int offsetY = currentEditItemView.getHeight() - currentEditItemView.currentBitmap.getHeight();
                    currentEditItemView.fitToSize(new int[]{currentEditItemView.srcWidth + offsetX, currentEditItemView.srcHeight + offsetY});
                }
                editView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    @Override
    public final void refreshEditToolBar() {
        // Bitmaps are set first and the layout listener is registered before setupViews, so the
        // listener is in place for the layout that follows setup.
        editView.setBitmaps(getEditedBitmaps());
        editView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener2);
        editView.setupViews();
        rootView.setCustomBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public final void setEditToolBarVisible(boolean visibility) {
        // Toggles whether items in editView may enter edit mode.
        editView.setIfCanEnterEditMode(visibility);
    }

    public final AdjustCallback adjustListener = new AdjustCallback() {
        @Override
        public final void onBitmapChanged(Bitmap bitmap, int adjustValue) {
            // The callback's second argument is used as the item index in editView, and the
            // replacement is tagged FILTER even though it comes from the adjust panel.
            editView.replaceBitmap(adjustValue, bitmap, AdjustType.FILTER);
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onConfirm() {
            // On confirm the top container is shown again; on cancel it is hidden; onReset does
            // nothing.
            showTopContainer();
        }

        @Override
        public final void onCancel() {
            hideTopContainer();
        }
    };

    public final BitmapCallback filterListener = new BitmapCallback() {
        @Override
        public final void onBitmapReady(Bitmap bitmap, int position) {
            // Replaces the bitmap of the item at the filter panel's position, tagged FILTER.
            editView.replaceBitmap(position, bitmap, AdjustType.FILTER);
        }
    };

    /**
     * Only isOrigin reverts rootView. Float mode and selection are always cleared.
     */
    @Override
    public final void onExitToolBar(boolean isOrigin) {
        if (isOrigin) {
            rootView.updateStickersUsingState();
        }
        isFloatImageMode = false;
        editView.deselectAll();
        editView.invalidate();
    }

    /**
     * Downloaded background data needs no action on this screen.
     */
    @Override
    public final void onBackgroundDataDownloaded(BackgroundGroupEvent event) {
    }

    @Override
    public final void onStickerDownloadChanged(StickerGroupEvent resDownloadEvent) {
        // stickerItem exists only after onCreate has built the tool bars, so events that arrive
        // earlier are ignored.
        if (stickerItem != null) {
            stickerItem.onDownloadStateChanged(resDownloadEvent);
        }
    }

    @Override
    public final void updateEditContent() {
        // Clears selection and redraws before the save. If the background is the checkerboard it
        // is swapped for a transparent ColorDrawable and restoreBackground is set; any other
        // background stays untouched. The "tap_save_cut" event reports photoCount as a string.
        editView.deselectAll();
        editView.invalidate();
        if (rootView.getBackgroundImageDrawable() instanceof TransparentBackgroundDrawable) {
            restoreBackground = true;
            rootView.setCustomBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            restoreBackground = false;
        }
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> valueMap = new HashMap<>();
        valueMap.put("pics_count", String.valueOf(photoCount));
        analytics.sendEvent("tap_save_cut", valueMap);
    }

    @Override
    public final MainItemType getMainItemType() {
        return MainItemType.CUT_OUT;
    }

    @Override
    public final void swapPhotos2(int pos1, int pos2) {
        // Swaps the bitmaps at the two positions inside editView.
        editView.swapBitmaps(pos1, pos2);
    }

    @Override
    public final void initEditPage() {
        // editView must be added to rootView here, before any tool bar callback touches it.
        editView = new EditView(this);
        rootView.addView(editView);
        editView.setOnEditItemSelectedListener(new EditView.OnEditItemSelectedListener() {
            @Override
            public final void onItemSelected(int index) {
                onAdjustSelected(index);
            }

            @Override
            public final void onBitmapUpdated(Bitmap bitmap) {
                // selectedIndex of -1 means nothing is selected. Bounding by the shorter list
                // keeps both get calls in range: with 3 filter items, 2 edit items and
                // selectedIndex 2, the update is skipped.
                int count = Math.min(filterItems.size(), editItems.size());
                if (selectedIndex != -1 && selectedIndex < count) {
                    filterItems.get(selectedIndex).bitmap = bitmap;
                    editItems.get(selectedIndex).bitmap = bitmap;
                }
            }
        });
        // The canvas starts at a 1:1 ratio until applyDrawable sets a bitmap background.
        computeRootSize(RatioType.RATIO_INS_1_1.getRatioInfo());
    }

    @Override
    public final void exitScene() {
        super.exitScene();
        // Restores the checkerboard only when updateEditContent took it away.
        if (restoreBackground) {
            rootView.setCustomBackgroundDrawable(backgroundDrawable);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void flipHorizontal() {
        if (editView.getCurrentEditItemView() != null) {
            // A scale of -1 on x mirrors the current item; unlike the rotations, the flips do not
            // post an invalidate.
            editView.getCurrentEditItemView().scale(-1, 1);
        }
    }

    @Override
    public final void rotateLeft() {
        if (editView.getCurrentEditItemView() != null) {
            // Rotates the current item 90 degrees counter-clockwise and posts a redraw; a no-op
            // when nothing is current.
            editView.getCurrentEditItemView().rotate(-90);
            editView.getCurrentEditItemView().postInvalidate();
        }
    }

    @Override
    public final void rotateRight() {
        if (editView.getCurrentEditItemView() != null) {
            editView.getCurrentEditItemView().rotate(90);
            editView.getCurrentEditItemView().postInvalidate();
        }
    }

    @Override
    public final void reloadEditOptions() {
        editView.deselectAll();
    }

    @Override
    public final void flipVertical() {
        if (editView.getCurrentEditItemView() != null) {
            editView.getCurrentEditItemView().scale(1, -1);
        }
    }

    @Override
    public final void onEditToolBarShown(EditToolBarItem<?> toolBarItem) {
        EditToolBarType toolBarType = toolBarItem.toolBarType;
        // A frame bar needs the overlay view; a graffiti bar needs its view created, touch
        // enabled, its mode reset and the editing flag set. Every bar, including these two, is
        // then reported with its lower-cased type name.
        if (toolBarType == EditToolBarType.FRAME) {
            ensureOverlayView();
        } else if (toolBarType == EditToolBarType.GRAFFITI) {
            ensureGraffitiView();
            if (graffitiView != null) {
                graffitiView.setTouchEnable(true);
            }
            resetGraffitiMode();
            isGraffitiEditing = true;
        }
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> valueMap = new HashMap<>();
        valueMap.put("type", toolBarItem.toolBarType.name().toLowerCase());
        valueMap.put("activity", "edit");
        analytics.sendEvent("select_tool_bar_type", valueMap);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Request 69 with RESULT_OK and data carries an output Uri under
        // "com.welvelix.ucrop.OutputUri". Its file is decoded, stored in both lists at
        // selectedIndex and applied to the current item as a CROP. A 69 result that fails those
        // checks falls to the else branch and reaches super. Requests 1 and 3 reload stickers or
        // fonts by the returned "guid", which is null when data is null.
        if (requestCode == 69 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("com.welvelix.ucrop.OutputUri");
            int count = Math.min(filterItems.size(), editItems.size());
            if (selectedIndex != -1 && selectedIndex < count) {
                String filePath = UriUtils.getPath(this, uri);
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                filterItems.get(selectedIndex).bitmap = bitmap;
                editItems.get(selectedIndex).bitmap = bitmap;
                applyAdjustedBitmap(bitmap, AdjustType.CROP);
            }
        } else {
            String guid = null;
            if (data != null) {
                guid = data.getStringExtra("guid");
            }

            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                stickerItem.loadStickers(guid);
            } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
                textItem.loadFonts(guid);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a current filter entry the screen finishes and no tool bars are built, so
        // stickerItem, textItem and filterItem stay unset.
        if (MediaFilterState.currentEntry == null) {
            finish();
        } else {
            List<EditToolBarItem<?>> toolBarItemList = new ArrayList<>();

            // Sticker and text items are created ahead of the list because
            // onStickerDownloadChanged and onActivityResult use them through the fields.
            stickerItem = createStickerItem(backdropListener);
            textItem = createTextView(editCallback);

            BackdropToolBarView backdropView = new BackdropToolBarView(this, getSupportFragmentManager());
            backdropView.setOnBackdropItemListener(new BgTransCallback(this));
            // The list is handed to updateToolBarItems in this order: backdrop, filter, sticker,
            // text, adjust, frame, graffiti, then the base class's adjust tool bar item.
            toolBarItemList.add(new EditToolBarItem<>(backdropView));

            filterItem = createFilterItem(filterListener);
            toolBarItemList.add(new EditToolBarItem<>(filterItem));
            toolBarItemList.add(new EditToolBarItem<>(stickerItem));
            toolBarItemList.add(new EditToolBarItem<>(textItem));
            toolBarItemList.add(new EditToolBarItem<>(createAdjustView(AdjustAdapter.AdjustTheme.EDIT, adjustListener)));
            toolBarItemList.add(new EditToolBarItem<>(createFrameModelItem()));

            GraffitiToolBar graffitiToolBar = createGraffitiView();
            toolBarItemList.add(new EditToolBarItem<>(graffitiToolBar));
            toolBarItemList.add(getAdjustToolBarItem());
            updateToolBarItems(INITIAL_INDEX, toolBarItemList);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The Handler is created on the calling thread's looper, and every onResume posts a new
        // ListenerNotifier 1000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new ListenerNotifier(0), 1000L);
    }

    @Override
    public final void applyDrawable(Drawable drawable) {
        // A bitmap background sets the canvas ratio from its size, so 1080x1920 gives a 9:16
        // canvas; any other drawable resets the canvas to 1:1 before it becomes the background.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            RatioSize ratioSize = new RatioSize(bitmap.getWidth(), bitmap.getHeight());
            computeRootSize(ratioSize);
        } else {
            computeRootSize(RatioType.RATIO_INS_1_1.getRatioInfo());
        }
        rootView.setCustomBackgroundDrawable(drawable);
    }

    @Override
    public final void applyAdjustedBitmap(Bitmap bitmap, AdjustType adjustType) {
        // Applies the bitmap to the current item in editView, tagged with the given adjust type.
        editView.updateCurrentBitmap(bitmap, adjustType);
    }

    @Override
    public final void resetToolBar() {
        // Guarded because this may run before initEditPage has created editView. The selected item
        // is restored first, then all items are reordered to rootView's measured size, which is 0
        // by 0 before the first measure.
        if (editView != null) {
            int[] size = new int[]{rootView.getMeasuredWidth(), rootView.getMeasuredHeight()};
            EditItemView currentEditItemView = editView.selectedItemView;
            if (currentEditItemView != null){
                currentEditItemView.restore();
            }
            editView.updateItemOrder(size);
        }
    }

    @Override
    public final void collectExtraResources(ArrayList vipResourcesList, boolean isUseVip, Analytics.AnalyticsParams analyticsParams) {
        // Every filter entry whose item is pro adds a ResourceInfo, so the same filter used on two
        // photos is added twice. The analytics event and the "filter" param are added at most once
        // per call, and only when isUseVip is true. Example: 3 entries, 2 of them pro, isUseVip
        // true gives 2 list entries and 1 event.
        if (filterItems != null && filterItems.size() > 0) {
            boolean isFirstFilterDot = true;
            for (FilterEntry entry : filterItems) {
                FilterItemInfo info = entry.filterData.getFilterItemInfo();
                if (info.isPro()) {
                    vipResourcesList.add(new ResourceInfo("filters", info.getId(), info));

                    if (isFirstFilterDot && isUseVip) {
                        isFirstFilterDot = false;
                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, Object> valueMap = new HashMap<>();
                        valueMap.put("MainItemType", MainItemType.CUT_OUT.getItemTypeName());
                        valueMap.put("is_pro", TrialChecker.getInstance(this).isProActive());
                        analytics.sendEvent("save_with_VIP_filter", valueMap);
                        analyticsParams.add("filter");
                    }
                }
            }
        }
    }

    /**
     * Passed to createStickerItem in onCreate; on completion it clears the selection in editView.
     */
    public final ActionCallback backdropListener = new ActionCallback() {
        @Override
        public final void onComplete2() {
            editView.deselectAll();
        }
    };

    /**
     * Passed to createTextView in onCreate; each refresh clears the selection in editView.
     */
    public final Refreshable editCallback = new Refreshable() {
        @Override
        public final void refresh() {
            editView.deselectAll();
        }
    };

}
