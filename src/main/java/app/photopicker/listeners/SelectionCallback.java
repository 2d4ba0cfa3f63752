/*
 * Receives each photo from a VoteItemSource batch, counts cloud and local photos, and posts one
 * SelectionReportRunnable per photo to the selector's UI thread. The one-element arrays
 * cloudCounts and localCounts are shared by reference with every posted runnable, so a runnable
 * reads the counts as they stand when it runs.
 */
package app.photopicker.listeners;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

import app.photopicker.source.VoteItemSource;

public final class SelectionCallback implements VoteItemSource.VoteItemListener {
    public final PhotosSelectorActivity activity;
    public final int[] cloudCounts;
    public final int[] localCounts;
    public final int total;

    public SelectionCallback(final PhotosSelectorActivity activity, final int[] cloudCounts, final int[] localCounts, final int total) {
        this.activity = activity;
        this.cloudCounts = cloudCounts;
        this.localCounts = localCounts;
        this.total = total;
    }

    @Override
    public final void onPhotoSelected(final int index, final Photo photo) {
        final int[] cloudRef = cloudCounts;
        final int[] localRef = localCounts;
        final int total = this.total;
        final PhotosSelectorActivity activity = this.activity;
        // A null photo is not counted, but it is still reported so that the final index fires the
        // summary.
        if (photo == null) {
            activity.runOnUiThread(new SelectionReportRunnable(index, total, null, activity, cloudRef, localRef));
            return;
        }
        // resizePhotoIfEmpty runs before counting and before posting, so it has finished before
        // the UI thread handles the photo.
        activity.resizePhotoIfEmpty(photo);
        if (photo.isCloudPhoto) {
            cloudRef[0] += 1;
        } else {
            localRef[0] += 1;
        }
        activity.runOnUiThread(new SelectionReportRunnable(index, total, photo, activity, cloudRef, localRef));
    }
}
