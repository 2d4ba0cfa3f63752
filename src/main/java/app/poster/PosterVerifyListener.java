/*
 * Takes the final result of a poster download. On success it marks the poster downloaded, passes
 * the poster's name to AppPrefs.d and calls onToggled(true), which PosterDownloadListener turns
 * into a PremiumUnlockedEvent. On failure it resets the state and shows the failed toast using the
 * dialog's activity.
 */
package app.poster;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.photoeditor.main.model.DownloadState;

import app.asset.task.CopyFileTask;
import app.helper.DataHelper;
import draft.callback.FrameCallback;
import model.PosterItem;

public class PosterVerifyListener implements CopyFileTask.CopyFileListener {
    private final FrameCallback callback;
    private final PosterItem poster;

    private final PosterDetailDialog dialog;

    public PosterVerifyListener(PosterDownloadListener listener, PosterDetailDialog dialog, PosterItem p) {
        this.dialog = dialog;
        this.poster = p;
        this.callback = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(int returnCode, boolean isSucceed) {
        if(isSucceed) {
            poster.downloadState = DownloadState.DOWNLOADED;
            com.facebook.internal.AppPrefs.d(poster.name);
            if (callback != null) {
                callback.onToggled(true);
            }
        }else{
            poster.downloadState = DownloadState.UN_DOWNLOAD;
            // getActivity is null once the dialog has detached, and that null value is passed to
            // the toast helper as is.
            FragmentActivity activity = dialog.getActivity();
            DataHelper.showDownloadFailedToast(activity);
        }
    }
}
