/*
 * Handles one poster's download flow in the poster grid. onTextChosen opens the download dialog
 * and wires it back to this callback. onIndexSelected passes progress to the grid's adapter and,
 * through EventBus, to other grids. onToggled finishes a download: it refreshes the cell, records
 * the download and counts it in the "main" preferences. Each instance is bound at construction to
 * one fragment, grid position, activity and poster, and shares the fragment's posterAdapter and
 * downloadDialog.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.internal.AppPrefs;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;

import app.poster.CallbackDispatcher;
import draft.callback.FrameCallback;
import app.dialog3.PosterDownloadDialog;
import org.greenrobot.eventbus.EventBus;
import app.events.IndexedTitle;
import app.events.PremiumUnlockedEvent;
import model.PosterItem;
import tracking.EventTracker;

/**
 * Callbacks for one poster at a fixed grid position in PosterCenterFragment.
 */
public final class PosterCenterCallback implements FrameCallback {

	/**
	 * The event lets every subscribed poster grid update the same poster's progress, not just this
	 * one.
	 */
	@Override
	public final void onIndexSelected(int index, String guid) {
        PosterCenterFragment centerFragment = owner;
		// The same adapter call that onTextChosen makes with 0 when the dialog opens.
		centerFragment.posterAdapter.updateDownloadProgress(index,guid);
		EventBus.getDefault().post(new IndexedTitle(guid,index));
	}

	@Override
	public final void onReset() {

	}

	/**
	 * After a download: refreshes this cell, logs the poster and posts PremiumUnlockedEvent, which
	 * makes each subscribed grid redraw all of its items.
	 */
	@Override
	public final void onToggled(boolean isToggled) {
        PosterCenterFragment centerFragment = owner;
		// Only this position is redrawn here; the other cells follow the PremiumUnlockedEvent
		// posted below.
		centerFragment.posterAdapter.notifyItemChanged(position);
		AppPrefs.d(poster.guid);
		EventTracker eventTracker = EventTracker.getInstance();
		long currentTime = System.currentTimeMillis();
		// The time is stored under "posters" for this poster's guid.
		EventTracker.saveDownloadTime(activity, "posters", poster.guid, currentTime);
		EventBus.getDefault().post(new PremiumUnlockedEvent());
		// downloadDialog is null until onTextChosen has stored one on this fragment.
		if (centerFragment.downloadDialog != null) {
			centerFragment.downloadDialog.updateViewState(isToggled);
		}

        // The download count is bumped only while the fragment is attached and the activity is
        // alive; otherwise this download is not counted.
        if (centerFragment.getContext() != null && !activity.isDestroyed()) {
			Context context = centerFragment.getContext();
			SharedPreferences mainPrefs = centerFragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
			// Reads the stored count, taken as 0 when absent, and adds one, so the third counted
			// download stores 3.
			int mCountDownload = (mainPrefs == null ? 0 : mainPrefs.getInt("more_poster_download_count", 0)) + 1;
			SharedPreferences edit = context.getSharedPreferences("main", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = edit == null ? null :edit.edit();
			if (editor != null) {
				editor.putInt("more_poster_download_count", mCountDownload);
				editor.apply();
			}
		}
	}

	/**
	 * Opens the download dialog for this position and keeps it on the fragment so the failure and
	 * progress handlers can reach it.
	 */
	@Override
	public final void onTextChosen(String s) {
        PosterCenterFragment centerFragment = owner;
		// The chosen poster's cell starts at 0 before the dialog appears.
		centerFragment.posterAdapter.updateDownloadProgress(0,s);
		Bundle bundle = new Bundle();
		bundle.putInt("key_position", position);
		PosterDownloadDialog downloadDialog = new PosterDownloadDialog();
		downloadDialog.setArguments(bundle);
		// Stored on the fragment before it is shown, replacing any earlier dialog, so the
		// fragment's handlers reach this one.
		centerFragment.downloadDialog = downloadDialog;
		// The dialog's listener is built around this callback, which ties the dialog's events to
		// this position and poster.
		downloadDialog.listener = new CallbackDispatcher(this, 3);
		downloadDialog.showSafely(activity, "PosterDownloadDialogFragment");
		centerFragment.downloadDialog.poster = poster;
	}

    public final PosterCenterFragment owner;

    public final int position;

    public final PosterCenterActivity activity;

    public final PosterItem poster;

    /**
     * All four values are fixed here; one instance serves one grid cell.
     */
    public PosterCenterCallback(PosterCenterFragment owner, int position, PosterCenterActivity activity, PosterItem poster) {
        this.owner = owner;
        this.position = position;
        this.activity = activity;
        this.poster = poster;
    }
}
