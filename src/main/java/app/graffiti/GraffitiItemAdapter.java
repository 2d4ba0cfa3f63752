/*
 * Lists graffiti packs from items. Each cell shows a thumbnail loaded from source.id with the
 * item's zipUrl appended, a VIP flag for premium items, a download icon while the pack's folder is
 * absent from the GRAFFITI source dir, and a progress bar while the item is DOWNLOADING. The
 * selection fields are shared with GraffitiDownloadListener, which writes download state into
 * items and moves the selection back on failure before refreshing. source must be set before any
 * bind. Taps go to MultiClickListener with code 10.
 */
package app.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

import image.ImageLoader;
import app.providers.MultiClickListener;
import app.resource.model.ResourceCategory;
import app.resource.model.ResourceItem;
import app.util.PathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class GraffitiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * -1 means no selection; only this position draws the border.
     */
    public int selectedPosition = -1;
    /**
     * Position restored when a download fails or resets; -1 when there was none.
     */
    public int previousPosition = -1;
    public List<ResourceItem> items = new ArrayList<>();
    /**
     * Reused as a scratch field: each bind overwrites it with the item being bound, so callers
     * re-read items.get(selectedPosition) before using it.
     */
    public ResourceItem selectedItem;
    public GraffitiSelectListener listener;
    /**
     * Its id is the base URI for thumbnails; binding while source is null throws
     * NullPointerException.
     */
    public ResourceCategory source;

    public GraffitiItemAdapter(Context context) {
        this.context = context;
        Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelSize(R.dimen.layout_item_size), context.getResources().getDimensionPixelSize(R.dimen.layout_item_size), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#CBCFD5"));
    }

    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_graffiti_item, parent, false);
        return new GraffitiItemAdapter.GraffitiItemHolder(view);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GraffitiItemAdapter.GraffitiItemHolder itemHolder = (GraffitiItemAdapter.GraffitiItemHolder) holder;
        if (position == this.selectedPosition) {
            itemHolder.border.setVisibility(View.VISIBLE);
        } else {
            itemHolder.border.setVisibility(View.GONE);
        }

        this.selectedItem = this.items.get(position);

        // appendPath encodes zipUrl as one path segment, so a slash inside it is escaped rather
        // than starting a new segment.
        final Uri zipUri = Uri.parse(source.id).buildUpon()
                .appendPath(selectedItem.zipUrl)
                .build();
        Boolean isPremium = Boolean.valueOf(this.selectedItem.premium);
        if (isPremium) {
            itemHolder.vipFlag.setVisibility(View.VISIBLE);
        } else {
            itemHolder.vipFlag.setVisibility(View.GONE);
        }

        ImageLoader.with(itemHolder.thumbnail)
                .load(zipUri)
                .placeholder(R.drawable.ic_vector_place_holder)
                .into(itemHolder.thumbnail);
        final String path = PathHelper.getSourceDir(AssetsDirDataType.GRAFFITI).getAbsolutePath();
        File graffitiDir = new File(path, this.selectedItem.name);
        // Download state is read from disk: the icon shows until a folder named after the pack
        // exists, and this is checked on each bind.
        if (!graffitiDir.exists()) {
            itemHolder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.downloadIcon.setVisibility(View.GONE);
        }

        if (this.selectedItem.downloadState == DownloadState.DOWNLOADING) {
            itemHolder.progressBar.setVisibility(View.VISIBLE);
            // Negative progress shows as 1, e.g. -5 becomes 1; 0 and above pass through.
            itemHolder.progressBar.setProgress(this.selectedItem.progress >= 0 ? this.selectedItem.progress : 1);
        } else {
            itemHolder.progressBar.setVisibility(View.GONE);
        }

    }

    public final class GraffitiItemHolder extends RecyclerView.ViewHolder {
        public final GraffitiItemAdapter adapter = GraffitiItemAdapter.this;
        public final ImageView thumbnail;
        public final AppCompatImageView vipFlag;
        public final View border;
        public final AppCompatImageView downloadIcon;
        public final DownloadProgressBar progressBar;

        public GraffitiItemHolder(@NonNull View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.layout_collage);
            this.vipFlag = (AppCompatImageView) view.findViewById(R.id.iv_collage_is_vip_flag);
            this.border = view.findViewById(R.id.view_border);
            this.downloadIcon = (AppCompatImageView) view.findViewById(R.id.iv_frame_content_item_download);
            this.progressBar = (DownloadProgressBar) view.findViewById(R.id.dpb_download);
            view.setOnClickListener(new MultiClickListener(this, 10));
        }
    }

    /**
     * Empty marker type; GraffitiDownloadListener casts listener to PatternSelectCallback, so the
     * stored object must be one.
     */
    public interface GraffitiSelectListener {

    }
}
