/*
 * Carries out the adjust toolbar's actions on the maker layout screen's selected float image:
 * flips and rotations rebuild the bitmap with a Matrix, filter and exchange events push new
 * bitmaps and entry lists into the float image view, and crop, cutout and replace hand the image
 * to other screens. Restores and erases send bitmaps through the AdjustCallback given at
 * construction, and most actions return at once while the activity has no float image view. Many
 * paths finish by posting a ProFlagRefreshEvent on the EventBus.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.util.UriHelper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;

import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import app.core.AsyncTaskExecutors;
import app.events.FilterAppliedEvent;
import app.util2.FileProviderUtils;
import photo.filter.ui.FilterEntry;
import app.helper.DataHelper;
import app.helper.MaterialTracker;
import ads.interstitial.RewardedAdProgressDialogFragment;
import app.purchase.TrialChecker;
import app.asset.task.SaveBitmapTask;
import tracking.EventTracker;
import app.dialog3.UnlockFilterVipDialog;
import app.util.DialogDismisser;
import app.util.PathHelper;
import com.welvelix.photoeditor.components.ucrop.CropActivity;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.events.ProFlagRefreshEvent;

/**
 * Listener implementation that receives adjust toolbar events
 * and dispatches actions to the MakerLayoutActivity.
 */
public final class MakerAdjustCallback implements AdjustModelItem.AdjustItemListener {

    public final MakerLayoutActivity activity;
    /**
     * Always the MakerAdjustAdapter passed in, so bitmaps sent here land in the float image view,
     * and onCancel or onConfirm hide or show the top container.
     */
    public final AdjustCallback adjustListener;

    public MakerAdjustCallback(MakerLayoutActivity activity, MakerAdjustAdapter adapterViewModel) {
        this.activity = activity;
        this.adjustListener = adapterViewModel;
    }

    @Override
    public void onCropRequested() {
        MakerLayoutActivity.logger.debug("===> onAdjustExit");
        // Leaves float image mode, edit mode and the toolbar in that order, then resets the
        // adapter.
        activity.isFloatImageMode = false;
        activity.exitEditMode();
        activity.onExitToolBar(true);
        if (adjustListener != null) {
            adjustListener.onReset();
        }
    }

    @Override
    public void onVerticalFlip() {
        if (activity.floatImageView == null) {
            return;
        }
        MakerLayoutActivity.logger.debug("===> onVerticalFlip");
        Bitmap selectedImage = activity.floatImageView.getSelectedImage();
        if (selectedImage != null) {
            int width = selectedImage.getWidth();
            int height = selectedImage.getHeight();
            Matrix matrix = new Matrix();
            // Scaling y by -1 mirrors top to bottom; createBitmap shifts the result back into its
            // own bounds, so the size stays width by height, and filtering smooths the resample.
            matrix.setScale(1f, -1f);
            Bitmap middleAdjustResult = Bitmap.createBitmap(selectedImage, 0, 0, width, height, matrix, true);
            // The new bitmap replaces the item in the view first, then the activity records it as
            // a vertical flip adjustment.
            activity.floatImageView.setFloatImageItemBitmap(middleAdjustResult);
            activity.applyAdjustBitmap(middleAdjustResult, AdjustType.VERTICAL_FLIP);
        }
        // The event is sent even when no image is selected.
        Analytics.getInstance().sendEvent("ACT_ClickVerticalOnPhoto", null);
    }

    @Override
    public void onHorizontalFlip() {
        if (activity.floatImageView == null) {
            return;
        }
        MakerLayoutActivity.logger.debug("===> onHorizontalFlip");
        Bitmap selectedImage = activity.floatImageView.getSelectedImage();
        if (selectedImage != null) {
            int width = selectedImage.getWidth();
            int height = selectedImage.getHeight();
            Matrix matrix = new Matrix();
            // Scaling x by -1 mirrors left to right; the output keeps the source size.
            matrix.setScale(-1f, 1f);
            Bitmap middleAdjustResult = Bitmap.createBitmap(selectedImage, 0, 0, width, height, matrix, true);
            activity.floatImageView.setFloatImageItemBitmap(middleAdjustResult);
            activity.applyAdjustBitmap(middleAdjustResult, AdjustType.HORIZONTAL_FLIP);
        }
        Analytics.getInstance().sendEvent("ACT_ClickHorizonOnPhoto", null);
    }

    @Override
    public void onRestore() {
    }

