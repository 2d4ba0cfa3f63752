/*
 * Routes adjust-toolbar events for the photo at activity.selectedIndex in a BaseEditActivity. Each
 * photo index has an entry in editItems and one in filterItems; filters and adjustments are
 * written into the filterItems entry, and resetting copies the editItems bitmap back into it.
 * Before touching either list, the handlers check the index against the list sizes. Flip, rotate
 * and toolbar actions go straight to the activity or the AdjustCallback. Crop preview writes the
 * bitmap to a temp file off the main thread, then starts CropActivity. After a change, most
 * handlers post a ProFlagRefreshEvent on EventBus.
 */
package com.welvelix.photoeditor.main.ui.activity;

import cropratio.ScrapbookView;
import app.util.UriHelper;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvelix.photoeditor.components.ucrop.CropActivity;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import app.adjust2.AdjustItemInfo;

import java.util.ArrayList;

import app.ads2.ActionRunnable;
import analytics.Analytics;
import app.asset.task.SaveBitmapTask;
import app.core.AsyncTaskExecutors;
import ads.interstitial.RewardedAdProgressDialogFragment;
import org.greenrobot.eventbus.EventBus;
import app.events.FilterAppliedEvent;
import app.util2.FileProviderUtils;
import photo.filter.ui.FilterEntry;
import app.helper.DataHelper;
import app.helper.MaterialTracker;
import app.util.DialogDismisser;
import app.util.PathHelper;

import app.events.ProFlagRefreshEvent;

/**
 * Holds no state of its own; every handler reads and writes the activity's lists, selection and
 * toolbar.
 */
public final class AdjustActionListener implements AdjustModelItem.AdjustItemListener {
    /**
     * Owner of editItems, filterItems, photos and selectedIndex, which the handlers share with the
     * rest of the edit screen.
     */
    public final BaseEditActivity activity;
    /**
     * Receives bitmap changes and the confirm, cancel and reset signals that this listener
     * forwards.
     */
    public final AdjustCallback callback;

    public AdjustActionListener(BaseEditActivity activity, AdjustCallback adjustCallback) {
        this.activity = activity;
        callback = adjustCallback;
    }

    @Override
    public final void onReset() {
        // A reset from the adjust item is passed on as the callback's onConfirm; the activity's
        // lists are left as they are.
        callback.onConfirm();
    }

    @Override
    public final void onVerticalFlip() {
        activity.flipVertical();
    }

    @Override
    public final void onHorizontalFlip() {
        activity.flipHorizontal();
    }

    @Override
    public final void onRotateLeft() {
        activity.rotateLeft();
    }

