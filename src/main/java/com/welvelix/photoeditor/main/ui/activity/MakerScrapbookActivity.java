/*
 * Runs the scrapbook editor, where edited photos sit as free items on one board. onCreate builds
 * the tool bars and wires each one to a listener held in a final field. initEditPage creates the
 * ScrapbookView, which nearly every other method reaches through scrapbookView, so it has to run
 * before any of them is called. refreshEditToolBar rebuilds the board and places each photo by a
 * preset (x, y, scale) triple picked by photo count, and applyScrapbookStyles then moves the
 * photos by a chosen style. Crops, cutouts, filters and adjustments reach the board through
 * updateBitmap and applyAdjustedBitmap, which write into the board's bitmap list by item index,
 * while event-bus handlers lock or unlock sticker editing and apply a default style.
 */
package com.welvelix.photoeditor.main.ui.activity;

import mvp.Presenter;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.presenter.MakerScrapbookPresenter;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;

import analytics.Analytics;
import app.ads.MultiCallback;
import ratio.RatioCallback;
import app.ads.MultiListener;
import app.ads.TaggedListener;
import app.clicks.ViewClickListener;
import photo.filter.ui.FilterEntry;
import app.events.BackgroundGroupEvent;
import app.events.FilterAppliedEvent;
import app.events.FilterProAdEvent;
import app.events.StickerGroupEvent;
import frame.ShadowBorderToolBar;
import photo.mediafilter.MediaFilterState;
import app.model2.SingleCountGroup;
import mvp.RequiresPresenter;
import app.purchase.TrialChecker;
import toolbar.RecommendToolBar;
import app.remoteconfig.RemoteConfigInstance;
import cropratio.ScrapbookItemView;
import cropratio.ScrapbookView;
import cropratio.SharedHolder;
import scrapbook2.ScrapbookStyleToolBar;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleDataBean;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;
import app.events.ScrapbookDefaultStyleEvent;
import ads.max.TaskRunnable;
import maker.MakerLayoutFragment;
import util.UriUtils;
import permission.guide2.SwitchRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The mvp annotation ties this screen to MakerScrapbookPresenter; the class itself only fills in
 * the scrapbook-specific hooks of the shared edit base.
 */
