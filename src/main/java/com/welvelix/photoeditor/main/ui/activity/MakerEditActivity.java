/*
 * Runs the photo editor in two modes that share the same photos. One is a single-photo board
 * (editView); the other is a multi-piece layout (layoutView). setEditViewsVisible switches between
 * them and records the choice in isInitialized, which the border listener, updateEditContent and
 * saveEditDraft read. onCreate builds the tool bar items and wires the listeners. Flips,
 * rotations, swaps and adjusted bitmaps are applied to both views so their photo indices stay
 * aligned. fitCanvasToRatio toggles the canvas between "Fit" and "Original". Crop screens are
 * started with request codes, and their results return through onActivityResult, which writes the
 * new bitmap into filterItems, editItems and the views.
 */
package com.welvelix.photoeditor.main.ui.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import mvp.Presenter;
import app.util.UriHelper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.welvelix.photoeditor.components.graffiti.GraffitiToolBar;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.components.ucrop.CropActivity;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.LayoutPiece;
import com.welvelix.photoeditor.draft.bean.draft.DraftBorderInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftFitInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.bean.draft.DraftLayoutInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftPhoto;
import com.welvelix.photoeditor.layout.LayoutView;
import com.welvelix.photoeditor.layout.irregular.IrregularLayout;
import com.welvelix.photoeditor.layout.straight.StraightLayoutLayout;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.presenter.MakerEditPresenter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layoutgroup.LayoutGroupView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;

import java.util.Optional;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import border.BorderChangeListener;
import border.BorderToolView;
import app.ads.CallbackAdapter;
import app.ads.MultiCallback;
import app.ads.TaggedListener;
import toolbar2.CropToolBar;
import toolbar2.FitToolBar;
import app.remoteconfig.RemoteConfigInstance;
import app.core.Logger2;
import edit.EditItemView;
import edit.EditView;
import app.events.BackgroundGroupEvent;
import app.events.FilterAppliedEvent;
import app.events.FilterProAdEvent;
import app.events.StickerGroupEvent;
import maker.MakerLayoutFragment;
import app.util2.FileProviderUtils;
import photo.filter.ui.FilterEntry;
import app.helper.DataHelper;
import app.layout.preview.LayoutModelItem;
import app.click.ValueMapper;
import app.model2.LayoutGroup;
import app.model2.MultiCountGroup;
import mvp.RequiresPresenter;
import app.purchase.TrialChecker;
import ratio.RatioSize;
import toolbar.RecommendToolBar;
import photo.mediafilter.MediaFilterState;
import app.editor.EraserStickerView;
import app.editor.DispatchConsumer;
import app.floatimage.FloatImageView;
import app.floatimage.LayoutFactory;
import app.ads2.ActionRunnable;
import app.ads2.ActionTask;
import analytics.Analytics;
import tracking.EventTracker;
import app.util.PathHelper;
import util.UriUtils;

import app.events.ProFlagRefreshEvent;

@RequiresPresenter(MakerEditPresenter.class)
public class MakerEditActivity extends BaseEditActivity {

    public static final Logger2 LOG6 = Logger2.forClass(MakerEditActivity.class);

    /**
     * The photo board of the single-photo screen; built in initEditPage.
     */
    public EditView editView;
    /**
     * Created in onCreate and added as one of the main tool bar items.
     */
    public MakerLayoutFragment extraToolBar;
    /**
     * The canvas ratio kept for "Fit"; null after "Original".
     */
    public RatioSize canvasSizeSource;
    /**
     * Set when the edit has been reset to the plain photo, which also drops the slant layout.
     */
    public boolean isEditReset;
    /**
     * Cleared together with setting isEditReset in onEditReady.
     */
    public boolean isSlantApplied;
    /**
     * Ratio changes are ignored while set; deleting the float image clears it.
     */
    public boolean isEditLocked;

    /**
     * Handed to createBackgroundItem in onCreate. This is a separate instance from layoutListener,
     * even though both are the same class.
     */
    public final MakerEditCallbacks backgroundListener = new MakerEditCallbacks(this);
    /**
     * Handed to createFilterItem in onCreate.
     */
    public final CallbackAdapter filterListener = new CallbackAdapter(this, 19);
    /**
     * Handed to createRatioView in onCreate.
     */
    public final TaggedListener ratioListener = new TaggedListener(this, 20);
    /**
     * Handed to createStickerItem in onCreate.
     */
    public final MultiCallback stickerListener = new MultiCallback(this, 17);
    /**
     * Handed to createTextView in onCreate.
     */
    public final androidx.core.view.inputmethod.SharedCallback textListener = new androidx.core.view.inputmethod.SharedCallback(this, 21);

    /**
     * Turns border seek bar progress into layoutView settings. onCreate wires it in through a
     * ProgressSeekBarListener on borderModelItem.
     */
    public final BorderChangeListener borderListener = new BorderChangeListener() {
        @Override
        public void onOuterChanged(int progress) {
            // Outer progress is scaled by 0.6 into piece padding, so progress 50 gives a padding
            // of 30.
            layoutView.setPiecePadding(progress * 0.6f);
        }

        @Override
        public void onInnerChanged(int progress, boolean fromUser) {
            // Inner changes apply only when the user moved the bar and the layout view is showing.
            // Progress is halved and truncated into an equal margin on all four sides, so 25 gives
            // 12.
            if (fromUser) {
                if (isInitialized) {
                    int margin = (int) (progress * 0.5f);
                    // The cast requires layoutView's params to be FrameLayout.LayoutParams. Any
                    // other params type throws ClassCastException.
                    ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) layoutView.getLayoutParams();
                    layoutParams.setMargins(margin, margin, margin, margin);
                    layoutView.setLayoutParams(layoutParams);
                }
            }
        }

