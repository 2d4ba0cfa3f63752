/*
 * Binds a list of frame items to grid cells and moves a single selection between them through
 * selectItem. The fragment builds the models from its arguments and passes them in.
 * onCreateViewHolder records the parent's context, and onBindViewHolder draws nothing until that
 * context exists. Each bound cell gets a background color from the frame's tags, a thumbnail
 * loaded from baseUrl plus the item's thumb path, a pro badge when the item is locked, a download
 * icon or progress bar from the model's state, and a selection overlay. selectItem flips the
 * selected flags, redraws the old and new rows, and publishes the new choice through the shared
 * FrameInfoManager to its registered callbacks.
 */
package app.frame2;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ads.max.FilterAdjustCallback;
import category.CategoryColorHelper;
import tag.TagDataController;
import app.frame.ClickHandler;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.components.frame.FrameInfoManager;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import image.ImageLoader;

/**
 * Adapter for downloadable frame contents with a pro badge; one item is selected at a time.
 */
public final class FrameContentAdapter extends RecyclerView.Adapter {

    /**
     * Models in display order. The positions passed to selectItem and onBindViewHolder index into
     * this list, and both methods skip null entries.
     */
    @NonNull
    public final List<FrameItemModel> items;

    @NonNull
    public final SelectionListener listener;

    /**
     * Index of the row whose model has selected set, or NO_POSITION when there is none. selectItem
     * uses it to clear the previous row before it marks a new one.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Set on each onCreateViewHolder from the parent view. It stays null until the first holder is
     * created, and onBindViewHolder returns early while it is null.
     */
    @Nullable
    public Context context;

    /**
     * Root URI. Each thumbnail path is appended to it as one extra path segment.
     */
    @NonNull
    public final String baseUrl;

    /**
     * The list is stored as given, not copied, so changes the caller makes to it are seen here and
     * must be followed by the usual adapter notifications.
     */
    public FrameContentAdapter(@NonNull String baseUrl, @NonNull ArrayList<FrameItemModel> items, @NonNull FilterAdjustCallback listener) {
        this.baseUrl = baseUrl;
        this.items = items;
        this.listener = listener;
    }

