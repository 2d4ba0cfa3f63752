/*
 * Runs the poster editing screen. It reads the poster template from PosterCache, sizes the root
 * view to fit the screen minus the tool bars, builds the tool bar items and fills the poster's
 * photo slots with placeholder or picked bitmaps. Picked photos arrive through onNewIntent:
 * initData decodes them into pendingCallbacks, and refreshEditToolBar assigns them to the slots
 * still marked original in both editItems and filterItems, starting from pendingPosition.
 * onActivityResult handles results from other screens by replacing a slot's bitmap, loading a
 * reselected template or reloading stickers and fonts. MakerPosterActivityCallback turns events
 * from the PosterView into selection and tool bar changes on this screen.
 */
package com.welvelix.photoeditor.main.ui.activity;

import mvp.Presenter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.inputmethod.SharedCallback;

import analytics.Analytics;
import app.ads.CallbackAdapter;
import app.ads.MultiListener;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import app.layout.IntKeyFunction;
import org.greenrobot.eventbus.Subscribe;
import app.events.BackgroundGroupEvent;
import app.events.FilterAppliedEvent;
import app.events.FilterProAdEvent;
import app.events.StickerGroupEvent;
import util.UriUtils;
import photo.filter.ui.FilterEntry;
import app.model2.PosterGroup;
import imageloader.CameraPickerFactory;
import imageloader.GlideImageLoader;
import app.core.Logger2;
import app.feedback.util.DispatchFunction;
import photo.mediafilter.MediaFilterState;
import model.PosterItem;
import model.PosterSize;
import app.toolbar2.MakerPosterActivityHandler;
import app.toolbar2.PosterToolBarView;
import poster.BitmapSetTask;
import poster.PosterCache;
import poster.PosterSizeInfo;
import ads.interstitial.FilterPredicate;
import mvp.RequiresPresenter;
import app.purchase.EntryLauncher;
import app.purchase.TrialChecker;
import app.ads3.ActionRunnable;
import app.picker.PhotoSelectLauncher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.config.Photo;
import bitmap.BitmapLoader;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;
import com.welvelix.photoeditor.main.ui.presenter.MakerPosterPresenter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.poster.PosterItemPhotoView;
import com.welvelix.photoeditor.poster.PosterView;
import com.welvelix.photoeditor.poster.PosterItemTextView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditMode;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.ToIntFunction;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter class is bound through the annotation. posterView, rootView, editItems,
 * filterItems, photos, photoCount, selectedIndex and the tool bar items are not declared here, so
 * they come from BaseEditActivity.
 */
@RequiresPresenter(MakerPosterPresenter.class)
public class MakerPosterActivity extends BaseEditActivity {

    public static final Logger2 logger2 = Logger2.forClass(MakerPosterActivity.class);

    /**
     * Built by updateCanvasSize from the template's width and height. Its larger side is the size
     * passed to every loadPoster call.
     */
    public PosterSizeInfo posterSize;
    /**
     * The template currently shown. It is taken from PosterCache in onCreate, in onNewIntent when
     * the cached template has changed, and after a reselect result.
     */
    public PosterItem posterData;
    /**
     * The template tool bar item. loadPosters tells it the new slot count whenever the template
     * changes.
     */
    public PosterToolBarView posterAdapter;
    /**
     * Slot count of the current template. The reselect result compares it with the new count to
     * decide whether editItems and filterItems must be resized.
     */
    public int photoCount2;

    /**
     * Callbacks from the adjust panel. A confirm shows the top container and a cancel hides it.
     */
    public final AdjustCallback adjustListener = new AdjustCallback() {
        @Override
        public void onReset() {
        }

        @Override
        public void onBitmapChanged(Bitmap bitmap, int pos) {
            // The bitmap is written into the poster view's list, and a task is posted to show it
            // on the view. A position at or past the list's end is ignored, so no
            // IndexOutOfBoundsException is thrown.
            PosterView posterView = MakerPosterActivity.this.posterView;
            if (pos < posterView.bitmaps.size()) {
                posterView.bitmaps.set(pos, bitmap);
                posterView.post(new BitmapSetTask(posterView, pos, bitmap));
            }
        }

        @Override
        public void onConfirm() {
            showTopContainer();
        }

        @Override
        public void onCancel() {
            hideTopContainer();
        }
    };

