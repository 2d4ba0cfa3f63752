/*
 * Handles the end of a poster file copy. On success the item is marked DOWNLOADED, its guid is
 * passed to AppPrefs.d and the callback gets onToggled(true). On failure the item returns to
 * UN_DOWNLOAD and a failure toast is shown on the fragment's activity; onStart does nothing.
 */
package ads;

import androidx.fragment.app.FragmentActivity;

import app.asset.task.CopyFileTask;
import app.helper.DataHelper;
import model.PosterItem;
import com.facebook.internal.AppPrefs;
import com.welvelix.photoeditor.main.model.DownloadState;
import draft.callback.FrameCallback;

public final class DownloadResultListener implements CopyFileTask.CopyFileListener {
    public final SaveResultFragment fragment;

    public final PosterItem item;
    public final FrameCallback callback;

    public DownloadResultListener(PosterDownloadCallback callback, SaveResultFragment fragment, PosterItem item) {
        this.fragment = fragment;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onResult(int n, boolean isSuccess) {
        if (isSuccess) {
            this.item.downloadState = DownloadState.DOWNLOADED;
            AppPrefs.d(item.guid);
            final FrameCallback callback = this.callback;
            if (callback != null) {
                callback.onToggled(true);
            }
            // Returning here keeps the success path out of the failure reset below.
            return;
        }
        this.item.downloadState = DownloadState.UN_DOWNLOAD;
        final FragmentActivity activity = fragment.getActivity();
        DataHelper.showDownloadFailedToast(activity);
    }
}