    /**
     * A negative position clears the selection. A position at or past the end, or the one already
     * selected, is ignored. Example: with 2 selected, selectItem(5) clears item 2's flag, redraws
     * row 2, sets item 5, redraws row 5, stores 5 and then tells the FrameInfoManager callbacks.
     * selectItem(-1) only clears row 2 and resets to NO_POSITION, and it neither notifies
     * callbacks nor changes currentItem.
     */
    public void selectItem(int adapterPosition) {
        if (adapterPosition >= this.items.size()) {
            return;
        }
        if (this.selectedPosition == adapterPosition) {
            return;
        }

        // The old row is unflagged and redrawn before the new one is set, so only one overlay
        // stays visible.
        if (this.selectedPosition != RecyclerView.NO_POSITION) {
            FrameItemModel item = this.items.get(this.selectedPosition);
            if (item != null) {
                item.selected = false;

                notifyItemChanged(this.selectedPosition);
            }
        }

        if (adapterPosition < 0) {
            this.selectedPosition = RecyclerView.NO_POSITION;
        } else {
            FrameItemModel item = this.items.get(adapterPosition);
            if (item == null) {
                return;
            }

            item.selected = true;
            notifyItemChanged(adapterPosition);
            this.selectedPosition = adapterPosition;

            // The chosen frame becomes the shared current item. The fragment reads it in
            // onViewCreated to restore the selection when its view is rebuilt.
            FrameInfoManager manager = FrameInfoManager.getInstance();

            FrameItemInfo frameItemInfo = item.info;
            manager.currentItem = frameItemInfo;
            manager.removeDestroyedOwners();
            // The callbacks are keyed by lifecycle owner, one per fragment view. Each fragment's
            // callback clears its own grid's selection when this item's group guid differs from
            // that fragment's group.
            for (FrameInfoManager.FrameInfoCallback callback : manager.listeners.values()) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(frameItemInfo);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Redraws one cell entirely from its model. It runs for every notifyItemChanged issued by
     * selectItem and FrameDownloadCallback, so all visible state has to live in the model.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder viewHolder = (FrameViewHolder) holder;

        final Context context = this.context;
        if (context == null) {
            return;
        }

        List<FrameItemModel> items = this.items;
        FrameItemModel model = items.get(position);
        if (model == null) {
            return;
        }

        CardView bgView = viewHolder.cardView;
        FrameInfoManager frameInfoManager = FrameInfoManager.getInstance();
        FrameItemInfo itemInfo = model.info;
        List<String> tagList = itemInfo.getTagList();
        FrameInfoManager.logger.debug("getCategoryColor enter");
        // The shared category list is filled from the tag data the first time it is found empty,
        // and later binds reuse it.
        ArrayList categoryList = frameInfoManager.categoryList;
        if (categoryList.isEmpty()) {
            categoryList.addAll(TagDataController.getInstance().tagDataList);
        }
        // A result of -1 means no category color matched, and a fixed light gray is used instead.
        int categoryColor = CategoryColorHelper.getCategoryColor("frame", categoryList, tagList);
        if (categoryColor == -1) {
            categoryColor = Color.parseColor("#E5E7E6");
        }
        bgView.setCardBackgroundColor(categoryColor);

        // appendPath encodes the thumb path as a single segment after the base URL's existing
        // path.
        Uri imageUri = Uri.parse(this.baseUrl).buildUpon().appendPath(itemInfo.getThumbUrl()).build();
        AppCompatImageView thumbView = viewHolder.thumbView;
        // The placeholder vector shows while the image loads, then the image cross-fades in over
        // 500 ms.
        ImageLoader.with(thumbView)
                .load(imageUri)
                .placeholder(R.drawable.ic_vector_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(thumbView);

        viewHolder.proBadge.setVisibility(itemInfo.isLock() ? View.VISIBLE : View.GONE);

        DownloadProgressBar progressBar = viewHolder.progressBar;
        // notDownloaded is set when the model is created and the frame file is missing. Items
        // already on disk take the else branch, which hides both the icon and the progress bar.
        if (model.notDownloaded) {
            AppCompatImageView downloadIcon = viewHolder.downloadIcon;
            // The icon is hidden first, and only the UN_DOWNLOAD case shows it again.
            downloadIcon.setVisibility(View.GONE);

            // 更新进度条显示
            switch (model.state) {
                case UN_DOWNLOAD:
                    downloadIcon.setVisibility(View.VISIBLE);
                    progressBar.setState(DownloadProgressBar.State.UNDOWNLOAD);
                    progressBar.setVisibility(View.GONE);
                    break;
                case DOWNLOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    int progress = model.progress;
                    // A negative progress is drawn as 1, for example -1 becomes 1. A value of 0 or
                    // more passes through unchanged.
                    progressBar.setProgress(progress >= 0 ? progress : 1);
                    break;
                case DOWNLOADED:
                    progressBar.setState(DownloadProgressBar.State.DOWNLOADED);
                    // Clearing the flag here means the next bind of this item takes the else
                    // branch and hides the icon and the bar.
                    model.notDownloaded = false;
                    break;
            }
        } else {
            viewHolder.downloadIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        viewHolder.selectedOverlay.setVisibility(model.selected ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is refreshed from the parent each time a holder is made, for
        // onBindViewHolder to use.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_content, parent, false);
        FrameViewHolder holder = new FrameViewHolder(view);
        // The click listener is attached once per holder here, not on every bind.
        view.setOnClickListener(new ClickHandler(1, this, holder));
        return holder;
    }

    /**
     * Per-row mutable state around a frame's info: download state, progress, selection and whether
     * the file is missing. The adapter, the fragment and FrameDownloadCallback write these fields
     * directly, then request a redraw of the row.
     */
    public static final class FrameItemModel {
        @NonNull
        public final FrameItemInfo info;
        @NonNull
        public DownloadState state = DownloadState.UN_DOWNLOAD;

        public boolean selected;

        /**
         * 本地文件不存在时为 true；绑定到状态为 {@link DownloadState#DOWNLOADED} 的条目后置为 false
         */
        public boolean notDownloaded;

        public int progress;

        /**
         * Checks the frame file on disk at construction, so the flag reflects whether the file
         * existed when the list was built.
         */
        public FrameItemModel(@NonNull FrameItemInfo info) {
            this.info = info;
            notDownloaded = !PathHelper.getFrameFile(info.getGuid()).exists();
        }
    }

    /**
     * Looks up each child view once by id in item_frame_content, so binds avoid repeated
     * findViewById calls.
     */
    public static final class FrameViewHolder extends RecyclerView.ViewHolder {


        @NonNull
        public final CardView cardView;

        /**
         * 缩略图
         */
        @NonNull
        public final AppCompatImageView thumbView;

        /**
         * Pro标
         */
        @NonNull
        public final AppCompatImageView proBadge;

        @NonNull
        public final AppCompatImageView downloadIcon;

        /**
         * 显示下载进度
         */
        @NonNull
        public final DownloadProgressBar progressBar;

        /**
         * 已经被选中
         */
        @NonNull
        public final View selectedOverlay;

        public FrameViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.cv_frame_content_item_bg);
            this.thumbView = itemView.findViewById(R.id.iv_frame_content_item_thumb);
            this.proBadge = itemView.findViewById(R.id.iv_frame_content_item_pro);
            this.downloadIcon = itemView.findViewById(R.id.iv_frame_content_item_download);
            this.progressBar = itemView.findViewById(R.id.dpb_frame_content_item_download);
            this.selectedOverlay = itemView.findViewById(R.id.v_frame_content_selected);
        }
    }

    public interface SelectionListener {
    }
}