    @Override
    public void onFilterApplied(Bitmap filterBitmap, @NonNull FilterItemInfo filterData, int position, String fromPage) {
        if (activity.floatImageView == null) {
            return;
        }
        // Tracks the use under "filter_single_" plus the page, and the filter name with its
        // position; for example page "change" and filter "Warm" at 3 give "filter_single_change"
        // and "Warm_3".
        MaterialTracker.getInstance().postMaterialData(MainItemType.LAYOUT, "filter_single_".concat(fromPage),
                "NA", filterData.getName() + "_" + position);
        // Kept for onOptionChanged, which offers the unlock dialog only when a single filter was
        // chosen.
        activity.singleFilterItem = filterData;
        activity.floatImageView.setCurrentFilter(filterBitmap, filterData, position);
        activity.floatImageView.clearCurrentAdjust();
        activity.applyAdjustBitmap(filterBitmap, AdjustType.FILTER);
        // From the "change" page the reset waits 500 ms on the view's message queue; any other
        // page resets at once.
        if ("change".equals(fromPage)) {
            activity.floatImageView.postDelayed(() -> activity.onPageReset(), 500L);
        } else {
            activity.onPageReset();
        }
        EventBus.getDefault().post(new ProFlagRefreshEvent());
    }

    @Override
    public void onEraserToggled(boolean isRestore) {
        if (activity.floatImageView == null) {
            return;
        }
        // Restore replays the original bitmaps and erase the current ones, each sent to the
        // adapter with its list index; an empty list sends nothing.
        List<FilterEntry> entries = isRestore ? activity.floatImageView.getDataOriginalList() : activity.floatImageView.getDataCurrentList();
        for (int index = 0;index < entries.size(); index++) {
            Bitmap filterBitmap = entries.get(index).bitmap;
            adjustListener.onBitmapChanged(filterBitmap, index);
        }
    }

    @Override
    public void onFilterOpened() {
        // The adapter hides the top container; the analytics event is sent only when a listener is
        // present.
        if (adjustListener != null) {
            adjustListener.onCancel();
            Analytics.getInstance().sendEvent("ACT_ClickFilterOnPhoto", null);
        }
    }

    @Override
    public void onReplace() {
        MakerLayoutActivity.logger.debug("======> onReplace");
        // Replacing needs a selected image; without one a toast asks for a photo and no picker
        // opens.
        if (activity.floatImageView == null || activity.floatImageView.getSelectedImage() == null) {
            DataHelper.showSelectPhotoFirstToast(activity);
            return;
        }
        PhotosSingleSelectorActivity.start(18, activity, false);
    }

    @Override
    public void onUnlock() {
    }

    @Override
    public void onCropAll() {
        if (activity.floatImageView == null) {
            return;
        }
        MakerLayoutActivity.logger.debug("===> cancelChangeBitmap");
        List<FilterEntry> entries = activity.floatImageView.getDataOriginalList();
        int selectedIndex = activity.floatImageView.getSelectedIndex();
        // A negative index means nothing is selected, and then nothing is restored and no event is
        // posted.
        if (selectedIndex >= 0) {
            Bitmap bitmap = entries.get(selectedIndex).bitmap;
            // The selected slot gets its original bitmap back through the adapter before the
            // selection data is reset and the selection is left.
            adjustListener.onBitmapChanged(bitmap, selectedIndex);
            activity.floatImageView.resetSelectedData();
            activity.exitFloatImageSelection();
            // FilterAppliedEvent is skipped in trial mode, while the pro refresh is posted in both
            // modes.
            if (!DataHelper.isDownloadTrialMode()) {
                EventBus.getDefault().post(new FilterAppliedEvent());
            }
            EventBus.getDefault().post(new ProFlagRefreshEvent());
        }
    }

    @Override
    public void onCutout() {
        if (activity.floatImageView == null) {
            return;
        }
        MakerLayoutActivity.logger.debug("===> onCutout");
        Bitmap selectedImage = activity.floatImageView.getSelectedImage();
        if (selectedImage != null) {
            // Saving runs on an executor; the waiting dialog shown in onStart is found again by
            // the same tag in onSaved, so the two tags must match.
            SaveBitmapTask task = new SaveBitmapTask(selectedImage);
            task.listener = new SaveBitmapTask.SaveBitmapListener() {
                @Override
                public void onStart() {
                    RewardedAdProgressDialogFragment fragment = new RewardedAdProgressDialogFragment();
                    // Not cancelable, so it stays up until onSaved dismisses it.
                    fragment.setCancelable(false);
                    fragment.showSafely(activity, "FullWaitingDialogFragment");
                }

                @Override
                public void onSaved(String path) {
                    DialogDismisser.dismissDialogByTag(activity, "FullWaitingDialogFragment");
                    // The saved file path becomes the cutout screen's input.
                    FunctionCutoutActivity.start2(activity, path);
                }
            };
            AsyncTaskExecutors.execute(task, new Void[0]);
            Analytics.getInstance().sendEvent("ACT_ClickCutoutOnPhoto", null);
        }
    }

