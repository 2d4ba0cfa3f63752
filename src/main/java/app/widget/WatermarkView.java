/*
 * Builds a watermark overlay by inflating R.layout.view_watermark into itself. Its remove button
 * is wired to a ClickListener bound to this view. The WatermarkListener is set later through
 * setListener and stays null until then.
 */
package app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.dialog3.ClickListener;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class WatermarkView extends FrameLayout {

    public ImageView removeButton;

    public WatermarkListener listener;

    public WatermarkView(@NonNull Context context) {
        super(context, null, 0);
        // With this view as parent and attach set to true, the layout is added as a child and the
        // returned view is this view itself, so the lookups below search the inflated layout.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_watermark, this, true);
        removeButton = view.findViewById(R.id.iv_remove);
        ImageView watermarkImageView = view.findViewById(R.id.iv_watermark);

        removeButton.setOnClickListener(new ClickListener(this, 7));
    }

    public void setListener(WatermarkListener listener) {
        this.listener = listener;
    }

    public interface WatermarkListener {

    }
}
