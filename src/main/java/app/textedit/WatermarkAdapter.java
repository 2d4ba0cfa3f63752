/*
 * Lists text watermarks in a RecyclerView, each with a remote thumbnail, a pro badge for locked
 * items, a download progress bar and a selected marker. A full bind draws all of these from the
 * TextWatermarkData at the position. updateDownloadProgress finds items by guid, stores the new
 * progress and notifies with a payload. That payload sends the bind down the path that touches
 * only the progress bar. Clicks on a row go through a ClickHandler created with its holder.
 */
package app.textedit;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


import app.click2.ClickHandler;
import app.core.AppGlobals;
import app.helper.MaterialApiClient;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;

import image.ImageLoader;

import java.util.List;

public class WatermarkAdapter extends RecyclerView.Adapter {

    public WatermarkClickListener listener;
    public List<TextWatermarkData> watermarks;
    public int selectedPosition;

    @Override
    public int getItemCount() {
        // A null list counts as empty here, while getItemId and the bind methods expect watermarks
        // to be set.
        return watermarks == null ? 0 : watermarks.size();
    }

    @Override
    public long getItemId(int position) {
        return watermarks.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((WatermarkViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull WatermarkViewHolder holder, int position) {
        TextWatermarkData watermark = watermarks.get(position);
        String baseUrl = watermark.getBaseUrl();
        String thumb = watermark.getThumb();
        String previewUrl = MaterialApiClient.buildUrl(baseUrl, thumb);
        ImageLoader.with(AppGlobals.application).load(previewUrl).into(holder.preview);
        boolean isLocked = watermark.isLocked();
        if (isLocked) {
            holder.proFlag.setVisibility(View.VISIBLE);
        } else {
            holder.proFlag.setVisibility(View.GONE);
        }
        switch (watermark.getDownloadState()) {
            case UN_DOWNLOAD: {
                holder.progressBar.setState(DownloadProgressBar.State.UNDOWNLOAD);
                break;
            }
            case DOWNLOADING: {
                holder.progressBar.setState(DownloadProgressBar.State.DOWNLOADING);
                int downloadProgress = watermark.getDownloadProgress();
                // A negative progress is shown as 1; e.g. -1 displays 1 while 40 displays 40.
                holder.progressBar.setProgress(downloadProgress >= 0 ? downloadProgress : 1);
                break;
            }
            case DOWNLOADED: {
                holder.progressBar.setState(DownloadProgressBar.State.DOWNLOADED);
                break;
            }
        }
        // Both branches set the visibility because holders are recycled; without the GONE case a
        // reused row could keep the marker of an earlier selected item.
        if (selectedPosition == position) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        WatermarkViewHolder watermarkViewHolder = (WatermarkViewHolder) holder;
        // An empty payload list means a full rebind. Any payload, whatever its value, takes the
        // partial path, which only updates the progress of a DOWNLOADING item. A change of
        // download state or selection must therefore be notified without a payload to appear.
        if (payloads.isEmpty()) {
            onBindViewHolder(watermarkViewHolder, position);
        } else {
            TextWatermarkData watermark = watermarks.get(position);
            if (watermark.getDownloadState() == DownloadState.DOWNLOADING) {
                int downloadProgress = watermark.getDownloadProgress();
                watermarkViewHolder.progressBar.setProgress(downloadProgress >= 0 ? downloadProgress : 1);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WatermarkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_text_watermark_content_item, parent, false));
    }

    public void updateDownloadProgress(int progress, String guid) {
        if (watermarks == null) {
            return;
        }

        // Every item whose guid matches, ignoring case, is updated, not just the first; the
        // payload 1 routes the refresh to the partial bind.
        for (int i = 0; i < watermarks.size(); i++) {
            TextWatermarkData watermarkData = watermarks.get(i);
            if (watermarkData.getGuid().equalsIgnoreCase(guid)) {
                // Only the progress value changes; the download state is left as it is, so the
                // partial bind shows the new value only while that state is DOWNLOADING.
                watermarkData.setDownloadProgress(progress);
                notifyItemChanged(i, 1);
            }
        }
    }

    public final class WatermarkViewHolder extends RecyclerView.ViewHolder {
        public final WatermarkAdapter outer = WatermarkAdapter.this;
        public final ImageView preview;
        public final DownloadProgressBar progressBar;
        public final View selectedIndicator;
        public final AppCompatImageView proFlag;

        public WatermarkViewHolder(View itemView) {
            super(itemView);
            preview = (ImageView) itemView.findViewById(R.id.iv_watermark_preview);
            progressBar = (DownloadProgressBar) itemView.findViewById(R.id.cpb_watermark_downloading);
            selectedIndicator = itemView.findViewById(R.id.view_selected);
            proFlag = (AppCompatImageView) itemView.findViewById(R.id.iv_text_watermark_pro_flag);
            itemView.setOnClickListener(new ClickHandler(this, 7));
        }
    }

    public interface WatermarkClickListener {

    }
}