@RequiresPresenter(MakerScrapbookPresenter.class)
public class MakerScrapbookActivity extends BaseEditActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * The free-style board holding the photos; built in initEditPage.
     */
    public ScrapbookView scrapbookView;
    /**
     * Built in onCreate with the photo count. onAfterSave hands it the board's item count on a
     * background thread, and the default-style event makes it apply its first style; both places
     * null-check it first.
     */
    public ScrapbookStyleToolBar styleToolBar;
    /**
     * Its sliders report to frameItemListener through FrameProgressListener, and onAfterSave and
     * the default-style event set its border and shadow progress directly.
     */
    public ShadowBorderToolBar shapeItem;
    /**
     * Border and shadow choices of the shape tool bar, restored into it when it is rebuilt.
     */
    public SingleCountGroup layoutPanel;
    /**
     * Its index becomes the shadow progress in onAfterSave, just as layoutPanel's index becomes
     * the border progress.
     */
    public SingleCountGroup backgroundPanel;
    /**
     * Looked up from the layout in onCreate and given a ViewClickListener with tag 14 at the end
     * of onCreate.
     */
    public ImageView randomLayoutView;
    /**
     * Set once an item has been turned on the board.
     */
    public boolean isAdLoaded;
    /**
     * The style chosen last on the style tool bar; applyScrapbookStyles lays the board out by it.
     */
    public ScrapbookStyleItemBean selectedStyleItem;
    /**
     * The root size when the first style was applied; 0 until then.
     */
    public int scrapbookViewWidth;
    public int scrapbookViewHeight;

    /**
     * Places every photo of the board as selectedStyleItem says, in photo order: its center at
     * (translate_x, translate_y) of the board, its longer side scale of the board's shorter side,
     * turned by degree.
     */
    public final void applyScrapbookStyles() {
        // Returns early with nothing moved when no style has been chosen or the style has no item
        // list, so the board keeps its current layout.
        ScrapbookStyleItemBean styleItem = this.selectedStyleItem;
        if (styleItem == null || styleItem.getItems() == null) {
            return;
        }
        List<ScrapbookStyleDataBean> styleData = styleItem.getItems();
        // Item indexes are copied out of the map and sorted, so the i-th style entry goes to the
        // i-th photo in index order whatever order the map iterates in. Example: items at keys 0,
        // 2 and 5 take style entries 0, 1 and 2.
        List<Integer> indexes = new ArrayList<>(this.scrapbookView.itemViewMap.keySet());
        Collections.sort(indexes);
        // Stops at the shorter list: with 4 photos and a 3-entry style, the fourth photo stays
        // where it is, and with 2 photos any extra style entries are ignored.
        for (int i = 0; i < indexes.size() && i < styleData.size(); i++) {
            ScrapbookStyleDataBean data = styleData.get(i);
            int index = indexes.get(i);
            // Re-adds the item at its own index with the style's translate and scale triple,
            // through the same call refreshEditToolBar uses for its presets.
            this.scrapbookView.addItemView(index, new SharedHolder.FloatTriple(data.getTranslateX(), data.getTranslateY(), data.getScale()), false);
            // The view is looked up again after addItemView and null-checked, because the map
            // entry is what receives the row and column ids and the turn.
            ScrapbookItemView itemView = this.scrapbookView.itemViewMap.get(index);
            if (itemView != null) {
                itemView.rowId = data.getRowId();
                itemView.columnId = data.getColumnId();
                // A degree of exactly zero skips rotateBy, so only styles that tilt a photo touch
                // its rotation; the degree is passed to rotateBy as is.
                if (data.getDegree() != 0.0f) {
                    itemView.rotateBy(data.getDegree());
                }
            }
        }
        // One refresh after the loop redraws all moved items together rather than once per item.
        this.scrapbookView.refresh();
    }

    /**
     * Redraws the board after its photos changed, and gives the background tool bar the photos
     * again.
     */
    public final void refreshScrapbook() {
        // Selection is cleared before the redraw so no item keeps a selected state over the
        // changed photos.
        this.scrapbookView.clearSelection();
        this.scrapbookView.refresh();
        BackgroundModelItem backgroundModelItem = this.backgroundItem;
        if (backgroundModelItem != null) {
            // The background tool bar is created in onCreate, so before that it is null and this
            // step is skipped.
            backgroundModelItem.setBitmapListData(getEditedBitmaps());
        }
    }

    @Override
    public final void refreshEditToolBar() {
        // Bitmaps are collected first so that setData and the item views added below see the
        // current photos; then the board's children are replaced by a freshly inflated container.
        collectBitmaps();
        this.scrapbookView.setData(photoCount);
        ScrapbookView scrapbookView = this.scrapbookView;
        // The transition from the base class is put on the new container only after it exists,
        // since the old container is thrown away below.
        LayoutTransition transition = BaseEditActivity.createLayoutTransition();
        // Old children go before inflating; since inflate attaches its result to the board, a
        // second call without this would leave two containers inside it.
        scrapbookView.removeAllViews();
        // With attachToRoot true, inflate returns the board itself, so findViewById searches the
        // layout just attached to get the photo container.
        scrapbookView.photoContainer = (RelativeLayout)
                LayoutInflater.from(scrapbookView.getContext())
                        .inflate(
                                R.layout.view_scrapbook_view, scrapbookView, true)
                        .findViewById(R.id.view_photo_container);
        scrapbookView.photoContainer.setLayoutTransition(transition);
        // The no-argument Handler binds to the calling thread's Looper, so this method has to run
        // on a thread that has one, such as the main thread.
        scrapbookView.handler = new Handler();
        scrapbookView.containerPadding = scrapbookView.getResources().getDimension(R.dimen.container_padding);
        float toolBarHeight = scrapbookView.getResources().getDimension(R.dimen.tool_bar_height);
        float mainToolBarHeight = scrapbookView.getResources().getDimension(R.dimen.tool_bar_main_height);
        // Container size comes from the whole screen, not from the board's measured size, so it is
        // known before the board has been laid out.
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        float padding = scrapbookView.containerPadding;
        // Padding is taken off both sides: a 1080-pixel-wide screen with 16 px padding gives 1080
        // - 32 = 1048.
        scrapbookView.containerWidth = (int) (widthPixels - (padding * 2.0f));
        // Both tool bars and the padding on both sides are taken off: a 2340 px screen with a 168
        // px main bar, a 120 px tool bar and 16 px padding gives 2340 - 168 - 120 - 32 = 2020.
        scrapbookView.containerHeight = (int) ((heightPixels - mainToolBarHeight) - toolBarHeight - (padding * 2.0f));
        // Double-checked creation of the shared SharedHolder instance: the inner check under the
        // class lock keeps two threads from both creating it.
        if (SharedHolder.instance == null) {
            synchronized (SharedHolder.class) {
                if (SharedHolder.instance == null) {
                    SharedHolder.instance = new SharedHolder();
                }
            }
        }
        // The count picks a preset in which each triple is (x, y, scale) for one photo, x and y as
        // fractions of the board; for two photos the centers are (0.35, 0.34) and (0.65, 0.66),
        // both at scale 0.45.
        int itemCount = scrapbookView.itemCount;
        // Preset item layouts for each photo count
        ArrayList arrayList = null;
        // Counts outside 1 to 15, including 0, match no case, so arrayList stays null and the loop
        // below adds no item view.
        switch (itemCount) {
            case 1:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.5f, 0.75f));
                break;
            case 2:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.35f, 0.34f, 0.45f));
                arrayList.add(new SharedHolder.FloatTriple(0.65f, 0.66f, 0.45f));
                break;
            case 3:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.28f, 0.28f, 0.4f));
                arrayList.add(new SharedHolder.FloatTriple(0.72f, 0.48f, 0.4f));
                arrayList.add(new SharedHolder.FloatTriple(0.38f, 0.72f, 0.4f));
                break;
            case 4:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.3f, 0.3f, 0.4f));
                arrayList.add(new SharedHolder.FloatTriple(0.72f, 0.33f, 0.38f));
                arrayList.add(new SharedHolder.FloatTriple(0.38f, 0.7f, 0.38f));
                arrayList.add(new SharedHolder.FloatTriple(0.74f, 0.7f, 0.38f));
                break;
            case 5:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.25f, 0.2f, 0.38f));
                arrayList.add(new SharedHolder.FloatTriple(0.75f, 0.21f, 0.38f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.5f, 0.45f));
                arrayList.add(new SharedHolder.FloatTriple(0.27f, 0.76f, 0.4f));
                arrayList.add(new SharedHolder.FloatTriple(0.78f, 0.77f, 0.38f));
                break;
            case 6:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.25f, 0.2f, 0.4f));
                arrayList.add(new SharedHolder.FloatTriple(0.78f, 0.15f, 0.35f));
                arrayList.add(new SharedHolder.FloatTriple(0.25f, 0.5f, 0.35f));
                arrayList.add(new SharedHolder.FloatTriple(0.75f, 0.5f, 0.38f));
                arrayList.add(new SharedHolder.FloatTriple(0.29f, 0.83f, 0.4f));
                arrayList.add(new SharedHolder.FloatTriple(0.8f, 0.82f, 0.35f));
                break;
            case 7:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.28f, 0.19f, 0.32f));
                arrayList.add(new SharedHolder.FloatTriple(0.72f, 0.19f, 0.32f));
                arrayList.add(new SharedHolder.FloatTriple(0.16f, 0.48f, 0.30f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.5f, 0.38f));
                arrayList.add(new SharedHolder.FloatTriple(0.84f, 0.48f, 0.30f));
                arrayList.add(new SharedHolder.FloatTriple(0.28f, 0.79f, 0.32f));
                arrayList.add(new SharedHolder.FloatTriple(0.72f, 0.79f, 0.32f));
                break;
            case 8:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.28f, 0.19f, 0.32f));
                arrayList.add(new SharedHolder.FloatTriple(0.72f, 0.19f, 0.32f));
                arrayList.add(new SharedHolder.FloatTriple(0.16f, 0.48f, 0.30f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.5f, 0.38f));
                arrayList.add(new SharedHolder.FloatTriple(0.84f, 0.48f, 0.30f));
                arrayList.add(new SharedHolder.FloatTriple(0.18f, 0.78f, 0.32f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.82f, 0.32f));
                arrayList.add(new SharedHolder.FloatTriple(0.72f, 0.78f, 0.32f));
                break;
            case 9:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.18f, 0.20f, 0.28f));
                arrayList.add(new SharedHolder.FloatTriple(0.18f, 0.5f, 0.28f));
                arrayList.add(new SharedHolder.FloatTriple(0.82f, 0.20f, 0.28f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.5f, 0.32f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.18f, 0.28f));
                arrayList.add(new SharedHolder.FloatTriple(0.82f, 0.5f, 0.28f));
                arrayList.add(new SharedHolder.FloatTriple(0.18f, 0.82f, 0.28f));
                arrayList.add(new SharedHolder.FloatTriple(0.82f, 0.82f, 0.28f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.82f, 0.28f));
                break;
            case 10:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.18f, 0.20f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.20f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.82f, 0.20f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.14f, 0.45f, 0.14f));
                arrayList.add(new SharedHolder.FloatTriple(0.36f, 0.45f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.64f, 0.45f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.86f, 0.45f, 0.14f));
                arrayList.add(new SharedHolder.FloatTriple(0.18f, 0.7f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.7f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.82f, 0.7f, 0.24f));
                break;
            case 11:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.18f, 0.20f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.20f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.82f, 0.20f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.12f, 0.45f, 0.16f));
                arrayList.add(new SharedHolder.FloatTriple(0.36f, 0.45f, 0.26f));
                arrayList.add(new SharedHolder.FloatTriple(0.64f, 0.45f, 0.26f));
                arrayList.add(new SharedHolder.FloatTriple(0.88f, 0.45f, 0.16f));
                arrayList.add(new SharedHolder.FloatTriple(0.12f, 0.7f, 0.16f));
                arrayList.add(new SharedHolder.FloatTriple(0.36f, 0.7f, 0.26f));
                arrayList.add(new SharedHolder.FloatTriple(0.64f, 0.7f, 0.26f));
                arrayList.add(new SharedHolder.FloatTriple(0.88f, 0.7f, 0.16f));
                break;
            case 12:
                arrayList = new ArrayList();
                // A 3-by-4 grid: rows at y = 0.15, 0.35, 0.55 and 0.75, each with columns at x =
                // 0.18, 0.5 and 0.82 and scale 0.20, giving 12 triples in row order.
                for (int i = 0; i < 4; i++) {
                    float y = (i * 0.2f) + 0.15f;
                    arrayList.add(new SharedHolder.FloatTriple(0.18f, y, 0.20f));
                    arrayList.add(new SharedHolder.FloatTriple(0.5f, y, 0.20f));
                    arrayList.add(new SharedHolder.FloatTriple(0.82f, y, 0.20f));
                }
                break;
            case 13:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.14f, 0.14f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.38f, 0.2f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.86f, 0.14f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.14f, 0.34f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.62f, 0.2f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.86f, 0.34f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.5f, 0.45f, 0.34f));
                arrayList.add(new SharedHolder.FloatTriple(0.14f, 0.56f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.38f, 0.7f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.86f, 0.56f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.14f, 0.76f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.62f, 0.7f, 0.2f));
                arrayList.add(new SharedHolder.FloatTriple(0.86f, 0.76f, 0.2f));
                break;
            case 14:
                arrayList = new ArrayList();
                arrayList.add(new SharedHolder.FloatTriple(0.14f, 0.12f, 0.18f));
                arrayList.add(new SharedHolder.FloatTriple(0.38f, 0.1f, 0.14f));
                arrayList.add(new SharedHolder.FloatTriple(0.62f, 0.12f, 0.18f));
                arrayList.add(new SharedHolder.FloatTriple(0.86f, 0.12f, 0.14f));
                arrayList.add(new SharedHolder.FloatTriple(0.12f, 0.32f, 0.14f));
                arrayList.add(new SharedHolder.FloatTriple(0.81f, 0.3f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.4f, 0.32f, 0.34f));
                arrayList.add(new SharedHolder.FloatTriple(0.62f, 0.58f, 0.34f));
                arrayList.add(new SharedHolder.FloatTriple(0.19f, 0.58f, 0.24f));
                arrayList.add(new SharedHolder.FloatTriple(0.88f, 0.58f, 0.14f));
                arrayList.add(new SharedHolder.FloatTriple(0.12f, 0.78f, 0.14f));
                arrayList.add(new SharedHolder.FloatTriple(0.38f, 0.78f, 0.18f));
                arrayList.add(new SharedHolder.FloatTriple(0.62f, 0.8f, 0.14f));
                arrayList.add(new SharedHolder.FloatTriple(0.88f, 0.78f, 0.18f));
                break;
            case 15:
                arrayList = new ArrayList();
                // A 3-by-5 grid: y = 0.10 + 0.18i gives rows at 0.10, 0.28, 0.46, 0.64 and 0.82,
                // each with x = 0.18, 0.5 and 0.82 and scale 0.18.
                for (int i = 0; i < 5; i++) {
                    float y = (i * 0.18f) + 0.10f;
                    arrayList.add(new SharedHolder.FloatTriple(0.18f, y, 0.18f));
                    arrayList.add(new SharedHolder.FloatTriple(0.5f, y, 0.18f));
                    arrayList.add(new SharedHolder.FloatTriple(0.82f, y, 0.18f));
                }
                break;
        }
        if (arrayList != null) {
            // Item i takes triple i, reading arrayList.get(i) up to itemCount, so each case must
            // hold at least as many triples as its count; every case here holds exactly that many.
            for (int i = 0; i < scrapbookView.itemCount; i++) {
                scrapbookView.addItemView(i, (SharedHolder.FloatTriple) arrayList.get(i), false);
            }
        }
        BackgroundModelItem backgroundModelItem = this.backgroundItem;
        if (backgroundModelItem != null) {
            backgroundModelItem.setBitmapListData(getEditedBitmaps());
        }
    }

    @Override
    public final void setEditToolBarVisible(boolean visible) {
        // Showing or hiding an edit tool bar switches whether items on the board may enter their
        // edit mode.
        this.scrapbookView.setIfCanEnterEditMode(visible);
    }

    @Override
    public final void onExitToolBar(boolean resetRoot) {
        // The root's sticker state is refreshed only when the caller asks for a root reset; the
        // board's selection is cleared and redrawn either way.
        if (resetRoot) {
            this.rootView.updateStickersUsingState();
        }
        this.scrapbookView.clearSelection();
        this.scrapbookView.invalidate();
    }

    @Override
    public final void onBackgroundDataDownloaded(BackgroundGroupEvent backgroundGroupEvent) {
        BackgroundModelItem backgroundModelItem = this.backgroundItem;
        if (backgroundModelItem != null) {
            // Download state for background groups is forwarded to the background tool bar, and
            // dropped if that bar has not been built yet.
            backgroundModelItem.onDownloadStateChanged(backgroundGroupEvent);
        }
    }

    @Override
    public final void onStickerDownloadChanged(StickerGroupEvent stickerGroupEvent) {
        StickerModelItem stickerModelItem = this.stickerItem;
        if (stickerModelItem != null) {
            // Same forwarding for sticker downloads; events before onCreate has built the sticker
            // bar are dropped.
            stickerModelItem.onDownloadStateChanged(stickerGroupEvent);
        }
    }

    @Override
    public final void updateEditContent() {
        // The selection is cleared and the board redrawn before the save event is logged; the
        // photo count goes in as a string, e.g. "3" for three photos.
        this.scrapbookView.clearSelection();
        this.scrapbookView.invalidate();
        Analytics analytics = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("pics_count", String.valueOf(this.photoCount));
        analytics.sendEvent("tap_save_scrapbook", hashMap);
    }

    // Copies the usable (non-recycled) edited bitmaps into the scrapbook view.
    public final void collectBitmaps() {
        ScrapbookView scrapbookView = this.scrapbookView;
        ArrayList<Bitmap> editedBitmaps = getEditedBitmaps();
        // The board's list is emptied first so repeated calls do not append duplicates. Null or
        // recycled bitmaps are dropped, so the board's list can come out shorter than the edited
        // list, and its positions then no longer line up with it.
        scrapbookView.bitmaps.clear();
        Iterator<Bitmap> it = editedBitmaps.iterator();
        while (it.hasNext()) {
            Bitmap next = it.next();
            if (next != null && !next.isRecycled()) {
                scrapbookView.bitmaps.add(next);
            }
        }
    }

    @Override
    public final MainItemType getMainItemType() {
        return MainItemType.SCRAPBOOK;
    }

    @Override
    public final void swapPhotos2(int fromIndex, int toIndex) {
        ScrapbookView scrapbookView = this.scrapbookView;
        // Equal indexes change nothing. Both bitmaps are read before either write, so the second
        // updateBitmap still gets the first item's original bitmap; an index outside the list
        // makes ArrayList.get throw.
        if (fromIndex != toIndex) {
            ArrayList<Bitmap> arrayList = scrapbookView.bitmaps;
            Bitmap bitmap = arrayList.get(fromIndex);
            Bitmap bitmap2 = arrayList.get(toIndex);
            scrapbookView.updateBitmap(fromIndex, bitmap2, AdjustType.REPLACE);
            scrapbookView.updateBitmap(toIndex, bitmap, AdjustType.REPLACE);
        }
    }

    @Override
    public final void initEditPage() {
        // The view is created here and added to the root view, and later code reaches it through
        // this.scrapbookView.
        this.scrapbookView = new ScrapbookView(this);
        this.scrapbookView.setOnScrapbookItemSelectedListener(new ActivityScrapbookListener(this));
        this.rootView.addView(this.scrapbookView);
    }

    @Override
    public final void onEditToolBarShown(EditToolBarItem<?> editToolBarItem) {
        // The graffiti tool gets its view created and touch turned on, then its mode reset, before
        // isGraffitiEditing is set; the frame tool only needs its overlay view.
        EditToolBarType editToolBarType = editToolBarItem.toolBarType;
        if (editToolBarType == EditToolBarType.GRAFFITI) {
            ensureGraffitiView();
            GraffitiView graffitiView = this.graffitiView;
            if (graffitiView != null) {
                graffitiView.setTouchEnable(true);
            }
            resetGraffitiMode();
            this.isGraffitiEditing = true;
        } else if (editToolBarType == EditToolBarType.FRAME) {
            ensureOverlayView();
        }
        Analytics analytics = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        // The tool type is logged by its lower-cased enum name, e.g. GRAFFITI is sent as
        // "graffiti".
        hashMap.put("type", editToolBarItem.toolBarType.name().toLowerCase());
        hashMap.put("activity", "scrapbook");
        analytics.sendEvent("select_tool_bar_type", hashMap);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onAfterSave() {
        // Re-syncs the board: bitmaps are collected and itemCount is set to photoCount, then only
        // the last item, index count - 1 (3 for four photos), is added at the center with scale
        // 0.5 while earlier items keep their places.
        collectBitmaps();
        ScrapbookView scrapbookView = this.scrapbookView;
        int count = photoCount;
        scrapbookView.itemCount = count;
        scrapbookView.addItemView(count - 1, new SharedHolder.FloatTriple(0.5f, 0.5f, 0.5f), true);
        // Each filtered bitmap then replaces the board's bitmap at the same index, so filterItems
        // has to follow the board's item order.
        for (int i = 0; i < filterItems.size(); i++) {
            this.scrapbookView.updateBitmap(i, filterItems.get(i).bitmap, AdjustType.REPLACE);
        }
        BackgroundModelItem backgroundModelItem = this.backgroundItem;
        if (backgroundModelItem != null) {
            backgroundModelItem.setBitmapListData(getEditedBitmaps());
        }
        // The panels' indexes go back into the rebuilt shape tool bar: layoutPanel as border
        // progress, backgroundPanel as shadow progress; both need the bar to exist.
        SingleCountGroup singleCountGroup = this.layoutPanel;
        if (!(singleCountGroup == null || this.shapeItem == null)) {
            this.shapeItem.setBorderProgress(singleCountGroup.index);
        }
        SingleCountGroup singleCountGroup2 = this.backgroundPanel;
        if (!(singleCountGroup2 == null || this.shapeItem == null)) {
            this.shapeItem.setShadowProgress(singleCountGroup2.index);
        }
        List<ScrapbookItemView> scrapbookItemViewList = this.scrapbookView.getScrapbookItemViewList();
        // Only with at least one item on the board is the item count handed, together with 4, to a
        // SwitchRunnable run on a new single-thread executor.
        if (scrapbookItemViewList.size() > 0) {
            int size = scrapbookItemViewList.size();
            ScrapbookStyleToolBar scrapbookStyleToolBar = this.styleToolBar;
            if (scrapbookStyleToolBar != null) {
                Executors.newSingleThreadExecutor().execute(new SwitchRunnable(size, 4, scrapbookStyleToolBar));
            }
        }
        refreshEditState();
        // Posting through a new main-thread Handler makes the dispatch with tag 16 run after the
        // current message, once refreshEditState has returned.
        new Handler().post(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(this, 16));
    }

    @Override
    public final void rotateLeft() {
        // Only the selected item turns, by -90 degrees, and postInvalidate asks for its redraw;
        // isAdLoaded is set whether or not an item was selected.
        if (this.scrapbookView.getCurrentScrapbookItemView() != null) {
            this.scrapbookView.getCurrentScrapbookItemView().rotateBy(-90.0f);
            this.scrapbookView.getCurrentScrapbookItemView().postInvalidate();
        }
        this.isAdLoaded = true;
    }

    @Override
    public final void rotateRight() {
        // Mirror of rotateLeft with +90 degrees; the flag is again set even when no item is
        // selected.
        if (this.scrapbookView.getCurrentScrapbookItemView() != null) {
            this.scrapbookView.getCurrentScrapbookItemView().rotateBy(90.0f);
            this.scrapbookView.getCurrentScrapbookItemView().postInvalidate();
        }
        this.isAdLoaded = true;
    }

    @Override
    public final void reloadEditOptions() {
        // Reloading edit options only drops the board's selection.
        this.scrapbookView.clearSelection();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        String str;
        // 69: crop result, 256: cutout result
        if (requestCode == 69) {
            // -1 is Activity.RESULT_OK. The crop needs a selected index that exists in both
            // filterItems and editItems, so the bound is the smaller size: with 3 filter items and
            // 2 edit items an index of 2 is rejected.
            if (resultCode == -1 && intent != null) {
                int size = Math.min(filterItems.size(), editItems.size());
                if (this.selectedIndex == -1 || this.selectedIndex >= size) {
                    return;
                }
                // The crop output Uri is turned into a file path and decoded; the same Bitmap then
                // goes into both lists and to the selected board item with the CROP type. If
                // decoding yields null, applyAdjustedBitmap leaves the board unchanged.
                Bitmap decodeFile = BitmapFactory.decodeFile(UriUtils.getPath(this, (Uri) intent.getParcelableExtra("com.welvelix.ucrop.OutputUri")));
                filterItems.get(this.selectedIndex).bitmap = decodeFile;
                editItems.get(this.selectedIndex).bitmap = decodeFile;
                applyAdjustedBitmap(decodeFile, AdjustType.CROP);
            }
        } else if (requestCode == 256 && resultCode == -1) {
            if (intent != null) {
                // A cutout result without a photo extra is ignored; otherwise the photo is handed
                // to processRequestedPhoto.
                Photo photo = (Photo) intent.getParcelableExtra("cutout_photo");
                if (photo == null) {
                    return;
                }
                processRequestedPhoto(photo);
            }
        } else {
            // Other requests read the "guid" extra, or null without an intent, and pass it by
            // request code: 2 to the background bar, 1 to the sticker bar, 3 to the text bar's
            // fonts. A cancelled 256 result also lands here and goes to the base class, while a
            // cancelled 69 result is dropped.
            if (intent != null) {
                str = intent.getStringExtra("guid");
            } else {
                str = null;
            }
            if (requestCode == 2 && resultCode == -1) {
                this.backgroundItem.setSelectedGuid(str);
            } else if (requestCode == 1 && resultCode == -1) {
                this.stickerItem.loadStickers(str);
            } else if (requestCode == 3 && resultCode == -1) {
                this.textItem.loadFonts(str);
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * All listeners are final and built in the constructor, so they exist before onCreate passes
     * them to the tool bar factories.
     */
    public final AdjustCallback adjustListener;
    public final androidx.core.view.inputmethod.SharedCallback inputMethodListener;
    public final MultiListener photoListener;
    public final ScrapbookController frameItemListener;
    public final RatioCallback stateListener;
    public final TaggedListener stickerListener;
    public final MultiCallback graffitiListener;

    public MakerScrapbookActivity() {
        // Adjust tool callbacks: a changed bitmap replaces the board item at the given index with
        // the FILTER type, confirm shows the top container, cancel hides it, and reset does
        // nothing.
        this.adjustListener = new AdjustCallback() {

            @Override
            public final void onReset() {
            }

            @Override
            public final void onBitmapChanged(Bitmap bitmap, int index) {
                MakerScrapbookActivity.this.scrapbookView.updateBitmap(index, bitmap, AdjustType.FILTER);
            }

            @Override
            public final void onConfirm() {
                MakerScrapbookActivity.this.showTopContainer();
            }

            @Override
            public final void onCancel() {
                MakerScrapbookActivity.this.hideTopContainer();
            }
        };
        // The remaining listeners are the app's shared callback classes, each given this activity
        // and an integer tag.
        this.inputMethodListener = new androidx.core.view.inputmethod.SharedCallback(this, 25);
        this.photoListener = new MultiListener(this, 16);
        this.frameItemListener = new ScrapbookController(this);
        // This callback takes nothing from the activity and does nothing.
        this.stateListener = sizes -> {};
        this.stickerListener = new TaggedListener(this, 22);
        this.graffitiListener = new MultiCallback(this, 19);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a current media-filter entry the screen closes at once and skips all tool bar
        // setup, so every field built below stays null.
        if (MediaFilterState.currentEntry == null) {
            finish();
            return;
        }
        this.randomLayoutView = (ImageView) findViewById(R.id.iv_show_random_layout);
        this.stickerItem = createStickerItem(this.stickerListener);
        MainItemType mainItemType = MainItemType.SCRAPBOOK;
        this.layoutPanel = new SingleCountGroup();
        this.backgroundPanel = new SingleCountGroup();
        ShadowBorderToolBar shadowBorderToolBar = new ShadowBorderToolBar(this);
        // Slider changes of the shape tool bar go through FrameProgressListener to
        // frameItemListener, and the bar is told it serves the scrapbook type.
        shadowBorderToolBar.setOnFrameItemListener(new FrameProgressListener(this, this.frameItemListener));
        shadowBorderToolBar.setCurrentMainType(mainItemType);
        this.shapeItem = shadowBorderToolBar;
        this.textItem = createTextView(this.graffitiListener);
        this.backgroundItem = createBackgroundItem(this.inputMethodListener);
        this.ratioToolBar = createRatioView(this.stateListener);
        this.filterItem = createFilterItem(this.photoListener);
        ArrayList arrayList = new ArrayList();
        // The style tool bar gets photoCount as it stands at this point of onCreate; onAfterSave
        // later gives it the board's item count.
        ScrapbookStyleToolBar scrapbookStyleToolBar = new ScrapbookStyleToolBar(this, this.photoCount);
        this.styleToolBar = scrapbookStyleToolBar;
        scrapbookStyleToolBar.setOnApplyStyleModelItemListener(new ScrapbookStyleCallback(this));
        // The list order is the order in which the tool bars are handed to updateToolBarItems.
        arrayList.add(new EditToolBarItem(this.styleToolBar));
        arrayList.add(new EditToolBarItem(this.backgroundItem));
        arrayList.add(new EditToolBarItem(this.filterItem));
        arrayList.add(new EditToolBarItem(this.ratioToolBar));
        arrayList.add(new EditToolBarItem(this.stickerItem));
        arrayList.add(new EditToolBarItem(this.shapeItem));
        arrayList.add(new EditToolBarItem(this.textItem));
        arrayList.add(new EditToolBarItem(createAdjustView(AdjustAdapter.AdjustTheme.CROP, this.adjustListener)));
        arrayList.add(new EditToolBarItem(createFrameModelItem()));
        arrayList.add(new EditToolBarItem(createGraffitiView()));
        arrayList.add(new EditToolBarItem(new MakerLayoutFragment(this)));
        // The recommend tool bar is added only for users without an active pro trial and when the
        // remote flag app_ShowRecommendAIStyle is on, with true passed as its fallback.
        if (!TrialChecker.getInstance(this).isProActive() && RemoteConfigInstance.getInstance().getBoolean("app_ShowRecommendAIStyle", true)) {
            arrayList.add(new EditToolBarItem(new RecommendToolBar(this)));
        }
        arrayList.add(getAdjustToolBarItem());
        // The canvas starts at the 1:1 ratio: canvasSize is shared with layoutConfig, the root
        // size is computed from it, and the ratio tool bar shows it selected.
        RatioType ratioType = RatioType.RATIO_INS_1_1;
        this.canvasSize = ratioType.getRatioInfo();
        this.layoutConfig.ratioSize = this.canvasSize;
        computeRootSize(this.canvasSize);
        this.ratioToolBar.setSelectRatio(ratioType);
        updateToolBarItems(-1, arrayList);
        this.randomLayoutView.setOnClickListener(new ViewClickListener(this, 14));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockEditView(FilterProAdEvent filterProAdEvent) {
        EditRootView editRootView = this.rootView;
        if (editRootView != null) {
            editRootView.setStickerEnable(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A ListenerNotifier with argument 0 runs one second after each resume, not only the
        // first.
        new Handler().postDelayed(new ListenerNotifier(0), 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnLockEditView(FilterAppliedEvent filterAppliedEvent) {
        EditRootView editRootView = this.rootView;
        if (editRootView != null) {
            editRootView.setStickerEnable(true);
        }
    }

    @Override
    public final void applyAdjustedBitmap(Bitmap bitmap, AdjustType adjustType) {
        // Finds the map key whose view equals the current item and stores the bitmap at that index
        // of the board's list, stopping at the first match. The view swap is posted to the board
        // so it runs after the current UI work; a null bitmap changes nothing.
        ScrapbookView scrapbookView = this.scrapbookView;
        if (bitmap != null) {
            Iterator it = scrapbookView.itemViewMap.entrySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (((ScrapbookItemView) entry.getValue()).equals(scrapbookView.currentItemView)) {
                        scrapbookView.bitmaps.set((Integer) entry.getKey(), bitmap);
                        break;
                    }
                } else {
                    break;
                }
            }
            scrapbookView.post(() -> scrapbookView.currentItemView.replaceBitmap(bitmap, adjustType));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setScrapbookDefaultStyle(ScrapbookDefaultStyleEvent event) {
        if (event != null) {
            ScrapbookStyleToolBar scrapbookStyleToolBar = this.styleToolBar;
            if (scrapbookStyleToolBar != null) {
                scrapbookStyleToolBar.applyFirstStyle();
            }
            ShadowBorderToolBar shadowBorderToolBar = this.shapeItem;
            if (shadowBorderToolBar != null) {
                shadowBorderToolBar.setBorderProgress(60);
            }
            ShadowBorderToolBar shadowBorderToolBar2 = this.shapeItem;
            if (shadowBorderToolBar2 != null) {
                shadowBorderToolBar2.setShadowProgress(70);
            }
        }
    }

    @Override
    public final void setEditBitmap(Bitmap bitmap) {
        // Each edited bitmap is added to the background tool bar's bitmap adapter with true as the
        // flag.
        this.backgroundItem.bitmapAdapter.addBitmap(bitmap, true);
    }

    @Override
    public final void onPageResume() {
        // Only with a draft manager is a draft save tagged "draft_save_normal" run, 300 ms after
        // the page resumes.
        if (this.draftManager != null) {
            new Handler().postDelayed(new TaskRunnable(24, this, "draft_save_normal"), 300);
        }
    }

    @Override
    public final void onEditReady2() {
        // Draft restore runs in three steps: the ratio at once, the shared parts on the next
        // main-thread message, and restoreDraftData one second later, after both earlier steps.
        if (this.loadFromDraft && this.draftItem != null) {
            restoreRatioDraft();
            new Handler().post(() -> {
                // The parts shared by every editor, as in the layout editor's first step.
                restoreBackgroundDraft();
                restoreGlobalFilterDraft();
                restoreStickerDraft();
                restoreTextDraft();
                restoreFrameDraft();
                restoreFloatImageDraft();
                restoreGraffitiDraft();
            });
            new Handler().postDelayed(this::restoreDraftData, 1000);
        }
    }

    @Override
    public final void collectExtraResources(ArrayList<ResourceInfo> arrayList, boolean report, Analytics.AnalyticsParams analyticsParams) {
        // Works on a copy of filterItems so removals leave the activity's list alone. Filters
        // whose index has no item on the board are dropped first.
        ArrayList arrayList2 = new ArrayList(filterItems);
        if (arrayList2.size() > 0) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                if (!this.scrapbookView.itemViewMap.containsKey(((FilterEntry) it.next()).filterData.getIndex())) {
                    it.remove();
                }
            }
            Iterator it2 = arrayList2.iterator();
            boolean reported = false;
            while (it2.hasNext()) {
                // Every remaining pro filter is added as a "filters" resource, but the event is
                // sent at most once per call and only when report is true: two pro filters give
                // two resources and one event.
                FilterItemInfo filterItemInfo = ((FilterEntry) it2.next()).filterData.getFilterItemInfo();
                if (filterItemInfo.isPro()) {
                    arrayList.add(new ResourceInfo("filters", filterItemInfo.getId(), filterItemInfo));
                    if (!reported && report) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap hashMap = new HashMap();
                        hashMap.put("MainItemType", MainItemType.SCRAPBOOK.getItemTypeName());
                        hashMap.put("is_pro", Boolean.valueOf(TrialChecker.getInstance(this).isProActive()));
                        analytics.sendEvent("save_with_VIP_filter", hashMap);
                        analyticsParams.add("filter");
                        reported = true;
                    }
                }
            }
        }
    }

    /**
     * The board's listener; the item views reach this screen through its activity field.
     */
    public static final class ActivityScrapbookListener implements ScrapbookView.ScrapbookActionListener {
        /**
         * Held so the board's callbacks can reach this screen; all three callbacks below are left
         * empty, so selection, no-selection and add-new clicks do nothing here.
         */
        public final MakerScrapbookActivity activity;

        public ActivityScrapbookListener(MakerScrapbookActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onNoItemSelectStatus() {
        }

        @Override
        public final void onItemSelected(ScrapbookItemView scrapbookItemView) {
        }

        @Override
        public final void onAddNewButtonClicked() {
        }
    }

    /**
     * Target of the frame tool's sliders: the scrapbook screen whose view they change.
     */
    public static final class ScrapbookController {
        /**
         * Built once in the activity's constructor and handed to FrameProgressListener in
         * onCreate.
         */
        public final MakerScrapbookActivity this$0;

        public ScrapbookController(MakerScrapbookActivity activity) {
            this.this$0 = activity;
        }
    }
}
