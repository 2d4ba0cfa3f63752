/*
 * Binds the strip of chosen photos, where each row shows the photo, a GIF label or video duration,
 * and a mark for cloud photos. The photo list is the one passed to the constructor, held by
 * reference, so changes made to it elsewhere show once the adapter is notified. Each row's delete
 * button goes to EditToolbarClickListener with code 14, and a long press on the photo starts a
 * drag through PreviewLongPressListener and the host.
 */
package photopicker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.EditToolbarClickListener;

import app.core.AppGlobals;

import app.touch.PhotoDragCallback;
import app.touch.PhotoSelectorHost;

import app.util.TimeUtils;

import cache.ImageOptions;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.config.Photo;

import image.ImageLoader;

import imageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import photo.mediafilter.ImageLoaderProvider;
import photo.mediafilter.MediaFilterState;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class PreviewAdapter extends RecyclerView.Adapter implements PhotoDragCallback {
    public final LayoutInflater inflater;
    public final PreviewDeleteListener listener;
    /**
     * Owner of the drag helper used on long press; when it is null, long presses start no drag.
     */
    public final PhotoSelectorHost host;
    /**
     * The same list object the caller passed in; when it is null, there are no rows.
     */
    public List<Photo> photos;

    public interface PreviewDeleteListener {
        void onPhotoRemoved(int position);
    }

    public final class PreviewViewHolder extends RecyclerView.ViewHolder {

        public final PreviewAdapter adapter = PreviewAdapter.this;
        public static final int defaultIndex = 0;
        public final ImageView photoView;
        public final ImageView cloudFlag;
        public final TextView typeLabel;

        @SuppressLint({"ClickableViewAccessibility"})
        public PreviewViewHolder(View view) {
            super(view);
            this.photoView = (ImageView) view.findViewById(R.id.iv_photo);
            // The delete view is needed only to attach its click listener, so it is not kept as a
            // field.
            ImageView imageView = view.findViewById(R.id.iv_delete);
            this.cloudFlag = (ImageView) view.findViewById(R.id.iv_google_cloud_photo);
            this.typeLabel = (TextView) view.findViewById(R.id.tv_type);
            imageView.setOnClickListener(new EditToolbarClickListener(this, 14));
            // The long press is set on the photo view rather than the whole row, so only the photo
            // starts a drag.
            this.photoView.setOnLongClickListener(new PreviewLongPressListener(this));
        }

        // The adapter this holder belongs to
        public PreviewAdapter getAdapter() {
            return PreviewAdapter.this;
        }
    }

    public PreviewAdapter(PhotoSelectorHost host, Context context, ArrayList arrayList, PreviewDeleteListener previewDeleteListener) {
        this.host = host;
        this.photos = arrayList;
        this.listener = previewDeleteListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        List<Photo> list = this.photos;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) viewHolder;
        Photo photo = this.photos.get(position);
        String path = photo.path;
        Uri uri = photo.uri;
        // Unlike the photo selector there is no fallback to the uri here, so both path and type
        // must be non-null.
        boolean isGif = path.endsWith("gif") || photo.type.endsWith("gif");
        String type = photo.type;
        ImageView imageView = previewViewHolder.photoView;
        // Same three-way choice as the photo selector: an animated GIF when exporting is set, a
        // still with its duration when cancelled is set and the type names a video, otherwise a
        // plain still with no label.
        if (MediaFilterState.exporting && isGif) {
            ImageLoaderProvider imageLoaderProvider = MediaFilterState.currentEntry;
            Context context = previewViewHolder.photoView.getContext();
            ImageView target = previewViewHolder.photoView;
            ((GlideImageLoader) imageLoaderProvider).loadGif(context, uri, target);
            TextView textView = previewViewHolder.typeLabel;
            textView.setText(R.string.gif);
            textView.setVisibility(View.VISIBLE);
        } else if (MediaFilterState.cancelled && type.contains("video")) {
            // Video frames are loaded from the Photo object itself, fitted inside the view and
            // faded in over 200 ms, with a placeholder drawable when loading fails.
            ImageLoader.with(AppGlobals.application).asDrawable().load(photo).error(R.drawable.ic_vector_place_holder).fitCenter().diskCacheStrategy(ImageOptions.DEFAULT).transition(DrawableTransitionOptions.withCrossFade(200)).into(imageView);
            String formatDuration = TimeUtils.formatDuration(photo.duration);
            TextView textView2 = previewViewHolder.typeLabel;
            textView2.setText(formatDuration);
            textView2.setVisibility(View.VISIBLE);
        } else {
            ImageLoaderProvider imageLoaderProvider2 = MediaFilterState.currentEntry;
            Context context2 = previewViewHolder.photoView.getContext();
            ImageView target = previewViewHolder.photoView;
            ((GlideImageLoader) imageLoaderProvider2).loadImage(context2, uri, target);
            previewViewHolder.typeLabel.setVisibility(View.GONE);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so the cloud mark shows only for cloud photos
        // and is hidden again when a row is reused.
        previewViewHolder.cloudFlag.setVisibility(photo.isCloudPhoto ? 0 : 8);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // There is only one view type, so every row uses the preview layout.
        return new PreviewViewHolder(this.inflater.inflate(R.layout.item_photo_selector_preview, viewGroup, false));
    }
}
