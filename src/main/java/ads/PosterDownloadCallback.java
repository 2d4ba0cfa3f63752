/*
 * Drives the poster download flow for one adapter position in the save result fragment.
 * onTextChosen opens a PosterDownloadDialog for the item and stores it on the fragment so later
 * callbacks can reach it. onIndexSelected forwards progress to the poster adapter and posts an
 * IndexedTitle event. onToggled refreshes the adapter row, records the download time, posts
 * PremiumUnlockedEvent, updates the dialog and increments a download counter in preferences.
 * DownloadProgressListener.onProgress calls onIndexSelected, and DownloadResultListener calls
 * onToggled(true) after a successful copy.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.dialog3.PosterDownloadDialog;
import app.events.IndexedTitle;
import app.events.PremiumUnlockedEvent;
import model.PosterItem;
import tracking.EventTracker;
import com.applovin.exoplayer2.a.u_2;
import com.facebook.internal.AppPrefs;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import draft.callback.FrameCallback;

public final class PosterDownloadCallback implements FrameCallback {
    public final SaveResultFragment fragment;
    public final int position;
    public final PosterItem item;
    public final BaseEditActivity activity;


    public PosterDownloadCallback(SaveResultFragment fragment, int position, PosterItem item, BaseEditActivity activity) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onReset() {

    }

    @Override
    public final void onTextChosen(String title) {
        final int position = this.position;
        final PosterItem poster = this.item;
        final BaseEditActivity activity = this.activity;
        final Bundle bundle = new Bundle();
        // The dialog gets its adapter position from the key_position argument.
        bundle.putInt("key_position", position);
        final PosterDownloadDialog downloadDialog = new PosterDownloadDialog();
        downloadDialog.setArguments(bundle);
        fragment.downloadDialog = downloadDialog;
        // The dialog is stored on the fragment before it is shown, and poster and listener are set
        // just after, so onToggled can later reach it through fragment.downloadDialog.
        downloadDialog.showSafely(fragment.getActivity(), "PosterDownloadDialogFragment");
        fragment.downloadDialog.poster = poster;
        fragment.downloadDialog.listener = new u_2(8, this, activity);
    }



    @Override
    public final void onToggled(boolean selected) {
        // Only this poster's row in the adapter is refreshed.
        fragment.posterAdapter.notifyItemChanged(position);
        final PosterItem poster = this.item;
        AppPrefs.d(poster.guid);


        // 下载成功的打点
        final EventTracker eventTracker = EventTracker.getInstance();
        final FragmentActivity activity = fragment.getActivity();
        final long n = System.currentTimeMillis();
        EventTracker.saveDownloadTime(activity, "posters", poster.guid, n);
        org.greenrobot.eventbus.EventBus.getDefault().post(new PremiumUnlockedEvent());

        // downloadDialog stays null until onTextChosen has run, so this update is skipped in that
        // case.
        if (fragment.downloadDialog != null) {
            fragment.downloadDialog.updateViewState(selected);
        }

        // PosterDownloadDialog 下载次数
        if (fragment.getContext() != null && !((BaseEditActivity) fragment.getActivity()).isDestroyed()) {
            final Context context2 = fragment.getContext();
            final SharedPreferences prefs2 = fragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            // Reads the stored count, 0 if unset or if no preferences were returned, adds one and
            // writes it back, so a stored 2 becomes 3.
            int instantMoreDownloadCountRemote = 0;
            if (prefs2 != null) {
                instantMoreDownloadCountRemote = prefs2.getInt("more_poster_download_count", 0);
            }
            ++instantMoreDownloadCountRemote;
            final SharedPreferences prefs3 = context2.getSharedPreferences("main", Context.MODE_PRIVATE);
            final SharedPreferences.Editor edit = (prefs3 == null) ? null : prefs3.edit();
            if (edit != null) {
                edit.putInt("more_poster_download_count", instantMoreDownloadCountRemote);
                // apply saves the value in the background without blocking the calling thread.
                edit.apply();
            }
        }
    }

    @Override
    public final void onIndexSelected(int index, String title) {
        // Here title is the poster guid and index the progress value, as passed by
        // DownloadProgressListener.
        fragment.posterAdapter.updateDownloadProgress(index, title);
        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedTitle(title, index));
    }
}