    public final SharedCallback filterListener = new SharedCallback(this, 24);
    /**
     * True between onResume and onPause. It is also set when a reselected template is loaded.
     */
    public boolean isResumed;

    public final MakerPosterActivityHandler posterListener = new MakerPosterActivityHandler() {
    };

    public final MultiListener stickerListener = new MultiListener(this, 15);
    public final CallbackAdapter optionListener = new CallbackAdapter(this, 21);
    /**
     * Set together with isResumed when a reselected template arrives through onActivityResult.
     */
    public boolean isReselecting;
    /**
     * Bitmaps taken from filterItems through FilterPredicate(1) and DispatchFunction(4), just
     * before filterItems is resized for a template with a different slot count.
     */
    public List<Bitmap> cachedPhotos;
    /**
     * Set when the screen is reopened from the save result screen; refreshEditToolBar consumes it.
     */
    public boolean fromSaveFragment;
    /**
     * The poster slot where the photos picked next are placed first.
     */
    public int pendingPosition;
    /**
     * The bitmaps of the photos picked last, placed into the poster's free slots by
     * refreshEditToolBar; filled by initData.
     */
    public final ArrayList<Bitmap> pendingCallbacks = new ArrayList<>();
    /**
     * Screen height kept free of the poster: the main tool bar, the tool bar and the container
     * padding on both sides, as the scrapbook board keeps.
     */
    public float containerSize;

    /**
     * Reads a (re)opening intent: whether it comes back from the save screen, and the photos
     * picked for the poster, whose bitmaps go to pendingCallbacks.
     */
    public final void initData(Intent intent) {
        // A null intent changes nothing, and pendingCallbacks keeps its previous bitmaps.
        if (intent == null) {
            return;
        }
        fromSaveFragment = intent.getBooleanExtra("key_from_save_fragment", false);
        ArrayList<Photo> picked = intent.getParcelableArrayListExtra("keyOfPhotoFiles");
        // Cleared before the null check on the photo list, so an intent without photos leaves
        // nothing to be placed a second time.
        pendingCallbacks.clear();
        if (picked == null) {
            return;
        }
        // photoCount counts every picked photo, but pendingCallbacks holds only the ones that
        // decoded. With 3 photos picked and one failing to load, photoCount is 3 and
        // pendingCallbacks holds 2.
        photos = picked;
        photoCount = picked.size();
        for (Photo photo : picked) {
            Bitmap bitmap = BitmapLoader.loadBitmap(this, photo.uri);
            if (bitmap != null) {
                pendingCallbacks.add(bitmap);
            }
        }
    }

    /**
     * Resizes photoItems to list.size(). Items passing ItemFilterPredicate(0) are kept in order
     * and given the indexes 0, 1, 2 and so on; the remaining slots get new original entries built
     * from list. With 4 kept items and a 2-slot list, only the first 2 survive. With 1 kept item
     * and a 3-slot list, entries 1 and 2 are new.
     */
    public static void syncPhotoItems(List<FilterEntry> photoItems, ArrayList<Bitmap> list) {
        int newSize = list.size();
        List<FilterEntry> oldItems = (List<FilterEntry>) photoItems.stream().filter(new ItemFilterPredicate(0)).collect(Collectors.toList());
        int oldSize = oldItems.size();
        // The kept items were first collected into a separate list, so clearing photoItems does
        // not lose them.
        photoItems.clear();
        for (int i = 0; i < newSize; i++) {
            FilterEntry item;
            if (i < oldSize) {
                item = oldItems.get(i);
                item.filterData.setIndex(i);
            } else {
                item = new FilterEntry(list.get(i), i, true);
            }
            photoItems.add(item);
        }
    }

