/*
 * Wraps a ZoomImageView inflated from a layout and forwards bitmap, selection, corner radius and
 * aspect ratio settings to it. The view starts locked, and selecting it also unlocks it.
 */
package splicing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.zoom.ZoomImageView;

public final class SplicingItemView extends FrameLayout {
    public ZoomImageView zoomImageView;

    public SplicingItemView(Context context) {
        super(context, null, 0);
        this.zoomImageView = (ZoomImageView) LayoutInflater.from(context).inflate(R.layout.view_item_custom_splicing, this).findViewById(R.id.border_zoom_image_view);
        this.zoomImageView.setUnLock(false);
    }

    public final void setRatio(int widthRatio, int heightRatio) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.zoomImageView.getLayoutParams();
        // The ratio is written as a ConstraintLayout dimension ratio string, so 3 and 4 become
        // "3:4". The image's layout params must be ConstraintLayout ones, or the cast throws.
        layoutParams.dimensionRatio = widthRatio + ":" + heightRatio;
        this.zoomImageView.setLayoutParams(layoutParams);
    }

    public void setBitmapSource(Bitmap bitmap) {
        this.zoomImageView.setImageBitmap(bitmap);
        this.zoomImageView.invalidate();
    }

    public void setIfCanEnterEditMode(boolean canEnterEditMode) {
    }

    public void setIsSelected(boolean selected) {
        this.zoomImageView.setUnLock(selected);
        this.zoomImageView.setIsSelected(selected);
    }

    public void setRadius(int radius) {
        this.zoomImageView.setRadius(radius);
    }
}