    @Override
    public void onLayerChanged() {
        activity.onPageLoaded();
    }

    @Override
    public void onReset() {
        if (adjustListener != null) {
            // Confirming on the adapter shows the top container again.
            adjustListener.onConfirm();
        }
    }

    @Override
    public void onRotateLeft() {
        if (activity.floatImageView == null) {
            return;
        }
        MakerLayoutActivity.logger.debug("===> onRotateLeft");
        Bitmap selectedImage = activity.floatImageView.getSelectedImage();
        if (selectedImage != null) {
            int width = selectedImage.getWidth();
            int height = selectedImage.getHeight();
            Matrix matrix = new Matrix();
            // Rotating by -90 turns the image a quarter turn counter-clockwise; createBitmap sizes
            // the output to the rotated bounds, so an 800x600 image becomes 600x800 and the centre
            // pivot does not offset it.
            matrix.setRotate(-90, (float) width / 2, (float) height / 2);
            Bitmap middleAdjustResult = Bitmap.createBitmap(selectedImage, 0, 0, width, height, matrix, true);
            activity.floatImageView.setFloatImageItemBitmap(middleAdjustResult);
            activity.applyAdjustBitmap(middleAdjustResult, AdjustType.ROTATE_LEFT);
        }
        Analytics.getInstance().sendEvent("ACT_ClickRotaLeftOnPhoto", null);
    }