        @Override
        public void onRoundChanged(int progress) {
            // Round progress is passed through unscaled as the piece corner radius.
            layoutView.setPieceRadian(progress);
        }
    };

    /**
     * Shared by the layout selection listener and the border seek bar listener built in onCreate.
     */
    public final MakerEditCallbacks layoutListener = new MakerEditCallbacks(this);

    /**
     * Reloads the edited bitmaps into both views and returns to single-photo mode. It then refits
     * the canvas with hasRestore set, which shows no "original mode" toast, and clears both the
     * layout and the ratio selections.
     */
    @Override
    public void refreshEditToolBar() {
        // Stops the parent from stealing touch events from the edit area from now on.
        rootView.getParent().requestDisallowInterceptTouchEvent(true);
        resetLayoutPieces();

        // The background item may not exist yet, so it only gets the new bitmap list when present.
        if (backgroundItem != null) {
            backgroundItem.setBitmapListData(getEditedBitmaps());
        }
        editView.setupViews();
        setEditViewsVisible(false);
        fitCanvasToRatio(true);
        layoutModelItem.setSelectedIndex(-1);

        if (ratioToolBar != null) {
            ratioToolBar.setSelectRatio(null);
        }
        rootView.setLayoutTransition(BaseEditActivity.createLayoutTransition());
        // setEditViewsVisible(false) has just cleared isInitialized, so onEditReady is posted
        // unless a call in between set the flag again. Posting runs it after the current message,
        // once the views have taken these changes.
        if (!isInitialized) {
            new Handler().post(this::onEditReady);
        }
    }

    @Override
    public void onBackgroundDataDownloaded(BackgroundGroupEvent event) {
        if (backgroundItem != null) {
            backgroundItem.onDownloadStateChanged(event);
        }
    }

    @Override
    public void onStickerDownloadChanged(StickerGroupEvent event) {
        if (stickerItem != null) {
            stickerItem.onDownloadStateChanged(event);
        }
    }

    @Override
    public void updateEditContent() {
        if (isInitialized) {
            layoutView.clearHandlingPiece();
            layoutView.invalidate();
        } else {
            editView.deselectAll();
            editView.invalidate();
        }
        // The double-brace map is an anonymous HashMap subclass, so it holds a reference to this
        // activity.
        Analytics.getInstance().sendEvent("tap_save_edit", new HashMap<String, Object>() {
            {
                put("pics_count", String.valueOf(photoCount));
            }
        });
    }

    /**
     * Loads the same edited bitmaps into both views so a piece index and a board index refer to
     * the same photo. It then puts padding and corner radius back to 8 and 16, the same defaults
     * that the BORDER tool applies when shown.
     */
    public final void resetLayoutPieces() {
        editView.setBitmaps(getEditedBitmaps());
        layoutView.addPieces(getEditedBitmaps());
        layoutView.setPiecePadding(8.0f);
        layoutView.setPieceRadian(16.0f);
        layoutView.refreshLayout();
    }

    /**
     * Either "Original" or "Fit". fitCanvasToRatio sets it, and saveEditDraft stores it in the
     * draft.
     */
    public String zoomMode = "Original";

    /**
     * The layout shown in layoutView in layout mode.
     */
    public LayoutLayout layoutLayout;

    /**
     * Does nothing until handlePhotoSelected has created the float image view.
     */
    public final void applyFloatImageBitmap(Bitmap bitmap, AdjustType adjustType) {
        if (floatImageView != null) {
            floatImageView.updateSelectedBitmap(bitmap, adjustType);
        }
    }

    /**
     * Toggles the canvas. If the canvas size differs from the current bitmap size, it switches to
     * "Original": the canvas takes the bitmap size, the current item is stretched over the root
     * area, and canvasSizeSource becomes null. Otherwise it switches to "Fit" using
     * canvasSizeSource. Example: for a 1200x800 bitmap, the first call sets the canvas to
     * 1200x800. The next call finds the sizes equal, refills the null canvasSizeSource with 1:1,
     * and fits to 1:1.
     */
    public final void fitCanvasToRatio(boolean hasRestore) {
        // Both sizes default to 1:1 when unset. Because canvasSizeSource is filled before the
        // comparison, the "Fit" branch never reads a null source.
        if (canvasSizeSource == null) {
            canvasSizeSource = RatioType.RATIO_INS_1_1.getRatioInfo();
        }

        if (canvasSize == null) {
            canvasSize = RatioType.RATIO_INS_1_1.getRatioInfo();
        }

        // Holds the width and height that the stickers are refit into after either branch.
        int[] newSize;
        EditItemView editItemView = editView.currentEditItemView;
        if (editItemView != null) {
            // restore is called on the current item before either branch repositions it.
            editItemView.restore();
        }
        if (canvasSize.width != editView.getBitmapWidth()
                || canvasSize.height != editView.getBitmapHeight()) {
            RatioSize originalSize = new RatioSize(editView.getBitmapWidth(), editView.getBitmapHeight());
            newSize = computeRootSize(originalSize);
            canvasSize = originalSize;
            toolBarAdapter.updateItemState(EditToolBarType.FIT, false);
            zoomMode = "Original";
            // Clearing the source means the next "Fit" falls back to 1:1 instead of the last
            // chosen ratio.
            canvasSizeSource = null;
            if (ratioToolBar != null) {
                ratioToolBar.setSelectRatio(null);
            }
            EditItemView currentItemView = editView.currentEditItemView;
            if (currentItemView != null) {
                EditItemView.LOG.debug("==> moveToLeftTop");
                // The border points are read as x,y pairs: index 0 and 1 give the left-top corner,
                // index 2 the right edge, and index 7 the bottom edge.
                float[] borderPoints = currentItemView.borderPoints;
                float left = borderPoints[0];
                float top = borderPoints[1];
                float right = borderPoints[2];
                float bottom = borderPoints[7];

                float width = right - left;
                float height = bottom - top;

                float rootWidth = newSize[0];
                float rootHeight = newSize[1];

                float toLeft = -left;
                float toTop = -top;

                // The item is moved so its corner sits at the origin, then scaled to the root
                // size. Example: borders 40,60 to 440,360 (400x300) with an 800x600 root give
                // translate(-40,-60) and scale(2,2).
                currentItemView.translate(toLeft, toTop);

                float scaleX = rootWidth / width;
                float scaleY = rootHeight / height;

                currentItemView.scale(scaleX, scaleY);
                currentItemView.invalidate();
            }
            // Only onEditReady passes false, so the toast appears there and not after
            // refreshEditToolBar.
            if (!hasRestore) {
                Toast.makeText(MakerEditActivity.this, getString(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.string.text_edit_original_mode), Toast.LENGTH_SHORT).show();
            }
        } else {
            newSize = computeRootSize(canvasSizeSource);
            canvasSize = canvasSizeSource;
            // In "Fit" the board re-lays out its items inside the new root size, and the ratio bar
            // marks 1:1 as selected.
            editView.updateItemOrder(newSize);
            toolBarAdapter.updateItemState(EditToolBarType.FIT, true);
            zoomMode = "Fit";
            if (ratioToolBar != null) {
                ratioToolBar.setSelectRatio(RatioType.RATIO_INS_1_1);
            }
        }
        // Text and bitmap stickers are clamped into the new width and height in both branches, so
        // none is left outside a shrunken canvas.
        List<TextSticker> textStickers = rootView.getTextStickers();
        for (TextSticker textSticker : textStickers) {
            textSticker.fitInBounds(newSize[0], newSize[1]);
        }
        List<EraserStickerView> bitmapStickers = rootView.getBitmapStickers();
        for (EraserStickerView bitmapSticker : bitmapStickers) {
            bitmapSticker.fitInBounds(newSize[0], newSize[1]);
        }
        // Tells listeners to recheck pro markers after the canvas change.
        EventBus.getDefault().post(new ProFlagRefreshEvent());
    }

    @Override
    public MainItemType getMainItemType() {
        return MainItemType.EDIT;
    }

    /**
     * true shows the layout view and hides the board; false does the reverse. INVISIBLE, unlike
     * GONE, keeps the hidden view in layout.
     */
    public final void setEditViewsVisible(boolean visible) {
        // isInitialized doubles as the "layout mode" flag that other methods test.
        isInitialized = visible;
        layoutView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        editView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Swaps in both views so each index still names the same photo on both sides. The layout
     * view's onPiecesSwapped calls it.
     */
    @Override
    public void swapPhotos2(int from, int to) {
        editView.swapBitmaps(from, to);
        layoutView.exchangePieces(from, to);
    }

    /**
     * Builds the single-photo board and then the layout view. Both are added to rootView, with the
     * layout view added second.
     */
    @Override
    public void initEditPage() {
        editView = new EditView(this);
        editView.setOnEditItemSelectedListener(new EditView.OnEditItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                MakerEditActivity.this.onAdjustSelected(index);
            }

            @Override
            public void onBitmapUpdated(Bitmap bitmap) {
                // Only a selected index that is valid in both lists gets the new bitmap. Example:
                // with lists of size 3 and 2, the bound is 2, so index 2 is ignored and so is -1.
                int min = Math.min(filterItems.size(), editItems.size());
                if (selectedIndex != -1
                        && selectedIndex < min) {
                    FilterEntry filterEntry = filterItems.get(selectedIndex);
                    filterEntry.bitmap = bitmap;
                    filterEntry = editItems.get(selectedIndex);
                    filterEntry.bitmap = bitmap;
                }

            }

        });
        editView.setBorderWrapPhoto(false);
        rootView.addView(editView);

        layoutView = new LayoutView(this, null);
        layoutView.setBackgroundColor(Color.TRANSPARENT);

        // The class of the first available layout picks the theme type; slant is the fallback.
        // With no layouts, layoutLayout is left unset and the view gets no layout.
        List<LayoutLayout> layouts = LayoutFactory.getLayoutsForCount(photoCount);

        LayoutThemeType themeType = LayoutThemeType.SLANT_LAYOUT;
        if (layouts.size() > 0) {
            LayoutLayout layoutLayout1 = layouts.get(0);
            if (layoutLayout1 instanceof IrregularLayout) {
                themeType = LayoutThemeType.IRREGULAR_LAYOUT;
            } else if (layoutLayout1 instanceof StraightLayoutLayout) {
                themeType = LayoutThemeType.STRAIGHT_LAYOUT;
            }
            // The layout is recreated from the chosen theme type, the photo count and the first
            // layout's theme, then shown in the view.
            layoutLayout = LayoutFactory.createLayout(themeType, photoCount, layoutLayout1.getLayoutInfo().theme);
            layoutView.setLayoutLayout(layoutLayout);
        }
        layoutView.setOnLayoutViewListener(new LayoutView.OnLayoutViewListener() {

            @Override
            public void onLongPressed() {
                LOG6.debug("==> onLongPress");
            }

            @Override
            public void onSingleTap() {
                LOG6.debug("==> onActionUp");
            }

            @Override
            public void onMoveEnded() {
                // When a piece move ends, the guide for the restore adjust type may be shown.
                showAdjustGuideIfNeeded(AdjustType.RESTORE);
            }

            @Override
            public void onHandlingCleared() {
                LOG6.debug("onClearHandling enter");
                // While the adjust panel's filter is showing, clearing the selection calls
                // onCropAll on its listener and then canExitEdit.
                if (adjustToolBar != null && adjustToolBar.filterShowing) {
                    AdjustModelItem.AdjustItemListener listener = adjustToolBar.adjustListener;
                    if (listener != null) {
                        listener.onCropAll();
                    }
                    MakerEditActivity.this.canExitEdit();
                }
                // Shows the float items again that onPieceSelected hid.
                if (floatImageView != null) {
                    floatImageView.showAllItems();
                }
            }

            @Override
            public void onLayoutReady() {
                LOG6.error("onPieceChanged ==>", null);
            }

            @Override
            public void onPieceSelected(int selectedIndex, boolean needAnimation) {
                LOG6.debug("onPieceSelected: " + selectedIndex);
                // Float items are hidden while a layout piece is selected and shown again when the
                // selection is cleared.
                if (floatImageView != null) {
                    floatImageView.hideAllItems();
                }
                onAdjustSelectedWithFlag(selectedIndex, needAnimation);
            }

            @Override
            public boolean isTouchLocked() {
                return adjustToolBar != null && adjustToolBar.filterShowing;
            }

            @Override
            public void onPiecesSwapped(int from, int to) {
                swapPhotos2(from, to);
            }

            @Override
            public void onPieceFocused(int selectedIndex) {
                LOG6.debug("onDragPiece: " + selectedIndex);
                // -1 is skipped, so dragging off every piece keeps the last selected index.
                if (selectedIndex != -1) {
                    MakerEditActivity.this.selectedIndex = selectedIndex;
                }
            }

        });
        rootView.addView(layoutView);
    }

    /**
     * Writes the board's current bitmap to a temp file off the main thread, then opens
     * CropActivity in free-style crop mode with request code 4098. Returns early if there is no
     * board or no current bitmap.
     */
    public void onPreviewReady() {
        if (editView == null) {
            return;
        }
        final Bitmap bitmap = editView.getCurrentBitmap();
        if (bitmap == null) {
            return;
        }
        new AsyncTask<Void, Void, Object>() {

            @Override
            protected void onPreExecute() {
                // onPageLoaded runs before the background work and onPageReset after it, so they
                // bracket the file write.
                MakerEditActivity.this.onPageLoaded();
            }

            @Override
            protected Object doInBackground(Void... params) {
                LOG6.debug("==> bitmap has alpha: " + bitmap.hasAlpha());
                // Bitmaps with alpha are saved as PNG so transparency survives; all others are
                // saved as JPEG. Both use quality 100.
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                if (bitmap.hasAlpha()) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                }
                // The file name is the current time in milliseconds plus the lowercased format
                // name, for example "….png" or "….jpeg".
                String fileName = System.currentTimeMillis() + "." + compressFormat.name().toLowerCase();
                File file = new File(PathHelper.getTempDir(), fileName);
                // Creates the temp directory in case it does not exist yet.
                file.getParentFile().mkdirs();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(compressFormat, 100, out);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return file;
            }

            @Override
            protected void onPostExecute(Object object) {
                File file = (File) object;
                MakerEditActivity.this.onPageReset();
                String type = FileUtils.getFileExtension(file);

                Bundle bundle = new Bundle();
                bundle.putBoolean("com.welvelix.ucrop.FreeStyleCrop", true);

                LOG6.debug("==> file extension is: " + type);

                File targetFile;
                // The extension written above is read back, so the crop output keeps the same
                // format and the crop screen is told that format's name.
                if (type.equals("png")) {
                    targetFile = new File(PathHelper.getTempDir(), "crop_" + System.currentTimeMillis() + ".png");
                    bundle.putString("com.welvelix.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
                } else {
                    targetFile = new File(PathHelper.getTempDir(), "crop_" + System.currentTimeMillis() + ".jpeg");
                    bundle.putString("com.welvelix.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                }

                Uri targetUri = Uri.fromFile(targetFile);
                // The input goes through UriHelper.getFileUri, while the output is a plain file
                // Uri in the temp directory.
                Uri imageUri = UriHelper.getFileUri(MakerEditActivity.this, file);

                Intent intent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("com.welvelix.ucrop.InputUri", imageUri);
                bundle1.putParcelable("com.welvelix.ucrop.OutputUri", targetUri);
                bundle1.putInt("com.welvelix.ucrop.selected_index", 0);
                bundle1.putAll(bundle);
                bundle1.putFloat("com.welvelix.ucrop.AspectRatioX", 0);
                bundle1.putFloat("com.welvelix.ucrop.AspectRatioY", 0);
                intent.setClass(MakerEditActivity.this, CropActivity.class);
                intent.putExtras(bundle1);
                // The cropped file comes back in onActivityResult under the same request code.
                startActivityForResult(intent, 4098);

            }

        }.execute();
    }

    /**
     * Prepares the view that the shown tool needs and then logs which tool was opened.
     */
    @Override
    public void onEditToolBarShown(EditToolBarItem<?> toolBarItem) {
        switch (toolBarItem.toolBarType) {
            case FRAME:
                ensureOverlayView();
                break;
            case BORDER:
                // Opening the border tool puts margins back to 0, padding to 8 and radius to 16,
                // and resets the seek bars to match. Irregular layouts hide the inner and round
                // controls.
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutView.getLayoutParams();
                layoutParams2.setMargins(0, 0, 0, 0);
                layoutView.setLayoutParams(layoutParams2);
                layoutView.setPiecePadding(8.0f);
                layoutView.setPieceRadian(16.0f);

                borderModelItem.resetProgress();
                if (layoutLayout instanceof IrregularLayout) {
                    borderModelItem.setInnerContainerVisible(false);
                    borderModelItem.setRoundContainerVisible(false);
                } else {
                    borderModelItem.setInnerContainerVisible(true);
                    borderModelItem.setRoundContainerVisible(true);
                }
                break;
            case GRAFFITI:
                ensureGraffitiView();
                // Graffiti drawing is enabled only if ensureGraffitiView produced a view. The mode
                // is reset and the editing flag is set either way.
                if (graffitiView != null) {
                    graffitiView.setTouchEnable(true);
                }
                resetGraffitiMode();
                isGraffitiEditing = true;
                break;
            case FILTER:
                // Pieces cannot be selected while the filter tool is open. onExitToolBar turns
                // selection back on.
                layoutView.setCanBeSelected(false);
                break;

            default:
                break;
        }
        Analytics.getInstance().sendEvent("select_tool_bar_type", new HashMap<String, Object>() {
            {
                put("type", toolBarItem.toolBarType.name().toLowerCase());
                put("activity", "edit");
            }
        });
    }

    /**
     * Creates the float image view the first time a photo is picked, sized to rootView's current
     * width and height and wired to the listener below. Each picked photo, including the first, is
     * then added to it.
     */
    @Override
    public void handlePhotoSelected(Photo photo) {
        if (!isFloatImageInitialized) {
            isFloatImageInitialized = true;
            floatImageView = new FloatImageView(this);
            floatImageView.setupContainer(rootView.getWidth(), rootView.getHeight(), BaseEditActivity.createLayoutTransition());
            floatImageView.setOnFloatImageItemSelectedListener(new FloatImageView.FloatImageSelectListener() {
                @Override
                public void onItemSelected(int selectedIndex) {
                    if (floatImageView == null) {
                        return;
                    }
                    if (selectedIndex != -1) {
                        floatImageView.setSelectIndex(selectedIndex);
                    }
                }


                @Override
                public void onFilterApplied(int selectedIndex, boolean isCrop) {
                    // A filter or crop request on a float item clears the board selection and
                    // selects that item's index through selectPhoto.
                    MakerEditActivity.this.editView.deselectAll();
                    MakerEditActivity.this.selectPhoto(selectedIndex, true, false, isCrop);
                }

                @Override
                public void onItemDeleted() {
                    // exitFloatImageSelection always runs. The toolbar is left only when nothing locked
                    // remains: pro or download trial is active, no locked resources exist, or
                    // every one has been unlocked.
                    boolean isProTips = DataHelper.isDownloadTrialMode() || TrialChecker.getInstance(MakerEditActivity.this).isProActive();
                    if (!isProTips) {
                        // The list of used pro resources is filtered down to those not yet
                        // unlocked through EventTracker.
                        ArrayList<ResourceInfo> resources = MakerEditActivity.this.getUsedProResources(false);
                        if (resources.size() > 0) {
                            Iterator<ResourceInfo> iterator = resources.iterator();
                            while (iterator.hasNext()) {
                                ResourceInfo resourceInfo = iterator.next();
                                if (EventTracker.getInstance().isUnlocked(MakerEditActivity.this, resourceInfo.getResourceType(), resourceInfo.getGuid())) {
                                    iterator.remove();
                                }
                            }
                            if (resources.size() > 0) {
                                MakerEditActivity.this.exitFloatImageSelection();
                            } else {
                                MakerEditActivity.this.exitFloatImageSelection();
                                MakerEditActivity.this.exitEditToolBar();
                                EventBus.getDefault().post(new ProFlagRefreshEvent());
                            }
                        } else {
                            MakerEditActivity.this.exitFloatImageSelection();
                            MakerEditActivity.this.exitEditToolBar();
                            EventBus.getDefault().post(new ProFlagRefreshEvent());
                        }
                    } else {
                        MakerEditActivity.this.exitFloatImageSelection();
                        MakerEditActivity.this.exitEditToolBar();
                        EventBus.getDefault().post(new ProFlagRefreshEvent());
                    }
                    // Runs after every branch, so deleting a float item always lets ratio changes
                    // through again.
                    isEditLocked = false;
                }

                @Override
                public void onItemAdded(int position) {
                    // A newly added float item is selected the same way, with crop set to false.
                    MakerEditActivity.this.editView.deselectAll();
                    MakerEditActivity.this.selectPhoto(position, true, false, false);
                }

                @Override
                public void onBitmapChanged(Bitmap bitmap) {
                    if (floatImageView == null) {
                        return;
                    }
                    floatImageView.setFloatImageItemBitmap(bitmap);
                }

                @Override
                public void onSelectionCleared() {
                    MakerEditActivity.this.exitFloatImageSelection();
                    // The tool bar is closed only when the float adjust item is on the stack, so
                    // other open tools stay.
                    if (MakerEditActivity.this.toolBarStack.contains(MakerEditActivity.this.floatAdjustItem)) {
                        MakerEditActivity.this.exitEditToolBar();
                    }
                }
            });
            rootView.addView(floatImageView);
        }
        if (floatImageView != null) {
            floatImageView.addPhoto(photo);
        }
    }

    /**
     * Puts the adjusted bitmap into both the board's current item and the layout's selected piece,
     * so either mode shows the edit.
     */
    @Override
    public void applyAdjustedBitmap(Bitmap bitmap, AdjustType adjustType) {
        editView.updateCurrentBitmap(bitmap, adjustType);
        layoutView.replaceHandlingBitmap(bitmap);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void flipHorizontal() {
        if (editView.getCurrentEditItemView() != null) {
            editView.getCurrentEditItemView().scale(-1, 1);
        }
        layoutView.flipPiece(-1, 1);
    }

    @Override
    public void rotateLeft() {
        if (editView.getCurrentEditItemView() != null) {
            editView.getCurrentEditItemView().rotate(-90);
            editView.getCurrentEditItemView().postInvalidate();
        }
        layoutView.rotatePiece(-90);
    }

    @Override
    public void rotateRight() {
        if (editView.getCurrentEditItemView() != null) {
            editView.getCurrentEditItemView().rotate(90);
            editView.getCurrentEditItemView().postInvalidate();
        }
        layoutView.rotatePiece(90);
    }

    @Override
    public void reloadEditOptions() {
        // Only the board selection is cleared here; the layout view is left as it is.
        editView.deselectAll();
    }

    @Override
    public void setEditToolBarVisible(boolean visible) {
        editView.setIfCanEnterEditMode(visible);
        layoutView.setIfCanEnterEditMode(visible);
        if (floatImageView != null) {
            floatImageView.setIfCanEnterEditMode(visible);
        }
        if (visible) {
            if (floatImageView != null) {
                floatImageView.showAllItems();
            }
        }
    }

    @Override
    public void onExitToolBar(boolean exitImmediately) {
        if (exitImmediately) {
            rootView.updateStickersUsingState();
        }
        editView.deselectAll();
        editView.invalidate();
        layoutView.setCanBeSelected(true);
        layoutView.clearHandlingPiece();
        layoutView.invalidate();
    }

    @Override
    public void flipVertical() {
        if (editView.getCurrentEditItemView() != null) {
            editView.getCurrentEditItemView().scale(1, -1);
        }
        layoutView.flipPiece(1, -1);
    }

    @Override
    public void setEditBitmap(Bitmap bitmap) {
        // backgroundItem must already exist here; unlike other uses, there is no null check.
        backgroundItem.bitmapAdapter.addBitmap(bitmap, true);
    }

    @Override
    public void resetToolBar() {
        if (editView != null) {
            int[] newSize = new int[]{rootView.getMeasuredWidth(), rootView.getMeasuredHeight()};

            EditItemView editItemView = editView.currentEditItemView;
            if (editItemView != null) {
                editItemView.restore();
            }
            editView.updateItemOrder(newSize);
        }
        layoutView.toggleFitCenter();
    }

    @Override
    public void onPageResume() {
        if (draftManager == null) {
            return;
        }
        new Handler().postDelayed(() -> saveEditDraft("draft_save_normal"), 300);
    }

    /**
     * Saves the edit as a draft: whether the layout view shows and the zoom mode; in layout mode
     * the layout and each piece's matrix, otherwise the current photo's matrix; then the border
     * values and the parts every editor saves.
     */
    public final void saveEditDraft(String draftSaveType) {
        // The photo list is collected before the manager check, so MakerDraftSaver.save runs even
        // when there is no draft manager.
        ArrayList<DraftPhoto> draftPhotos = MakerDraftSaver.collectPhotos(this);
        if (draftManager != null) {
            DraftItemBean draft = draftManager.draft;
            DraftFitInfo fitInfo = new DraftFitInfo();
            fitInfo.setLayoutMode(isInitialized);
            fitInfo.setCurrentMode(zoomMode);
            draft.setFitInfo(fitInfo);
            // In layout mode each piece's 3x3 matrix (nine floats) goes to the photo at the same
            // index. The loop stops at the shorter of the two lists.
            if (isInitialized) {
                List<LayoutPiece> pieces = layoutView.getLayoutPieces();
                for (int j = 0; j < draftPhotos.size() && j < pieces.size(); j++) {
                    float[] values = new float[9];
                    pieces.get(j).matrix.getValues(values);
                    draftPhotos.get(j).setValues(values);
                }
                if (layoutLayout != null) {
                    DraftLayoutInfo layoutInfo = new DraftLayoutInfo();
                    layoutInfo.setThemeType(layoutLayout.getLayoutInfo().themeType);
                    layoutInfo.setCount(layoutLayout.getLayoutInfo().count);
                    layoutInfo.setTheme(layoutLayout.getLayoutInfo().theme);
                    draft.setLayoutInfo(layoutInfo);
                }
            } else if (draftPhotos.size() > 0) {
                EditItemView currentEditItemView = editView.getCurrentEditItemView();
                if (currentEditItemView != null) {
                    float[] values = new float[9];
                    currentEditItemView.getSrcMatrix().getValues(values);
                    draftPhotos.get(0).setValues(values);
                }
            }
            // Border values come from borderSettings, not from the seek bars.
            DraftBorderInfo borderInfo = new DraftBorderInfo();
            borderInfo.setOuterValue(borderSettings.outerBorder);
            borderInfo.setInnerData(borderSettings.innerBorder);
            borderInfo.setRoundData(borderSettings.cornerRadius);
            draft.setBorderData(borderInfo);
        }
        MakerDraftSaver.save(this, draftPhotos, draftSaveType);
    }

    @Override
    public void onEditReady2() {
        if (loadFromDraft && draftItem != null) {
            new Handler().post(new ActionRunnable(this, 17));
            new Handler().postDelayed(this::restoreDraftData, 1000L);
        }
    }

    /**
     * Puts the screen into its starting state: border controls reset, single-photo mode, no layout
     * selected, and the canvas refit (with the "original mode" toast when that branch is taken).
     */
    public void onEditReady() {
        if (borderModelItem != null) {
            borderModelItem.updateContainers(true, true);
            borderModelItem.resetProgress();
        }
        setEditViewsVisible(false);
        layoutModelItem.setSelectedIndex(-1);
        fitCanvasToRatio(false);
        isEditReset = true;
        isSlantApplied = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 69 is a crop of the selected photo. It is ignored unless the selected index is
        // valid in both filterItems and editItems.
        if (requestCode == 69 && resultCode == Activity.RESULT_OK && data != null) {
            int min = Math.min(filterItems.size(), editItems.size());
            if (selectedIndex != -1
                    && selectedIndex < min) {
                Uri resultUri = data.getParcelableExtra("com.welvelix.ucrop.OutputUri");
                String path = UriUtils.getPath(MakerEditActivity.this, resultUri);
                LOG6.debug("path = " + path);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                filterItems.get(selectedIndex).bitmap = bitmap;
                editItems.get(selectedIndex).bitmap = bitmap;
                applyAdjustedBitmap(bitmap, AdjustType.CROP);
                editView.updateItemOrder(new int[]{rootView.getMeasuredWidth(), rootView.getMeasuredHeight()});
            }
        } else if (requestCode == 4098 && resultCode == Activity.RESULT_OK && data != null) {
            // Code 4098 is the crop started by onPreviewReady. An invalid index falls back to 0,
            // which requires both lists to hold at least one item. Example: index 5 with lists of
            // size 3 becomes 0.
            int min = Math.min(filterItems.size(), editItems.size());
            if (selectedIndex == -1
                    || selectedIndex >= min) {
                selectedIndex = 0;
            }
            Uri resultUri = data.getParcelableExtra("com.welvelix.ucrop.OutputUri");
            String path = UriUtils.getPath(MakerEditActivity.this, resultUri);
            LOG6.debug("path = " + path);
            // The cropped file is decoded and stored in both lists and both views. The board then
            // re-lays out its item to rootView's measured size.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            filterItems.get(selectedIndex).bitmap = bitmap;
            editItems.get(selectedIndex).bitmap = bitmap;
            applyAdjustedBitmap(bitmap, AdjustType.CROP);
            editView.updateItemOrder(new int[]{rootView.getMeasuredWidth(), rootView.getMeasuredHeight()});
        } else {
            // For the remaining codes the "guid" extra, if any, names what to load.
            String filePath = null;
            if (data != null) {
                filePath = data.getStringExtra("guid");
            }
            // Codes 2, 1 and 3 reload backgrounds, stickers and fonts, and only on RESULT_OK.
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                backgroundItem.loadBackgroundGroups(filePath);
            } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                stickerItem.loadStickers(filePath);
            } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
                textItem.loadFonts(filePath);
            } else if (requestCode == 18) {
                // Code 18 runs whatever the result code. Any data goes through ValueMapper and
                // DispatchConsumer, and its "request_photo" is handed to the float image view.
                Optional.ofNullable(data).map(new ValueMapper(1)).ifPresent(new DispatchConsumer(this, 1));
                if (data != null) {
                    if (floatImageView != null) {
                        floatImageView.setPhotos((Photo) data.getParcelableExtra("request_photo"));
                    }
                }
            } else if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Code 256 hands a cutout photo to an ActionTask on a new single-thread
                    // executor. A missing photo ends handling here.
                    Photo photo = data.getParcelableExtra("cutout_photo");
                    if (photo == null) {
                        return;
                    }
                    Executors.newSingleThreadExecutor()
                            .execute(new ActionTask(16, this, photo));
                }
            } else if (requestCode == 4097) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (floatImageView == null) {
                        return;
                    }
                    Uri resultUri = data.getParcelableExtra("com.welvelix.ucrop.OutputUri");
                    String imagePath = UriUtils.getPath(MakerEditActivity.this, resultUri);
                    // Code 4097 is a float item crop. The decoded bitmap replaces the selected
                    // float item's image.
                    Bitmap largeBitmap = BitmapFactory.decodeFile(imagePath);
                    if (floatImageView != null) {
                        floatImageView.setFloatImageItemBitmap(largeBitmap);
                        applyFloatImageBitmap(largeBitmap, AdjustType.CROP);
                    }
                }
            } else if (requestCode == 512) {
                if (data == null || layoutModelItem == null) {
                    return;
                }
                // Code 512 selects the returned layout index, defaulting to 0, and posts
                // reapplying that selection.
                int intExtra = data.getIntExtra("select_photo_index", 0);
                layoutModelItem.setSelectedIndex(intExtra);
                new Handler().post(layoutModelItem::reapplySelected);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Receives adjust panel results. onBitmapChanged writes the filtered bitmap at the given index
     * into both views; onConfirm shows the top container and onCancel hides it.
     */
    public final AdjustCallback adjustListener = new AdjustCallback() {
        @Override
        public void onBitmapChanged(Bitmap bitmap, int index) {
            editView.replaceBitmap(index, bitmap, AdjustType.FILTER);
            layoutView.replacePieceBitmap(bitmap, index);
        }

        @Override
        public void onConfirm() {
            MakerEditActivity.this.showTopContainer();
        }

        @Override
        public void onCancel() {
            MakerEditActivity.this.hideTopContainer();
        }

        @Override
        public void onReset() {
        }
    };

    /**
     * Builds every tool bar item in order and hands them to updateToolBarItems. The layout group
     * tab holds shape and border; it is followed by fit, crop, background, filter, ratio, sticker,
     * text, adjust, frame and graffiti. After those come the extra tool, an optional recommend
     * tool, the shared adjust item and the float adjust item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a current filter entry the activity closes. The return keeps the rest from being
        // built.
        if (MediaFilterState.currentEntry == null) {
            finish();
            return;
        }

        LayoutGroupView layoutGroupView = new LayoutGroupView(this);
        final TaggedListener onLayoutModelItemListener = new TaggedListener(this, 19);
        layoutGroupView.setOnLayoutModelItemListener(onLayoutModelItemListener);

        List<EditToolBarItem<?>> tab1Items = new ArrayList<>();
        layoutGroup = new LayoutGroup();
        layoutModelItem = new LayoutModelItem(this, photoCount);
        layoutModelItem.setOnLayoutModelItemListener(new LayoutSelectListener(this, layoutListener));
        // Title and extra views of the shape and border items are hidden, since both sit inside
        // the layout group view.
        if (layoutModelItem.titleContainer != null) {
            layoutModelItem.titleContainer.setVisibility(View.GONE);
        }
        if (layoutModelItem.extraView != null) {
            layoutModelItem.extraView.setVisibility(View.GONE);
        }

        multiCountGroup = new MultiCountGroup();
        borderModelItem = new BorderToolView(this);
        borderModelItem.setOnBorderItemListener(new ProgressSeekBarListener(this, layoutListener, borderListener));
        if (borderModelItem.titleContainer != null) {
            borderModelItem.titleContainer.setVisibility(View.GONE);
        }
        if (borderModelItem.extraView != null) {
            borderModelItem.extraView.setVisibility(View.GONE);
        }


        tab1Items.add(new EditToolBarItem(EditToolBarType.SHAPE, layoutModelItem));
        tab1Items.add(new EditToolBarItem(borderModelItem));

        layoutGroupView.setData(tab1Items);

        List<EditToolBarItem> tabItems = new ArrayList<>();

        stickerItem = createStickerItem(stickerListener);
        textItem = createTextView(textListener);

        backgroundItem = createBackgroundItem(backgroundListener);

        FitToolBar fitToolBar = new FitToolBar(this);
        tabItems.add(new EditToolBarItem(fitToolBar));
        tabItems.add(new EditToolBarItem(EditToolBarType.SHAPE, layoutGroupView));

        CropToolBar cropToolBar = new CropToolBar(this);
        tabItems.add(new EditToolBarItem(cropToolBar));

        tabItems.add(new EditToolBarItem(backgroundItem));

        filterItem = createFilterItem(filterListener);

        tabItems.add(new EditToolBarItem(filterItem));
        // The same filter item is added a second time under the ADJUST_PHOTO type.
        tabItems.add(new EditToolBarItem(EditToolBarType.ADJUST_PHOTO, filterItem));

        ratioToolBar = createRatioView(ratioListener);
        tabItems.add(new EditToolBarItem(ratioToolBar));

        tabItems.add(new EditToolBarItem(stickerItem));
        tabItems.add(new EditToolBarItem(textItem));

        adjustToolBar = createAdjustView(AdjustAdapter.AdjustTheme.EDIT, adjustListener);
        tabItems.add(new EditToolBarItem((AdjustPanelView) adjustToolBar));

        frameModelItem = createFrameModelItem();
        tabItems.add(new EditToolBarItem(frameModelItem));

        GraffitiToolBar graffitiListItem = createGraffitiView();
        tabItems.add(new EditToolBarItem(graffitiListItem));

        extraToolBar = new MakerLayoutFragment(this);
        tabItems.add(new EditToolBarItem(extraToolBar));

        // The recommend tool is added only for users without pro, and only when the remote flag is
        // on (it defaults to true).
        if (!TrialChecker.getInstance(this).isProActive() && RemoteConfigInstance.getInstance().getBooleanWithLanguage("app", "app_ShowRecommendAIStyle", true)) {
            RecommendToolBar recommendToolBar = new RecommendToolBar(this);
            tabItems.add(new EditToolBarItem(recommendToolBar));
        }


        EditToolBarItem adjustToolBarItem = getAdjustToolBarItem();
        tabItems.add(adjustToolBarItem);

        final AdjustCallbackAdapter adjustCallback = new AdjustCallbackAdapter(this);
        AdjustModelItem floatImageAdjustToolBar = new EditAdjustDialog(this, this, AdjustAdapter.AdjustTheme.CUSTOMER_FLOAT_IMAGE);
        floatImageAdjustToolBar.setOnAdjustItemListener(new AdjustActionListener(this, adjustCallback));
        // Kept in floatAdjustItem so onSelectionCleared can tell whether this item is on the tool
        // bar stack.
        tabItems.add(floatAdjustItem = new EditToolBarItem(floatImageAdjustToolBar));

        updateToolBarItems(-1, tabItems);

        // Marks the FIT item as active at start. fitCanvasToRatio later sets it per mode.
        toolBarAdapter.updateItemState(EditToolBarType.FIT, true);
    }

    @Override
    public void collectExtraResources(ArrayList<ResourceInfo> resources, boolean inProcess, Analytics.AnalyticsParams analyticsParams) {
        collectProFilterResources(filterItems, resources, inProcess, analyticsParams);
        if (floatImageView != null) {
            List<FilterEntry> dataCurrentList = floatImageView.getDataCurrentList();
            ArrayList<FilterEntry> filterEntries = new ArrayList<>(dataCurrentList);
            Iterator<FilterEntry> iterator = filterEntries.iterator();
            while (iterator.hasNext()) {
                FilterEntry next = iterator.next();
                if (floatImageView.isMarkerFree(next.filterData.getIndex())) {
                    iterator.remove();
                }
            }
            collectProFilterResources(filterEntries, resources, inProcess, analyticsParams);
        }
    }

    @Override
    public void onDestroy() {
        // The layout item is released before the base class tears down.
        if (layoutModelItem != null) {
            layoutModelItem.release();
        }
        super.onDestroy();
    }


    /**
     * Runs on the main thread and turns sticker interaction off while a pro filter ad event is
     * pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockEditView(FilterProAdEvent event) {
        if (rootView != null) {
            rootView.setStickerEnable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a ListenerNotifier one second after each resume.
        new Handler().postDelayed(new ListenerNotifier(0), 1000);
    }

    /**
     * Runs on the main thread and turns sticker interaction back on once a filter has been
     * applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnLockEditView(FilterAppliedEvent event) {
        if (rootView != null) {
            rootView.setStickerEnable(true);
        }
    }

}
