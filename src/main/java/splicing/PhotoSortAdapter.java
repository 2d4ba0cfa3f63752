/*
 * Shows the photos being spliced as a list of rows, each with an image, a delete button and a drag
 * handle. The fragment fills bitmaps and photos after decoding and calls notifyDataSetChanged.
 * Rows are rebound whenever photos are removed or the ratio changes. The two lists must stay
 * index-aligned, because delete and drag both edit them at the same position.
 */
package splicing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.splicing.RatioImageView;
import com.welvelix.photoeditor.splicing.SplicingRatioType;

import java.util.List;

public final class PhotoSortAdapter extends RecyclerView.Adapter implements SplicingDragAdapter {
    /**
     * Null until the fragment has finished loading, and the item count is zero while it is null.
     */
    public List<Bitmap> bitmaps;
    public final SplicingActionListener listener;
    public List<Photo> photos;
    /**
     * When null, images keep their existing ratio settings. SQUARE turns ratio changes off.
     */
    public SplicingRatioType ratioType;

    public PhotoSortAdapter(SplicingActionListener splicingActionListener) {
        this.listener = splicingActionListener;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        if (this.ratioType != null) {
            if (this.ratioType == SplicingRatioType.SQUARE) {
                photoViewHolder.imageView.setNeedChange(false);
            } else {
                photoViewHolder.imageView.setNeedChange(true);
                // A non-square type copies its width and height onto the view and turns its ratio
                // change on.
                final int width = this.ratioType.getWidth();
                final int height = this.ratioType.getHeight();
                RatioImageView ratioImageView = photoViewHolder.imageView;
                ratioImageView.ratioWidth = width;
                ratioImageView.ratioHeight = height;
            }
        }
        photoViewHolder.imageView.setImageBitmap(this.bitmaps.get(i));
        // New listeners are created on each bind, so the position they capture matches the current
        // row.
        photoViewHolder.deleteButton.setOnClickListener(new PhotoDeleteListener(this, photoViewHolder, i));
        photoViewHolder.moreButton.setOnTouchListener(new PhotoDragTouchListener(this, photoViewHolder));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_splicing_sort, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        List<Bitmap> list = this.bitmaps;
        return list == null ? 0 : list.size();
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteButton;
        public final RatioImageView imageView;
        public final ImageView moreButton;

        @SuppressLint({"ClickableViewAccessibility"})
        public PhotoViewHolder(View view) {
            super(view);
            this.deleteButton = (ImageView) view.findViewById(R.id.iv_image_delete);
            this.imageView = (RatioImageView) view.findViewById(R.id.iv_image);
            this.moreButton = (ImageView) view.findViewById(R.id.iv_image_more);
            // Holders are marked non-recyclable, so RecyclerView does not reuse them for other
            // positions.
            setIsRecyclable(false);
        }
    }
}
