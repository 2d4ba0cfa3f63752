/*
 * Grid adapter that shows an entry tile at position 0 and, after it, rounded thumbnails of the
 * photos in the list, each loaded through Glide with 16dp corners. Until photos is set, the grid
 * is empty. Once photos is set, the count is a fixed 12 whatever the list size, so cells past the
 * end of the list stay unloaded. Both holder types inflate the same item layout and pass taps to
 * separate click classes, each with its own numeric code.
 */
package app.backdrop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.ClickRouter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.photoeditor.main.config.Photo;

import ads.interstitial.ActionClickListener;

import java.util.List;

/**
 * This the implementation of {@link RecyclerView.Adapter},
 * which is mostly designed for presenting images picked from local physical storage,
 * as a gallery thumbnail effect.
 */
public final class BackdropLocalPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only position 0 gets the camera type; every other cell is a photo cell, as decided in
     * getItemViewType.
     */
    private static final int VIEW_TYPE_PHOTO = 0x01;
    private static final int VIEW_TYPE_CAMERA = 0x02;

    public final Context context;
    public List<Photo> photos;
    public LocalPhotoListener listener;

    public BackdropLocalPhotoAdapter(Context context) {
        // The application context is kept, so Glide requests made with it follow the application
        // lifecycle rather than an activity's.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        // Fixed grid size: one entry cell followed by photo cells
        return photos == null ? 0 : 12;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_CAMERA : VIEW_TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CameraViewHolder) {
            final CameraViewHolder vh = (CameraViewHolder) holder;
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context)
                    .load(R.drawable.img_cutout_local_photo_gallery)
                    .transform(new RoundedCorners(SizeUtils.dp2px(16.0f)));
            drawableRequestBuilder.into(vh.previewImage);
        } else {
            final PhotoViewHolder vh = (PhotoViewHolder) holder;
            // Photo cells are shifted by one for the entry tile, so position 3 shows
            // photos.get(2). With 5 photos, positions 6 to 11 return here before loading, and the
            // view keeps whatever it already showed.
            if(position - 1 >= photos.size()) {
                return;
            }
            Photo photo = photos.get(position - 1);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context)
                    .load(photo.uri)
                    .transform(new RoundedCorners(SizeUtils.dp2px(16.0f)));
            drawableRequestBuilder.into(vh.previewImage);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_backdrop_local_photo_item, viewGroup, false);
        // Any view type other than VIEW_TYPE_PHOTO, which in practice is only VIEW_TYPE_CAMERA,
        // gets a CameraViewHolder.
        if(viewType == VIEW_TYPE_PHOTO) {
            return new PhotoViewHolder(view);
        } else {
            return new CameraViewHolder(view);
        }
    }

    public interface LocalPhotoListener {
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Exposes the enclosing adapter, so code that receives only this holder can reach the
         * photos list and listener.
         */
        public final BackdropLocalPhotoAdapter owner = BackdropLocalPhotoAdapter.this;
        public final ImageView previewImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_preview_img);
            final View root = itemView;
            // The tap is routed together with this holder and code 29; the handling lives in
            // ActionClickListener.
            root.setOnClickListener(new ActionClickListener(this, 29));
        }
    }

    public final class CameraViewHolder extends RecyclerView.ViewHolder {
        public final BackdropLocalPhotoAdapter outer = BackdropLocalPhotoAdapter.this;
        public final ImageView previewImage;

        public CameraViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_preview_img);
            final View root = itemView;
            // The entry tile routes its taps through a different class, with code 9.
            root.setOnClickListener(new ClickRouter(this, 9));
        }
    }

}