    @Override
    public final void onRotateRight() {
        activity.rotateRight();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public final void onPreview() {
        BaseEditActivity.logger.debug("===> onCrop：" + activity.selectedIndex);
        final Bitmap sourceBitmap;
        // A selection outside editItems, including -1, leaves sourceBitmap null.
        if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.editItems.size()) {
            sourceBitmap = activity.editItems.get(activity.selectedIndex).bitmap;
        } else {
            sourceBitmap = null;
        }
        // Returns before any task starts when there is nothing to write, since compressing a
        // recycled bitmap would fail.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        // Call order: onPreExecute runs onPageLoaded on the main thread, doInBackground writes the
        // file, and onPostExecute runs onPageReset and then launches the crop screen.
        new AsyncTask() {
            @Override
            public final Object doInBackground(Object[] paramArrayOfParams) {
                // Bitmaps with alpha are saved as PNG so transparency survives; the rest are saved
                // as JPEG.
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                if (sourceBitmap.hasAlpha()) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                }
                // The name is the current millis plus the lowercased format name, e.g.
                // "<millis>.jpeg" or "<millis>.png".
                String fileName = System.currentTimeMillis() + "." + compressFormat.name().toLowerCase();
                File localFile = new File(PathHelper.getTempDir(), fileName);
                // Creates the temp directory if needed so the stream can open the file.
                localFile.getParentFile().mkdirs();
                try {
                    FileOutputStream fos = new FileOutputStream(localFile);
                    // Quality 100 is the highest JPEG quality; PNG ignores this value.
                    sourceBitmap.compress(compressFormat, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
                return localFile;
            }

            @Override
            public final void onPostExecute(Object paramArrayOfParams) {
                final File sourceFile = (File) paramArrayOfParams;
                activity.onPageReset();
                // Reads back the extension picked in doInBackground, so the crop output below uses
                // the same format as the source.
                String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(sourceFile);

                Bundle localBundle = new Bundle();
                // Kept in a separate bundle and merged into the launch extras with putAll below.
                localBundle.putBoolean("com.welvelix.ucrop.FreeStyleCrop", true);

                File cropFile;
                BaseEditActivity.logger.debug("==> file extension is: " + extension);
                // A "png" source gives a PNG crop file and PNG compression; any other extension,
                // here "jpeg", gives JPEG.
                if (extension.equals("png")) {
                    cropFile = new File(PathHelper.getTempDir(), "crop_" + System.currentTimeMillis() + ".png");
                    localBundle.putString("com.welvelix.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
                } else {
                    cropFile = new File(PathHelper.getTempDir(), "crop_" + System.currentTimeMillis() + ".jpeg");
                    localBundle.putString("com.welvelix.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                }
                Uri cropUri = Uri.fromFile(cropFile);
                // The input goes through UriHelper, while the output is a plain file Uri for the
                // temp crop file.
                Uri inputUri = UriHelper.getFileUri(activity.getContext(), sourceFile);
                int selectedIndex = activity.selectedIndex;
                Intent localIntent = new Intent();
                Bundle localBundle1 = new Bundle();
                localBundle1.putParcelable("com.welvelix.ucrop.InputUri", inputUri);
                localBundle1.putParcelable("com.welvelix.ucrop.OutputUri", cropUri);
                localBundle1.putInt("com.welvelix.ucrop.selected_index", selectedIndex);
                localBundle1.putAll(localBundle);
                // Both aspect ratio values are 0 and are sent together with the free-style flag.
                localBundle1.putFloat("com.welvelix.ucrop.AspectRatioX", 0.0F);
                localBundle1.putFloat("com.welvelix.ucrop.AspectRatioY", 0.0F);
                localIntent.setClass(activity, CropActivity.class);
                localIntent.putExtras(localBundle1);
                // The result returns to the activity's onActivityResult under request code 69.
                activity.startActivityForResult(localIntent, 69);
            }

            @Override
            public final void onPreExecute() {
                activity.onPageLoaded();
            }
        }.execute(new Void[0]);
    }

    @Override
    public final void onCropAll() {
        BaseEditActivity.logger.debug("===> cancelChangeBitmap");
        // Uses the smaller of the two sizes so the index is valid in both lists.
        int min = Math.min(activity.editItems.size(), activity.filterItems.size());
        if (activity.selectedIndex != -1
                && activity.selectedIndex < min) {
            FilterEntry entry = activity.editItems.get(activity.selectedIndex);
            FilterEntry entry2 = activity.filterItems.get(activity.selectedIndex);
            // The filterItems entry gets the editItems bitmap back, its filter is reset to the
            // default filter info with value 0, and its adjustments are cleared.
            entry2.bitmap = entry.bitmap;
            entry2.filterData.setFilterItemInfo(entry.filterData.getDefaultFilterItemInfo());
            entry2.filterData.setFilterAdjustValue(0);
            entry2.adjustData.clearAdjustData();

            // This is the same element as entry; its filter data is reset the same way.
            FilterEntry entry3 = activity.editItems.get(activity.selectedIndex);
            entry3.filterData.setFilterItemInfo(entry.filterData.getDefaultFilterItemInfo());
            entry3.filterData.setFilterAdjustValue(0);
            entry3.adjustData.clearAdjustData();

            // The view gets the unfiltered bitmap for the selected index.
            callback.onBitmapChanged(entry.bitmap, activity.selectedIndex);
            activity.exitFloatImageSelection();

            // FilterAppliedEvent is skipped in download trial mode, while ProFlagRefreshEvent is
            // always posted once this branch runs.
            if (!DataHelper.isDownloadTrialMode()) {
                EventBus.getDefault().post(new FilterAppliedEvent());
            }
            EventBus.getDefault().post(new ProFlagRefreshEvent());
        }
    }

    @Override
    public final void onEraserToggled(boolean isEraseMode) {
        // True pushes every editItems bitmap to the callback and false pushes every filterItems
        // bitmap, each with its own index; each loop runs to its own list's size.
        if (isEraseMode) {
            for (int i = 0; i < activity.editItems.size(); ++i) {
                FilterEntry entry = activity.editItems.get(i);
                callback.onBitmapChanged(entry.bitmap, i);
            }
            return;
        }
        for (int i = 0; i < activity.filterItems.size(); ++i) {
            FilterEntry entry2 = activity.filterItems.get(i);
            callback.onBitmapChanged(entry2.bitmap, i);
        }
    }

    @Override
    public final void onUnlock() {
    }

    @Override
    public final void onFilterApplied(Bitmap bitmap, @NonNull FilterItemInfo filterItemInfo, int filterAdjustValue, String type) {
        // Checks the index only against filterItems, the only list this handler touches.
        if (activity.selectedIndex != -1
                && activity.selectedIndex < activity.filterItems.size()) {
            String materialId = "NA";
            // Example: filter "Warm" at value 80 with type "change" posts "filter_single_change",
            // "NA" and "Warm_80".
            MaterialTracker.getInstance().postMaterialData(activity.getMainItemType(),
                    "filter_single_".concat(type), materialId,
                    filterItemInfo.getName() + "_" + filterAdjustValue);

            // Records the last applied filter on the activity.
            activity.singleFilterItem = filterItemInfo;
            FilterEntry filterEntry = activity.filterItems.get(activity.selectedIndex);
            filterEntry.bitmap = bitmap;
            filterEntry.filterData.setFilterItemInfo(filterItemInfo);
            filterEntry.filterData.setFilterAdjustValue(filterAdjustValue);
            // The new bitmap replaces the stored one, and the stored adjustment list is emptied
            // with it.
            filterEntry.adjustData.clearAdjustData();
            activity.applyAdjustedBitmap(bitmap, AdjustType.FILTER);

            // With type "change", ActionRunnable action 13 runs after 500 ms; any other type runs
            // onPageReset at once.
            if ("change".equals(type)) {
                activity.uiHandler.postDelayed(new ActionRunnable(this, 13), 500);
            } else {
                activity.onPageReset();
            }

            EventBus.getDefault().post(new ProFlagRefreshEvent());
        }
    }

    @Override
    public final void onExchanged(Bitmap bitmap, @NonNull ArrayList<AdjustItemInfo> arrayList) {
        if (activity.selectedIndex != -1
                && activity.selectedIndex < activity.filterItems.size()) {
            // The bitmap is shown before the entry is updated; the entry then stores both the
            // bitmap and the given adjustment list.
            activity.applyAdjustedBitmap(bitmap, AdjustType.FILTER);
            FilterEntry filterEntry = activity.filterItems.get(activity.selectedIndex);
            filterEntry.bitmap = bitmap;
            filterEntry.adjustData.updateAdjustData(arrayList);
            activity.onPageReset();

            EventBus.getDefault().post(new ProFlagRefreshEvent());
        }
    }

    @Override
    public final void onRestore() {
        activity.resetToolBar();
    }

    @Override
    public final void onCropRequested() {
        BaseEditActivity.logger.debug("===> onAdjustExit");
        // Runs canExitEdit, then closes the edit toolbar, then sends onReset to the callback.
        activity.canExitEdit();
        activity.exitEditToolBar();
        callback.onReset();
    }

    @Override
    public final void onCutout() {
        if (activity.selectedIndex != -1
                && activity.selectedIndex < activity.filterItems.size()) {
            Analytics.getInstance().sendEvent("click_cutout_scrapbook", null);
            // Saves the filtered bitmap of the selected photo, not the editItems one.
            SaveBitmapTask saveBitmapTask = new SaveBitmapTask(activity.filterItems.get(activity.selectedIndex).bitmap);
            // Assigned before the task runs, so onStart and onSaved both reach this listener.
            saveBitmapTask.listener = new SaveBitmapTask.SaveBitmapListener() {
                @Override
                public final void onStart() {
                    RewardedAdProgressDialogFragment promptDialogFragment = new RewardedAdProgressDialogFragment();
                    promptDialogFragment.setCancelable(false);
                    // Cannot be cancelled by the user; it closes only through the dismissal in
                    // onSaved, which uses the same tag.
                    promptDialogFragment.showSafely(activity, "FullWaitingDialogFragment");
                }

                @Override
                public final void onSaved(String path) {
                    DialogDismisser.dismissDialogByTag(activity, "FullWaitingDialogFragment");
                    // The saved file path is the input for the cutout screen.
                    FunctionCutoutActivity.start2(activity, path);
                }
            };
            AsyncTaskExecutors.execute(saveBitmapTask, new Void[0]);
        }
    }

    @Override
    public final void onLayerChanged() {
        // onPageLoaded runs only when the selection is valid for filterItems.
        if (activity.selectedIndex != -1 && activity.selectedIndex < activity.filterItems.size()) {
            activity.onPageLoaded();
        }
    }


    @Override
    public final void onDelete() {
        // The scrapbook branch below is taken only for a MakerScrapbookActivity whose
        // scrapbookView exists; all other cases remove the selected photo from the lists.
        if (!(activity instanceof MakerScrapbookActivity) || ((MakerScrapbookActivity) activity).scrapbookView == null) {
            BaseEditActivity.logger.debug("======> onDelete");
            // The index must be valid in both lists because both are removed from below.
            int min = Math.min(activity.filterItems.size(), activity.editItems.size());
            if (activity.selectedIndex != -1
                    && activity.selectedIndex < min) {
                final int index = activity.selectedIndex;
                // The selection is cleared first, while index keeps the old value for the
                // removals. The photo at the old index then leaves the photo list too.
                activity.selectedIndex = -1;
                activity.filterItems.remove(index);
                activity.editItems.remove(index);
                final Photo photo = activity.photos.get(index);
                activity.removePhoto(photo);
                // Closes the toolbar after the photo is gone.
                activity.exitEditToolBar();
            }
        } else {
            ScrapbookView scrapbookView = ((MakerScrapbookActivity) activity).scrapbookView;
            // Removes only the scrapbook's current item view, if there is one; the lists and
            // selection stay as they are.
            if (scrapbookView.getCurrentScrapbookItemView() != null) {
                scrapbookView.getCurrentScrapbookItemView().removeItem();
            }
        }
    }

    @Override
    public final void onOptionChanged() {
        BaseEditActivity.logger.debug("===> applyChangeBitmap");
        // Passes true to confirmFilter for the activity.
        BaseEditActivity.confirmFilter(activity, true);
    }

    @Override
    public final void onReplace() {
        BaseEditActivity.logger.debug("======> onReplace");
        // Without a valid selection the user gets a toast and no picker opens.
        if (activity.selectedIndex == -1
                || activity.selectedIndex >= activity.filterItems.size()) {
            DataHelper.showSelectPhotoFirstToast(activity.getContext());
            return;
        }
        // Opens the single photo selector with 4 and false as its first and last arguments.
        PhotosSingleSelectorActivity.start(4, activity, false);
    }

    @Override
    public final void onFilterOpened() {
        // onCancel reaches the callback only when a photo is selected.
        if (activity.selectedIndex == -1
                || activity.selectedIndex >= activity.filterItems.size()
        ) {
            return;
        }
        callback.onCancel();
    }
}
