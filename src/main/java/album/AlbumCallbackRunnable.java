/*
 * Runs one of two deferred jobs, chosen by the type given at construction, and casts the stored
 * target to match. Type 0 reloads an AlbumModel's photos while holding a lock on the AlbumModel
 * class, marks its query completed, then notifies and clears its pending listeners. Any other type
 * resizes the header image of a VoteBeginDialogFragment to match the dialog's measured width.
 */
package album;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.Logger2;
import mellalio.VoteBeginDialogFragment;

public final class AlbumCallbackRunnable implements Runnable {
    /**
     * Selects the branch in run. 0 means the album reload, and every other value means resizing
     * the dialog header.
     */
    public final int type;
    /**
     * Must be an AlbumModel when type is 0 and a VoteBeginDialogFragment otherwise, or the cast in
     * run throws ClassCastException.
     */
    public final Object target;

    public AlbumCallbackRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AlbumModel albumModel = (AlbumModel) this.target;
                // Holding the class lock makes the load, the state change and the listener
                // notification one step for any other code that synchronizes on AlbumModel.class.
                synchronized (AlbumModel.class) {
                    Logger2 logger = AlbumModel.LOG;
                    logger.debug("==> clear cache and run initAlbum method");
                    albumModel.loadPhotos();
                    // The state is set to Completed before any listener runs, so a listener that
                    // checks it sees the finished load.
                    albumModel.setQueryState(AlbumModel.QueryState.Completed);
                    logger.debug("==> album end initAlbum callBack size:" + albumModel.listeners.size());
                    // Null entries are skipped. The list is cleared afterwards, so each listener
                    // gets onAlbumLoaded at most once per load.
                    for (AlbumModel.AlbumListener albumListener : (CopyOnWriteArrayList<AlbumModel.AlbumListener>) albumModel.listeners) {
                        if (albumListener != null) {
                            albumListener.onAlbumLoaded();
                        }
                    }
                    albumModel.listeners.clear();
                }
                return;
            default:
                VoteBeginDialogFragment voteBeginDialogFragment = (VoteBeginDialogFragment) this.target;
                AppCompatImageView appCompatImageView = voteBeginDialogFragment.mRootView.findViewById(R.id.iv_vote_top_bg);
                Dialog dialog = voteBeginDialogFragment.getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        // The measured width is zero if the decor view has not been measured yet,
                        // which gives a zero-size image. For a width of 1010 px the height is 1010
                        // / 2.02 = 500 px.
                        int measuredWidth = decorView.getMeasuredWidth();
                        // Keep the header image at a fixed aspect ratio of the dialog width
                        int height = (int) (((float) measuredWidth) / 2.02f);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appCompatImageView.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = measuredWidth;
                            layoutParams.height = height;
                        }
                        appCompatImageView.setLayoutParams(layoutParams);
                    }
                }
                return;
        }
    }
}
