/*
 * Shows poster thumbnails in a RecyclerView, each row with a pro badge, a selected mark and a
 * download indicator. The owner sets context and posterItems directly and then notifies. A full
 * bind loads the preview from the poster's local folder when the file exists, and otherwise from a
 * remote URL. updateDownloadProgress posts a payload, so the partial bind touches only the
 * progress views. Negative progress is clamped to 1 and logged at most once per adapter.
 */
package app.toolbar2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

import java.io.File;
import java.util.List;

import app.core.Logger2;
import app.helper.MaterialApiClient;
import app.util.PathHelper;
import app.dialog3.ClickRouter;
import image.ImageLoader;
import model.PosterItem;

public final class PosterAdapter extends RecyclerView.Adapter {

    /**
     * This is the row whose selected mark is shown. It starts at 0, so the first row is marked
     * until another index is set.
     */
    public int selectedIndex;
    public List<PosterItem> posterItems;
    public OnPosterSelectedListener listener;

    public static final Logger2 log = Logger2.forClass(PosterAdapter.class);

    public Context context;
    /**
     * Limits the negative-progress error to one log per adapter instance, across both bind paths.
     */
    public boolean hasLoggedError = false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_poster_item_normal, parent, false);
        return new PosterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((PosterViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
        // An empty payload list means a full rebind. Any payload, such as the 1 sent by
        // updateDownloadProgress, takes the lighter path that skips image loading.
        if (payloads.isEmpty()) {
            onBindViewHolder(posterViewHolder, position);
        } else {
            PosterItem posterItem = posterItems.get(position);
            if (posterItem.downloadState == DownloadState.DOWNLOADING) {
                int progress = posterItem.progress;
                // Negative progress is shown as 1, so a value of -5 sets the bar to 1.
                if (progress < 0) {
                    if (!hasLoggedError) {
                        log.error("download progress can not less than 0, " + " value:" + progress + " , tpl id:" + posterItem.guid, (Throwable) null);
                        hasLoggedError = true;
                    }
                    progress = 1;
                }

                posterViewHolder.downloadIcon.setVisibility(View.GONE);
                posterViewHolder.progressBar.setVisibility(View.VISIBLE);
                posterViewHolder.progressBar.setProgress(progress);
            } else {
                // Outside DOWNLOADING, the partial path only hides the bar and leaves the icon and
                // the bar state as they were.
                posterViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full bind: sets the badge, image, download views and selected mark of the row from the item
     * at pos.
     */
    public void onBindViewHolder(@NonNull final PosterViewHolder holder, final int pos) {

        // set whether or not display the Pro badge
        final PosterItem poster = posterItems.get(pos);
        if (poster.pro) {
            holder.proBadge.setVisibility(View.VISIBLE);
        } else {
            holder.proBadge.setVisibility(View.GONE);
        }

        // set poster image
        File sourceDir = new File(PathHelper.getSourceDir(AssetsDirDataType.POSTER), poster.guid);
        // The preview file name is the size's name plus .jpg, looked up in the folder named by the
        // poster's guid.
        String imageName = poster.size.name + ".jpg";
        File pngFile = new File(sourceDir, imageName);
        if (pngFile.exists()) {
            // use the local preview image first
            ImageLoader.with(context).load(pngFile).placeholder(R.drawable.ic_vector_poster_place_holder).into(holder.posterImage);
        } else {
            // otherwise load the image from its url

            String posterUrl = MaterialApiClient.buildUrl(poster.baseUrl, poster.smallThumbUrl);
            // With no local file, the thumbnail URL is built from the poster's base URL and its
            // small-thumb part.
            ImageLoader.with(context).load(posterUrl).placeholder(R.drawable.ic_vector_poster_place_holder).into(holder.posterImage);
        }

        // set download state
        DownloadState state = poster.downloadState;
        // Each listed state sets the icon visibility, the bar visibility and the bar state
        // together, so a recycled row shows the current item's state.
        switch (state) {
            case UN_DOWNLOAD:
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressBar.setState(DownloadProgressBar.State.UNDOWNLOAD);
                break;

            case DOWNLOADING:

                int progress = poster.progress;
                if (progress < 0) {
                    if (!hasLoggedError) {
                        log.error("download progress can not less than 0, " +
                                " value:" + progress + " , tpl id:" + poster.guid, (Throwable) null);
                        hasLoggedError = true;
                    }
                    progress = 1;
                }

                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setState(DownloadProgressBar.State.DOWNLOADING);
                holder.progressBar.setProgress(progress);
                break;

            case DOWNLOADED:
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressBar.setState(DownloadProgressBar.State.DOWNLOADED);
                break;

            default:
        }

        // update selected item
        if (pos == selectedIndex) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
    }

    /**
     * Finds items by a case-insensitive guid match and updates every match, not just the first. A
     * null list is ignored.
     */
    public void updateDownloadProgress(int progress, String tplId) {
        if (posterItems == null) {
            return;
        }
        for (int pos = 0; pos < posterItems.size(); pos++) {
            final PosterItem posterItem = posterItems.get(pos);
            if (posterItem.guid.equalsIgnoreCase(tplId)) {
                // set the downloading progress
                posterItem.progress = progress;
                // Payload 1 routes the rebind to the partial onBindViewHolder.
                super.notifyItemChanged(pos, 1);
            }
        }
    }

    @Override
    public long getItemId(int p) {
        // Item ids come from hashCode and take effect only when stable ids are enabled, as
        // PosterToolBarView does.
        return posterItems.get(p).hashCode();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until posterItems is assigned.
        return posterItems == null ? 0 : posterItems.size();
    }

    public interface OnPosterSelectedListener {
    }


    public final class PosterViewHolder extends RecyclerView.ViewHolder {
        public final PosterAdapter outer = PosterAdapter.this;

        public final ImageView proBadge;
        public final ImageView posterImage;
        public final View selectedMark;
        public final ImageView downloadIcon;
        public final DownloadProgressBar progressBar;


        /**
         * Looks up the row's views once, then hands the holder with action id 16 to a ClickRouter
         * for clicks.
         */
        public PosterViewHolder(View itemView) {
            super(itemView);

            posterImage = itemView.findViewById(R.id.iv_poster_image);
            proBadge = itemView.findViewById(R.id.iv_poster_pro_flag);
            progressBar = itemView.findViewById(R.id.cpb_poster_downloading);
            selectedMark = itemView.findViewById(R.id.view_poster_selected);
            downloadIcon = itemView.findViewById(R.id.iv_download);

            // click event
            itemView.setOnClickListener(new ClickRouter(this, 16));
        }
    }
}
