/*
 * Runnable that marks one filter item as downloaded and asks the filter list adapter to redraw
 * that row.
 */
package photo.filter.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.toolbar.FilterAdapter;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterDownloadListener;

public final class DownloadStateTask implements Runnable {
    public final FilterDownloadListener filterDownloadListener;
    public final FilterAdapter.FilterItem filterItem;
    public final int position;

    public DownloadStateTask(FilterDownloadListener filterDownloadListener, FilterAdapter.FilterItem filterItem, int i) {
        this.filterDownloadListener = filterDownloadListener;
        this.filterItem = filterItem;
        this.position = i;
    }

    @Override
    public final void run() {
        FilterDownloadListener filterDownloadListener = this.filterDownloadListener;
        FilterAdapter.FilterItem filterItem = this.filterItem;
        int i = this.position;
        // The adapter is read from the listener's item when run executes, not when the task is
        // built. RecyclerView adapter notifications belong on the main thread.
        RecyclerView.Adapter adapter = filterDownloadListener.item.filterAdapter;
        DownloadState downloadState = DownloadState.DOWNLOADED;
        // The state is set before notifyItemChanged, so the row rebinds with DOWNLOADED. position
        // must be filterItem's row, or a different row is redrawn.
        filterItem.state = downloadState;
        adapter.notifyItemChanged(i);
    }
}