    /**
     * Places bitmaps into the poster's slots for the current template. There are three cases: a
     * return from the save screen, no picked photos (every slot gets a placeholder), or picked
     * photos that go into slots still marked original.
     */
    @Override
    public final void refreshEditToolBar() {
        photoCount2 = posterData.size.photoCount;
        logger2.debug("dataHasInit ==> " + photoCount2);
        // The flag is cleared at once, so the save-screen path runs only once for each reopening.
        if (fromSaveFragment) {
            fromSaveFragment = false;
            ArrayList<Bitmap> uris = getEditedBitmaps();
            // When there are fewer edited bitmaps than slots, placeholders are added from index
            // filterItems.size() up to the slot count, and matching original entries are appended
            // to both lists. With 2 filter items and a 4-slot template, slots 2 and 3 get
            // placeholders. pendingPosition goes back to 0.
            if (uris.size() < photoCount2) {
                ArrayList<Bitmap> paddedUris = getEditedBitmaps();
                for (int i = filterItems.size(); i < photoCount2; i++) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.poster_placeholder);
                    paddedUris.add(bitmap);
                    editItems.add(new FilterEntry(bitmap, i, true));
                    filterItems.add(new FilterEntry(bitmap, i, true));
                }
                posterView.cacheBitmaps(paddedUris);
                pendingPosition = 0;
                posterView.loadPoster(Math.max(posterSize.width, posterSize.height), posterData);
                posterView.setBitmaps(uris);
                return;
            }
            // With enough bitmaps, only the first photoCount2 are cached. With 5 bitmaps and 3
            // slots, the first 3 are used.
            posterView.cacheBitmaps(uris.stream().limit(photoCount2).collect(Collectors.toList()));
            posterView.loadPoster(Math.max(posterSize.width, posterSize.height), posterData);
            posterView.refreshPhotoViews();
            return;
        }
        ArrayList<Bitmap> selectedList = new ArrayList<>(pendingCallbacks);
        // With no picked photos, editItems and filterItems are rebuilt with one original
        // placeholder entry per slot, and the poster is loaded with those placeholders.
        if (selectedList.size() == 0) {
            ArrayList<Bitmap> loadedList = new ArrayList<>(pendingCallbacks);
            if (loadedList.size() == 0) {
                editItems.clear();
                filterItems.clear();
                for (int i = 0; i < photoCount2; i++) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.poster_placeholder);
                    loadedList.add(bitmap);
                    editItems.add(new FilterEntry(bitmap, i, true));
                    filterItems.add(new FilterEntry(bitmap, i, true));
                }
            }
            posterView.cacheBitmaps(loadedList);
            posterView.loadPoster(Math.max(posterSize.width, posterSize.height), posterData);
            return;
        }
        // If either list is empty there is nothing to mark, so the picked bitmaps are not placed.
        if (Math.min(editItems.size(), filterItems.size()) <= 0) {
            return;
        }
        // A photoCount of 0 skips slot matching. The bitmaps go straight to the poster view,
        // starting at pendingPosition.
        if (photoCount == 0) {
            posterView.fillBitmaps(pendingPosition, selectedList);
            return;
        }
        int minSize = Math.min(editItems.size(), filterItems.size());
        logger2.debug("==> processPhotosForPoster:" + minSize);
        if (minSize == 0) {
            posterView.fillBitmaps(pendingPosition, selectedList);
            return;
        }
        // The slot count of the template held in PosterCache. Together with minSize it bounds the
        // slot index that may be filled.
        int maxSize = PosterCache.getInstance().poster.size.photoCount;
        int selectedSize = selectedList.size();
        // i starts one before pendingPosition and j starts at -1, because both are incremented at
        // the top of each pass. Pass j takes the j-th picked bitmap and searches for a free slot
        // from i onward.
        int i = pendingPosition - 1;
        int j = -1;
        int index = -1;
        logger2.debug(String.format(Locale.getDefault(), "==> start loop,i:%d,j:%d,index:%d", i, j, index));
        try {
            // There is one pass per picked photo, and i wraps by modulo once it passes the list
            // size. With 4 original slots, pendingPosition 2 and 3 bitmaps, pass 0 fills slot 2,
            // pass 1 fills slot 3 and pass 2 wraps to slot 0.
            while (j < photoCount - 1) {
                i++;
                j++;
                int anotherSize = filterItems.size();
                int start = i < anotherSize ? i : i % anotherSize;
                // Look for the next slot still holding its original placeholder, wrapping around to the front
                int index2 = start;
                while (index2 < anotherSize) {
                    FilterEntry element = filterItems.get(index2);
                    if (element != null && element.original) {
                        break;
                    }
                    index2++;
                }
                // -1 means no free slot lies at or after start, so the search continues from the
                // front of the list up to start.
                if (index2 >= anotherSize) {
                    index2 = -1;
                }
                if (index2 < 0) {
                    for (int k = 0; k < start; k++) {
                        FilterEntry element = filterItems.get(k);
                        if (element != null && element.original) {
                            index2 = k;
                            break;
                        }
                    }
                }
                index = index2;
                logger2.debug(String.format(Locale.getDefault(), "==> current index:%d,j:%d", index, j));
                // A slot is filled only when it lies inside the template and both lists, both
                // entries are still original, and a decoded bitmap exists for this pass. Passes
                // past selectedSize, caused by photos that failed to decode, place nothing.
                if (index >= 0 && index < maxSize && index < minSize) {
                    FilterEntry entry = editItems.get(index);
                    FilterEntry filterItem = filterItems.get(index);
                    if (entry != null && filterItem != null && entry.original && filterItem.original && j < selectedSize) {
                        Bitmap selectedBmp = selectedList.get(j);
                        // Clearing original on both entries stops later passes, and later
                        // pickings, from choosing this slot again.
                        entry.original = false;
                        entry.bitmap = selectedBmp;
                        filterItem.original = false;
                        filterItem.bitmap = selectedBmp;
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // The error is logged and reported to Crashlytics with the list size, index, selected
            // count and j. The sorting and fillBitmaps below still run with the slots assigned so
            // far.
            int oldSize = Math.min(editItems.size(), filterItems.size());
            logger2.debug("==> process poster error ==>" + "current data list size ==> [" + oldSize + "]\n index ==> [" + index + "]");
            FirebaseCrashlytics.getInstance().recordException(new IndexOutOfBoundsException("current data list size ==> [" + oldSize + "]\n index ==> [" + index + "]\n this selected list size ==> [" + selectedList.size() + "]\n j ==> [" + j + "]"));
        }
        // Both fields are replaced with new sorted ArrayLists, so any earlier reference to the old
        // lists no longer sees later changes.
        editItems = editItems.stream().sorted(Comparator.comparingInt(new ToIndexFunction())).collect(Collectors.toCollection(ArrayList::new));
        filterItems = filterItems.stream().sorted(Comparator.comparingInt((ToIntFunction<FilterEntry>) new IntKeyFunction(1))).collect(Collectors.toCollection(ArrayList::new));
        // The poster view gets all picked bitmaps together with the slot where this picking
        // started.
        posterView.fillBitmaps(pendingPosition, selectedList);
    }

    @Override
    public final void setEditToolBarVisible(boolean isVisible) {
        // The poster view's permission to enter edit mode follows the visibility of the edit tool
        // bar.
        posterView.setIfCanEnterEditMode(isVisible);
    }

    @Override
    public final void onExitToolBar(boolean isConfirm) {
        // Sticker state is updated only on confirm. The poster view's in-use state is reset and
        // redrawn on both confirm and cancel.
        if (isConfirm) {
            rootView.updateStickersUsingState();
        }
        posterView.resetUsing();
        posterView.invalidate();
    }

    @Override
    public final void onBackgroundDataDownloaded(BackgroundGroupEvent event) {
    }

    @Override
    public final void onStickerDownloadChanged(StickerGroupEvent event) {
        // The download state is forwarded only if the sticker item has been created.
        StickerModelItem stickerItem2 = stickerItem;
        if (stickerItem2 != null) {
            stickerItem2.onDownloadStateChanged(event);
        }
    }

    @Override
    public final void updateEditContent() {
        // Resets the poster view's in-use state before the save, then sends a save event with the
        // picked photo count as a string.
        posterView.resetUsing();
        posterView.invalidate();
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pics_count", String.valueOf(photoCount));
        analytics.sendEvent("tap_save_poster", hashMap);
    }

    /**
     * Sizes the canvas from the template with containerSize kept free, and gives the root view
     * that width and height. posterData and containerSize must both be set first, since both feed
     * PosterSizeInfo.
     */
    public final void updateCanvasSize() {
        PosterSize posterSize = posterData.size;
        this.posterSize = new PosterSizeInfo(posterSize.width, posterSize.height, 0, containerSize);
        logger2.debug(this.posterSize.toString());
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        PosterSizeInfo posterSizeInfo = this.posterSize;
        layoutParams.width = posterSizeInfo.width;
        layoutParams.height = posterSizeInfo.height;
        rootView.setLayoutParams(layoutParams);
    }

    @Override
    public final MainItemType getMainItemType() {
        return MainItemType.POSTER;
    }

    /**
     * Swaps the bitmaps of two slots in the poster view's list and posts a display task for each
     * one. Equal indexes return early. Both indexes must lie inside the list, or get throws.
     */
    @Override
    public final void swapPhotos2(int photoViewIndex, int newIndex) {
        PosterView posterView = MakerPosterActivity.this.posterView;
        if (photoViewIndex == newIndex) {
            return;
        }
        Bitmap bitmap = posterView.bitmaps.get(photoViewIndex);
        Bitmap bitmap2 = posterView.bitmaps.get(newIndex);
        posterView.bitmaps.set(photoViewIndex, bitmap2);
        posterView.post(new BitmapSetTask(posterView, photoViewIndex, bitmap2));
        posterView.bitmaps.set(newIndex, bitmap);
        posterView.post(new BitmapSetTask(posterView, newIndex, bitmap));
    }

    @Override
    public final void initEditPage() {
        // The poster view is created here, and its events reach this screen through
        // MakerPosterActivityCallback once it is added to rootView.
        posterView = new PosterView(this);
        posterView.setOnPosterItemSelectedListener(new MakerPosterActivityCallback(this));
        rootView.addView(posterView);
    }

    @Override
    public final void onEditToolBarShown(EditToolBarItem<?> editToolBarItem) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The tool bar type is reported as its lower-cased enum name, together with the screen
        // name.
        hashMap.put("type", editToolBarItem.toolBarType.name().toLowerCase());
        hashMap.put("activity", "poster");
        analytics.sendEvent("select_tool_bar_type", hashMap);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void flipHorizontal() {
        // Mirrors the current photo by scaling x by -1. Nothing happens when no photo view is
        // current, and the same null check guards the rotations and the vertical flip.
        if (posterView.getCurrentPhotoItemView() != null) {
            posterView.getCurrentPhotoItemView().scale(-1.0F, 1.0F);
            posterView.getCurrentPhotoItemView().postInvalidate();
        }
    }

    @Override
    public final void rotateLeft() {
        if (posterView.getCurrentPhotoItemView() != null) {
            // Rotates the current photo by -90 degrees. rotateRight uses +90.
            posterView.getCurrentPhotoItemView().rotate(-90.0F, false);
            posterView.getCurrentPhotoItemView().postInvalidate();
        }
    }

    @Override
    public final void rotateRight() {
        if (posterView.getCurrentPhotoItemView() != null) {
            posterView.getCurrentPhotoItemView().rotate(90.0F, false);
            posterView.getCurrentPhotoItemView().postInvalidate();
        }
    }

    @Override
    public final void reloadEditOptions() {
        posterView.resetUsing();
    }

    @Override
    public final void flipVertical() {
        if (posterView.getCurrentPhotoItemView() != null) {
            posterView.getCurrentPhotoItemView().scale(1.0F, -1.0F);
            posterView.getCurrentPhotoItemView().postInvalidate();
        }
    }

    /**
     * Dispatches on the request code. -1 is Activity.RESULT_OK, and any unhandled combination goes
     * to the base class.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        String str = null;
        if (requestCode == 69) {
            if (resultCode == -1 && data != null) {
                int minSize = Math.min(filterItems.size(), editItems.size());
                // The bitmap decoded from the returned output URI replaces the selected slot in
                // both lists and is applied as a CROP adjustment. This happens only when
                // selectedIndex is not -1 and lies inside both lists.
                if (!(selectedIndex == -1 || selectedIndex >= minSize)) {
                    Bitmap parcelableExtra = BitmapFactory.decodeFile(UriUtils.getPath(this, (Uri) data.getParcelableExtra("com.welvelix.ucrop.OutputUri")));
                    filterItems.get(selectedIndex).bitmap = parcelableExtra;
                    editItems.get(selectedIndex).bitmap = parcelableExtra;
                    applyAdjustedBitmap(parcelableExtra, AdjustType.CROP);
                }
            }
        } else if (requestCode == 256 && resultCode == -1) {
            if (data == null) {
                return;
            }
            // The returned photo goes to processRequestedPhoto. A missing intent or photo is
            // ignored.
            Photo photo = data.getParcelableExtra("cutout_photo");
            if (photo == null) {
                return;
            }
            processRequestedPhoto(photo);
        } else if (requestCode == 4609 && resultCode == -1) {
            if (data == null) {
                return;
            }
            // Only a result carrying the reselect key loads the new template from PosterCache.
            if (data.getStringExtra("key_poster_selected_guid_reselect") == null) {
                return;
            }
            isResumed = true;
            isReselecting = true;
            posterData = PosterCache.getInstance().poster;
            updateCanvasSize();
            // Every slot of the new template starts with a placeholder.
            int size = posterData.size.photoCount;
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.poster_placeholder));
            }
            posterView.cacheBitmaps(bitmaps);
            posterView.loadPoster(Math.max(posterSize.width, posterSize.height), posterData);
            // When the slot count changed, both lists are resized by syncPhotoItems, and
            // cachedPhotos keeps bitmaps taken from filterItems before it is resized. Going from 4
            // slots to 2 keeps the first two entries.
            if (size != photoCount2) {
                syncPhotoItems(editItems, bitmaps);
                cachedPhotos = (List<Bitmap>) filterItems.stream().filter(new FilterPredicate(1)).map(new DispatchFunction(4)).collect(Collectors.toList());
                syncPhotoItems(filterItems, bitmaps);
            }
            photoCount2 = size;
            if (posterAdapter != null) {
                posterAdapter.loadPosters(size);
            }
        } else {
            // For every other code, the guid extra is read and passed to loadStickers for code 1
            // or to loadFonts for code 3.
            if (data != null) {
                str = data.getStringExtra("guid");
            }
            if (requestCode == 1 && resultCode == -1) {
                stickerItem.loadStickers(str);
            } else if (requestCode == 3 && resultCode == -1) {
                textItem.loadFonts(str);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Finishes at once when MediaFilterState has no current entry, before any poster state is
     * built. Otherwise it loads the template, sizes the canvas and registers six tool bar items in
     * this order: template, filter, sticker, text, poster adjust and the base adjust item.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (MediaFilterState.currentEntry == null) {
            finish();
            return;
        }
        posterData = PosterCache.getInstance().poster;
        // containerSize must be set before updateCanvasSize, which reads it.
        containerSize = getResources().getDimension(R.dimen.tool_bar_main_height) + getResources().getDimension(R.dimen.tool_bar_height)
                + getResources().getDimension(R.dimen.container_padding) * 2.0f;
        updateCanvasSize();
        ArrayList<EditToolBarItem> arrayList = new ArrayList<>();
        posterHolder = new PosterGroup();
        posterAdapter = new PosterToolBarView(this, posterData.size.photoCount);
        posterAdapter.setCurrentSelectedPosterItem(posterData);
        posterAdapter.setOnPosterItemListener(new PosterSelectListener(this, posterListener));
        posterAdapter.setCurrentSelectedPosterItem(posterData);
        filterItem = createFilterItem(filterListener);
        stickerItem = createStickerItem(stickerListener);
        textItem = createTextView(optionListener);
        arrayList.add(new EditToolBarItem(posterAdapter));
        arrayList.add(new EditToolBarItem(filterItem));
        arrayList.add(new EditToolBarItem(stickerItem));
        arrayList.add(new EditToolBarItem(textItem));
        AdjustModelItem adjustToolBar = createAdjustView(AdjustAdapter.AdjustTheme.POSTER, adjustListener);
        adjustToolBar.removeSwapAndDelete();
        arrayList.add(new EditToolBarItem(adjustToolBar));
        arrayList.add(getAdjustToolBarItem());
        updateToolBarItems(-1, arrayList);
    }

    /**
     * A FilterProAdEvent disables sticker interaction on the root view, and onUnLockEditView
     * re-enables it on a FilterAppliedEvent. Both handlers run on the main thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onLockEditView(FilterProAdEvent event) {
        if (rootView != null) {
            rootView.setStickerEnable(false);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PosterItem poster = PosterCache.getInstance().poster;
        // The template is compared by reference. A new cached template updates the slot count and
        // the template tool bar before the picked photos are read and the canvas is resized.
        if (posterData != poster) {
            posterData = poster;
            photoCount2 = posterData.size.photoCount;
            if (posterAdapter != null) {
                posterAdapter.loadPosters(photoCount2);
            }
        }
        initData(intent);
        updateCanvasSize();
        // The picked photos go into the slots still showing placeholders.
        refreshEditToolBar();
    }

    @Override
    public final void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // A ListenerNotifier is posted one second after resuming, on a Handler bound to the
        // current thread's looper.
        new Handler().postDelayed(new ListenerNotifier(0), 1000L);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onUnLockEditView(FilterAppliedEvent event) {
        if (rootView != null) {
            rootView.setStickerEnable(true);
        }
    }

    @Override
    public final void applyAdjustedBitmap(Bitmap bitmap, AdjustType adjustType) {
        // If no entry in photoViewMap matches the current photo view, the bitmap list is left
        // unchanged, but the action with the bitmap is still posted.
        PosterView posterView = MakerPosterActivity.this.posterView;
        // Store the new bitmap at the slot of the currently selected photo view
        for (Map.Entry entry : posterView.photoViewMap.entrySet()) {
            if (entry.getValue().equals(posterView.currentPhotoItemView)) {
                posterView.bitmaps.set((Integer) entry.getKey(), bitmap);
                break;
            }
        }
        posterView.post(new ActionRunnable(20, posterView, bitmap));
        if (adjustType == AdjustType.REPLACE) {
            PosterItemPhotoView currentView = posterView.currentPhotoItemView;
            if (currentView != null) {
                currentView.resetLayout();
            }
        }
    }

    @Override
    public final void resetToolBar() {
        // Resets the layout of the current photo view, if there is one.
        PosterItemPhotoView currentView = posterView.currentPhotoItemView;
        if (currentView != null) {
            currentView.resetLayout();
        }
    }

    /**
     * Adds each pro filter used by a slot to resources under the "filters" type. When
     * shouldTrackPrize is true, only the first one also sends the VIP save event and adds "filter"
     * to params. Two slots with pro filters add two resources but send one event.
     */
    @Override
    public final void collectExtraResources(ArrayList<ResourceInfo> resources, boolean shouldTrackPrize, Analytics.AnalyticsParams params) {
        if (filterItems != null && filterItems.size() > 0) {
            boolean trackFilterPro = true;
            for (FilterEntry entry : filterItems) {
                FilterItemInfo info = entry.filterData.getFilterItemInfo();
                if (info.isPro()) {
                    resources.add(new ResourceInfo("filters", info.getId(), info));
                    // Report only the first pro filter
                    if (trackFilterPro && shouldTrackPrize) {
                        Analytics instance = Analytics.getInstance();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("MainItemType", MainItemType.POSTER.getItemTypeName());
                        map.put("is_pro", TrialChecker.getInstance(this).isProActive());
                        instance.sendEvent("save_with_VIP_filter", map);
                        params.add("filter");
                        trackFilterPro = false;
                    }
                }
            }
        }
    }

    /**
     * The poster view's listener; the poster view reaches this screen through its activity field.
     */
    public static final class MakerPosterActivityCallback implements PosterView.OnPosterItemSelectedListener {
        public final MakerPosterActivity activity;

        public MakerPosterActivityCallback(MakerPosterActivity activity) {
            this.activity = activity;
        }

        /**
         * A tap on a slot opens the photo picker for it. Any open tool bar is closed first.
         * pendingPosition is set so refreshEditToolBar fills from this slot. The picker is limited
         * to the count of slots the poster view reports as still unreplaced.
         */
        @Override
        public void onPosterItemSelected(int pos) {
            MakerPosterActivity activity = this.activity;
            // Ignored when no template is loaded or the position is negative.
            if (activity.posterData == null || pos < 0) {
                return;
            }
            if (!activity.toolBarStack.empty()) {
                activity.exitEditToolBar();
            }
            activity.pendingPosition = pos;
            int unReplaceDefaultCount = activity.posterView.getUnReplaceDefaultCount();
            EntryLauncher launcher = EntryLauncher.getInstance();
            launcher.startType = StartType.POSTER_TEMPLATE_NORMAL;
            String tip = activity.getString(R.string.tip_select_photos, unReplaceDefaultCount);
            PhotoSelectLauncher selectLauncher = CameraPickerFactory.createAlbumCamera(activity, GlideImageLoader.getInstance());
            // These static fields of MediaFilterState are set before start is called: the maximum
            // item count, a keyword, the tip text and the initialized flag.
            MediaFilterState.maxItems = unReplaceDefaultCount;
            MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
            MediaFilterState.lastError = tip;
            MediaFilterState.initialized = false;
            selectLauncher.start(PhotoSelectStartSource.NORMAL, StartupSelectMode.NORMAL, launcher.startType, true);
        }

        /**
         * A photo slot became current: its adjust panel opens. -1 means none is, and the photo
         * selection is dropped.
         */
        @Override
        public void filterListener(int index) {
            MakerPosterActivity activity = this.activity;
            if (index < 0) {
                activity.isPhotoSelected = false;
                activity.selectedIndex = -1;
                return;
            }
            activity.onAdjustSelected(index);
        }

        /**
         * The selection moved to index; -1 (a text or sticker item) closes the photo's panel.
         */
        @Override
        public void selectIndex(int index) {
            MakerPosterActivity activity = this.activity;
            if (index < 0) {
                if (activity.isPhotoSelected) {
                    activity.isPhotoSelected = false;
                    activity.selectedIndex = -1;
                    activity.exitEditToolBar();
                }
                return;
            }
            activity.selectedIndex = index;
        }

        /**
         * A photo slot selected without a tap: selected for the adjust panel without animation.
         */
        @Override
        public void onSelect(int index) {
            activity.onAdjustSelectedWithFlag(index, false);
        }

        /**
         * Opens the text panel on the poster text that is current.
         */
        @Override
        public void enterEditText() {
            MakerPosterActivity activity = this.activity;
            if (activity.currentPosterTextView == null) {
                return;
            }
            activity.isPosterTextSelected = true;
            activity.enterEditMode(EditMode.EDIT_TEXT);
        }

        @Override
        public void unSelectedText() {
            activity.isPosterTextSelected = false;
        }

        /**
         * Remembers the tapped text, so that enterEditText can open the text panel on it.
         */
        @Override
        public void onTextViewTap(PosterItemTextView textView) {
            MakerPosterActivity activity = this.activity;
            activity.currentPosterTextView = textView;
            activity.isPosterTextSelected = true;
        }

        /**
         * The current poster text was deleted: it is no longer edited.
         */
        @Override
        public void OnTextViewDelete() {
            MakerPosterActivity activity = this.activity;
            activity.currentPosterTextView = null;
            if (activity.isPosterTextSelected) {
                activity.isPosterTextSelected = false;
                activity.exitEditToolBar();
            }
        }
    }
}