    @Override
    public void onOptionChanged() {
        MakerLayoutActivity.logger.debug("===> applyChangeBitmap");
        if (activity.floatImageView == null) {
            return;
        }

        // Pro users and trial mode skip the unlock check and leave the selection straight away.
        if (!TrialChecker.getInstance(activity).isProActive() && !DataHelper.isDownloadTrialMode()) {
            List<FilterItemInfo> filtersNeedUnlock = new ArrayList<>();
            List<FilterEntry> originalList = activity.floatImageView.getDataCurrentList();
            if (originalList.size() > 0) {
                for (FilterEntry item : originalList) {
                    int index = item.filterData.getIndex();
                    // An entry counts only when its marker index is not free and its filter is
                    // pro.
                    if (!activity.floatImageView.isMarkerFree(index)) {
                        FilterItemInfo filterItem = item.filterData.getFilterItemInfo();
                        if (filterItem.isPro()) {
                            filtersNeedUnlock.add(filterItem);
                        }
                    }
                }
            }
            if (filtersNeedUnlock.isEmpty()) {
                activity.exitFloatImageSelection();
                EventBus.getDefault().post(new ProFlagRefreshEvent());
                return;
            }

            // Filters already unlocked under "filters" by their id are dropped; for example two
            // locked pro entries with one already unlocked leave one, which leads to the dialog
            // path.
            Iterator<FilterItemInfo> it = filtersNeedUnlock.iterator();
            while (it.hasNext()) {
                FilterItemInfo filterItem = it.next();
                if (EventTracker.getInstance().isUnlocked(activity, "filters", filterItem.getId())) {
                    it.remove();
                }
            }

            if (filtersNeedUnlock.isEmpty()) {
                activity.exitFloatImageSelection();
                EventBus.getDefault().post(new ProFlagRefreshEvent());
                return;
            }

            // With locked filters left and a single filter chosen, the unlock dialog opens when
            // canShow allows and the selection stays open; when it cannot show, only the refresh
            // follows. Without a single filter the selection is left.
            if (activity.singleFilterItem != null) {
                if (UnlockFilterVipDialog.canShow(activity)) {
                    UnlockFilterVipDialog dialog = new UnlockFilterVipDialog();
                    if (dialog.isAdded()) {
                        return;
                    }
                    // The dialog reports back through a SharedCallback that wraps this listener.
                    dialog.callback = new androidx.core.view.inputmethod.SharedCallback(this, 23);
                    dialog.show(activity.getSupportFragmentManager(), "UnlockFilterVipResDialogFragment");
                }
            } else {
                activity.exitFloatImageSelection();
            }
            EventBus.getDefault().post(new ProFlagRefreshEvent());
            return;
        }
        activity.exitFloatImageSelection();
        EventBus.getDefault().post(new ProFlagRefreshEvent());
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onPreview() {
        if (activity.floatImageView == null) {
            return;
        }
        // The current photo is preferred and the selected image is the fallback; a missing or
        // recycled bitmap stops the crop.
        Bitmap photo = activity.floatImageView.getCurrentPhoto();
        if (photo == null) {
            photo = activity.floatImageView.getSelectedImage();
        }
        if (photo == null || photo.isRecycled()) {
            return;
        }
        BitmapCropTask task = new BitmapCropTask(photo);
        // The task saves the bitmap and then opens the crop screen; the analytics event follows
        // the start of the task, not its finish.
        task.execute();
        Analytics.getInstance().sendEvent("ACT_ClickCropOnPhoto", null);
    }

    @Override
    public void onRotateRight() {
        if (activity.floatImageView == null) {
            return;
        }
        MakerLayoutActivity.logger.debug("===> onRotateRight");
        Bitmap selectedImage = activity.floatImageView.getSelectedImage();
        if (selectedImage != null) {
            int width = selectedImage.getWidth();
            int height = selectedImage.getHeight();
            Matrix matrix = new Matrix();
            // Positive 90 turns the image clockwise; the output is sized to the rotated bounds, so
            // width and height swap.
            matrix.setRotate(90, (float) width / 2, (float) height / 2);
            Bitmap middleAdjustResult = Bitmap.createBitmap(selectedImage, 0, 0, width, height, matrix, true);
            activity.floatImageView.setFloatImageItemBitmap(middleAdjustResult);
            activity.applyAdjustBitmap(middleAdjustResult, AdjustType.ROTATE_RIGHT);
        }
        Analytics.getInstance().sendEvent("ACT_ClickRotaRighttOnPhoto", null);
    }

    @Override
    public void onExchanged(Bitmap filterBitmap, @NonNull ArrayList filterEntries) {
        if (activity.floatImageView == null) {
            return;
        }
        activity.applyAdjustBitmap(filterBitmap, AdjustType.FILTER);
        activity.floatImageView.applyAdjustList(filterEntries);
        // Unlike onFilterApplied, the reset after an exchange is always delayed by 500 ms.
        activity.floatImageView.postDelayed(() -> activity.onPageReset(), 500L);
        EventBus.getDefault().post(new ProFlagRefreshEvent());
    }

    /**
     * Task that saves the bitmap to a temporary image file
     * and then opens the CropActivity on it.
     */
    private class BitmapCropTask extends AsyncTask<Void, Void, File> {
        /**
         * The bitmap written to disk; the task only reads it.
         */
        private final Bitmap input;

        BitmapCropTask(Bitmap input) {
            this.input = input;
        }

        @Override
        protected File doInBackground(Void[] voids) {
            // PNG keeps transparency for bitmaps with alpha; the rest go to JPEG at quality 100.
            Bitmap.CompressFormat compressFormat = this.input.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // The name is "crop_", then the current time in milliseconds, then the lowercased
            // format name.
            File result = new File(PathHelper.getTempDir(), "crop_" + System.currentTimeMillis() + compressFormat.name().toLowerCase());
            // Creates the temp directory when needed so the output stream can open.
            result.getParentFile().mkdirs();
            try {
                FileOutputStream outputStream = new FileOutputStream(result);
                this.input.compress(compressFormat, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the write and is paired with onPageReset in
            // onPostExecute.
            activity.onPageLoaded();
        }

        @Override
        protected void onPostExecute(File imageFile) {
            activity.onPageReset();
            MakerLayoutActivity theActivity = activity;
            final Uri from = UriHelper.getFileUri(theActivity, imageFile);
            // The crop result goes to a second time-stamped PNG path in the temp directory.
            Uri to = Uri.fromFile(new File(PathHelper.getTempDir(), "crop_" + System.currentTimeMillis() + ".png"));
            Bundle args = new Bundle();
            args.putBoolean("com.welvelix.ucrop.FreeStyleCrop", true);
            args.putString("com.welvelix.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
            // The float image's marker index travels with the request as the selected layer.
            final int layerIndex = theActivity.floatImageView.getMarkerIndex();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.welvelix.ucrop.InputUri", from);
            bundle.putParcelable("com.welvelix.ucrop.OutputUri", to);
            bundle.putInt("com.welvelix.ucrop.selected_index", layerIndex);
            bundle.putAll(args);
            bundle.putFloat("com.welvelix.ucrop.AspectRatioX", 0);
            bundle.putFloat("com.welvelix.ucrop.AspectRatioY", 0);
            intent.setClass(theActivity, CropActivity.class);
            intent.putExtras(bundle);
            // Request code 69 lets the activity's result handling tell this crop result apart.
            theActivity.startActivityForResult(intent, 69);
        }
    }
}
