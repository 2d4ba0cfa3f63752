/*
 * Adds one imported photo to the selector's selection on the UI thread. The runnable whose index
 * equals total also closes the batch: it disables the done button, calls updateDoneButton and
 * sends a SelectedGooglephotos_info analytics event with the cloud and local counts.
 */
package app.photopicker.listeners;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

import java.util.HashMap;

import analytics.Analytics;
import app.utils.AppUtils;

public final class SelectionReportRunnable implements Runnable {
    public final PhotosSelectorActivity activity;
    public final Photo photo;
    public final int index;
    public final int total;
    public final int[] cloudCounts;
    public final int[] localCounts;

    public SelectionReportRunnable(final int index, final int total, final Photo photo, final PhotosSelectorActivity activity, final int[] cloudCounts, final int[] localCounts) {
        this.activity = activity;
        this.photo = photo;
        this.index = index;
        this.total = total;
        this.cloudCounts = cloudCounts;
        this.localCounts = localCounts;
    }

    @Override
    public final void run() {
        final PhotosSelectorActivity activity = this.activity;
        // A photo that failed to import (null) is not added; its index can still end the batch.
        if (photo != null) {
            activity.addPhotoToSelection(photo);
        }
        final int index = this.index;
        final int total = this.total;
        if (index != total) {
            return;
        }
        activity.doneButton.setClickable(false);
        activity.doneButton.setEnabled(false);
        activity.updateDoneButton();
        // Counts are read when this runs, from arrays that SelectionCallback increments before
        // posting, so they include this photo.
        final int cloudCount = cloudCounts[0];
        final int localCount = localCounts[0];
        final boolean hasCloud = cloudCount > 0;
        // For example, cloud 2 and local 0 give hasCloud true and onlyCloud true; cloud 2 and
        // local 3 give true and false; cloud 0 gives false for both.
        final boolean onlyCloud = hasCloud && localCount == 0;
        final Analytics analytics = Analytics.getInstance();
        final HashMap<String, Object> map = new HashMap<>();
        map.put("number", total);
        map.put("count_rage", AppUtils.formatCountRange(total));
        map.put("local", localCount);
        map.put("cloud", cloudCount);
        // has_cloud_pics is sent as the string "true" or "false", while only_has_cloud_pics is
        // sent as a Boolean.
        map.put("has_cloud_pics", String.valueOf(hasCloud));
        map.put("only_has_cloud_pics", onlyCloud);
        analytics.sendEvent("SelectedGooglephotos_info", map);
    }
}
