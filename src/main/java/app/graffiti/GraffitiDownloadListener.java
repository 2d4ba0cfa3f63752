/*
 * Reacts to a graffiti pack's download events for GraffitiItemAdapter: start, progress, completion
 * or failure, and reset. Every handler does nothing while the adapter has no selection
 * (selectedPosition -1). Otherwise it updates the selected item's downloadState and progress and
 * refreshes the list so the bind shows or hides the progress bar. On success it decodes each file
 * in the pack's unzipped folder and passes the bitmaps with the pack name to the adapter's
 * listener, while failure and reset move the selection back to previousPosition. The folder is
 * looked up by the position captured at construction, not by selectedPosition.
 */
package app.graffiti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;

import app.util.PathHelper;
import draft.callback.FrameCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class GraffitiDownloadListener implements FrameCallback {
    public final GraffitiItemAdapter adapter;
    public final AppCompatImageView statusView;
    public final int position;

    public GraffitiDownloadListener(final GraffitiItemAdapter adapter, final AppCompatImageView statusView, final int position) {
        this.adapter = adapter;
        this.statusView = statusView;
        this.position = position;
    }

    @Override
    public void onTextChosen(final String msg) {
        GraffitiItemAdapter adapter = this.adapter;
        // Start of a download: marks the selected item DOWNLOADING at 0 progress.
        if (adapter.selectedPosition != -1) {
            adapter.selectedItem = adapter.items.get(adapter.selectedPosition);
            adapter.selectedItem.downloadState = DownloadState.DOWNLOADING;
            adapter.selectedItem.progress = 0;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onToggled(final boolean msg) {
        GraffitiItemAdapter adapter = this.adapter;
        if (adapter.selectedPosition == -1) {
            return;
        }
        // On failure the selection rolls back to previousPosition and nothing more is done here.
        if (!msg) {
            //下载失败
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.notifyItemChanged(adapter.previousPosition);
            // If previousPosition is -1, this leaves the adapter with no selection.
            adapter.selectedPosition = adapter.previousPosition;
            return;
        }
        adapter.selectedItem = adapter.items.get(adapter.selectedPosition);
        adapter.selectedItem.downloadState = DownloadState.DOWNLOADED;
        // statusView is the download icon given at construction; it is hidden at once rather than
        // waiting for a rebind.
        statusView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        final String unzipPath = PathHelper.getSourceDir(AssetsDirDataType.GRAFFITI).getAbsolutePath();
        // The folder is the GRAFFITI source dir plus the pack name, e.g. pack "neon" gives
        // <sourceDir>/neon.
        final File[] imgs = new File(unzipPath, adapter.items.get(position).name).listFiles();
        // listFiles returns null when the folder is missing or not a directory; this turns that
        // into a NullPointerException.
        Objects.requireNonNull(imgs);
        final ArrayList<Bitmap> pattern = new ArrayList<>();
        // Files come in listFiles order, which is unsorted, and a file BitmapFactory cannot decode
        // adds a null entry.
        for (File file : imgs) {
            final String path = file.getPath();
            pattern.add(BitmapFactory.decodeFile(path));
        }
        // The listener must be a PatternSelectCallback or this cast throws.
        if (adapter.listener != null) {
            ((PatternSelectCallback) adapter.listener).onPatternSelected(adapter.items.get(position).name, pattern);
        }
    }

    @Override
    public void onReset() {
        GraffitiItemAdapter adapter = this.adapter;
        if (adapter.selectedPosition == -1) {
            return;
        }
        adapter.selectedItem = adapter.items.get(adapter.selectedPosition);
        // Shows the failure toast and sets UN_DOWNLOAD, which hides the progress bar on rebind,
        // then rolls the selection back the same way a failed onToggled does.
        Toast.makeText(adapter.context, R.string.toast_download_failed, Toast.LENGTH_SHORT).show();
        adapter.selectedItem.downloadState = DownloadState.UN_DOWNLOAD;
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.notifyItemChanged(adapter.previousPosition);
        adapter.selectedPosition = adapter.previousPosition;
    }

    @Override
    public void onIndexSelected(final int page, final String msg) {
        GraffitiItemAdapter adapter = this.adapter;
        // Progress update: page is stored as the progress value, and the bind draws a negative
        // value as 1.
        if (adapter.selectedPosition != -1) {
            adapter.selectedItem = adapter.items.get(adapter.selectedPosition);
            adapter.selectedItem.downloadState = DownloadState.DOWNLOADING;
            adapter.selectedItem.progress = page;
            adapter.notifyDataSetChanged();
        }
    }
}
