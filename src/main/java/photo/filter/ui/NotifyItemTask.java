/*
 * Runnable that stores a download progress value on one filter item and redraws that row in the
 * filter adapter.
 */
package photo.filter.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.toolbar.FilterAdapter;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterDownloadListener;

public final class NotifyItemTask implements Runnable {
    public final FilterDownloadListener filterDownloadListener;
    public final FilterAdapter.FilterItem filterItem;
    public final int progress;
    public final int position;

    public NotifyItemTask(FilterDownloadListener filterDownloadListener, FilterAdapter.FilterItem filterItem, int progress, int position) {
        this.filterDownloadListener = filterDownloadListener;
        this.filterItem = filterItem;
        this.progress = progress;
        this.position = position;
    }

    @Override
    public final void run() {
        FilterDownloadListener filterDownloadListener = this.filterDownloadListener;
        FilterAdapter.FilterItem filterItem = this.filterItem;
        int progress = this.progress;
        int position = this.position;
        // The adapter is read from the listener's item when run executes, and its notify call
        // belongs on the main thread.
        RecyclerView.Adapter adapter = filterDownloadListener.item.filterAdapter;
        // The progress is stored before notifyItemChanged, so the rebound row shows the new value.
        // position must be filterItem's row.
        filterItem.progress = progress;
        adapter.notifyItemChanged(position);
    }
}
