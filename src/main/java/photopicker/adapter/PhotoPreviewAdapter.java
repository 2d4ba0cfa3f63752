/*
 * Binds a list of Photo entries to pages of the item_photos_preview layout, each holding a
 * zoomable PhotoView, a tiled SubsamplingScaleImageView for very tall images and a play button.
 * For each entry, onBindViewHolder shows exactly one image view, chosen by the entry's type, path
 * and height-to-width ratio. Images load through the shared Glide loader held in
 * MediaFilterState.currentEntry, and GIFs through Glide directly. The listener passed in must be a
 * PhotoPreviewActivity, because zooming casts it to hide the activity's bars.
 */
package photopicker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.photopicker.ui.PhotoPreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceClickListener;

import app.ads.MultiListener;
import app.click2.ClickHandler;
import app.dialog3.ClickRouter;
import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public final class PhotoPreviewAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    /**
     * Kept as passed, not copied, so item count and binding read the caller's list as it stands
     * when RecyclerView asks.
     */
    public final ArrayList<Photo> photos;

    /**
     * Declared as the empty PreviewListener type, but bind casts it to PhotoPreviewActivity, so
     * any other implementation fails with ClassCastException on the first zoom.
     */
    public final PreviewListener listener;

    public PhotoPreviewAdapter(Context context, ArrayList<Photo> photos, PreviewListener listener) {
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final PreviewViewHolder backgroundHolder = (PreviewViewHolder) holder;

        final Uri uriPath = photos.get(position).uri;
        final String imagePath = photos.get(position).path;
        final String type = photos.get(position).type;
        // Cast before dividing so the ratio keeps its fraction: 1080 wide by 3000 high gives 2.78,
        // not 2.
        final double aspectRatio = (double) photos.get(position).height / photos.get(position).width;

        // Holders are recycled, so all three views are hidden first; otherwise a view shown for an
        // earlier item would stay visible.
        backgroundHolder.playButton.setVisibility(View.GONE);
        backgroundHolder.photoView.setVisibility(View.GONE);
        backgroundHolder.longPhotoView.setVisibility(View.GONE);

        // Video is tested first, so a type containing "video" never reaches the GIF or ratio
        // checks.
        if(type.contains("video")){
            backgroundHolder.photoView.setVisibility(View.VISIBLE);
            ((GlideImageLoader) MediaFilterState.currentEntry).loadImage(backgroundHolder.photoView.getContext(), uriPath, backgroundHolder.photoView);

            backgroundHolder.playButton.setVisibility(View.VISIBLE);
            backgroundHolder.playButton.setOnClickListener(new ResourceClickListener(this, 2, uriPath, type));
        }else if(imagePath.endsWith("gif") || type.endsWith("gif")) {

            backgroundHolder.photoView.setVisibility(View.VISIBLE);
            GlideImageLoader imageLoader = (GlideImageLoader) MediaFilterState.currentEntry;
            Context context = backgroundHolder.photoView.getContext();
            // load gif
            imageLoader.getClass();
            com.bumptech.glide.Glide.with(context).asGif().load(uriPath).transition(DrawableTransitionOptions.withCrossFade()).into(backgroundHolder.photoView);
        } else {

            // load image : photoView 加载图片 or 长图片加载
            if (aspectRatio > 2.3) {
                // Only ratios above 2.3 use the tiled view, and it loads from the file path rather
                // than the uri; 1080 by 1920 (1.78) goes to PhotoView instead.
                backgroundHolder.longPhotoView.setVisibility(View.VISIBLE);
                backgroundHolder.longPhotoView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(imagePath));
            } else {
                backgroundHolder.photoView.setVisibility(View.VISIBLE);
                ((GlideImageLoader) MediaFilterState.currentEntry).loadImage(backgroundHolder.photoView.getContext(), uriPath, backgroundHolder.photoView);
            }
        }

        // set up long photo view base click event
        backgroundHolder.longPhotoView.setOnClickListener(new ClickHandler(this, 11));
        // Click and event listeners are set again on every bind, replacing those attached for the
        // holder's previous item.
        backgroundHolder.photoView.setOnClickListener(new ClickRouter(this, 28));
        backgroundHolder.longPhotoView.setOnImageEventListener(new NoOpImageEventListener());

        final float oldScale = 1.0f;
        // Resets any zoom left on a recycled PhotoView from the page it showed before.
        backgroundHolder.photoView.setScale(oldScale);
        // Zooming hides the bars that a tap shows.
        backgroundHolder.photoView.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> {
            // Relies on the listener being the hosting activity, as noted on the field.
            PhotoPreviewActivity previewActivity = (PhotoPreviewActivity) listener;
            if (previewActivity.areControlsVisible) {
                previewActivity.hideBars();
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new PreviewViewHolder(inflater.inflate(R.layout.item_photos_preview, parent, false));
    }

    public interface PreviewListener {

    }

    public final class PreviewViewHolder extends RecyclerView.ViewHolder {

        public final SubsamplingScaleImageView longPhotoView;
        public final PhotoView photoView;
        public final ImageView playButton;

        /**
         * Each view is looked up once when the holder is created, and every later bind reuses it.
         */
        public PreviewViewHolder(final View itemView) {
            super(itemView);
            longPhotoView = itemView.findViewById(R.id.iv_long_photo);
            photoView = itemView.findViewById(R.id.iv_photo_view);
            playButton = itemView.findViewById(R.id.iv_play);
        }
    }

}
