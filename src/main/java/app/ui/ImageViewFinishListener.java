/*
 * Click listener that ends the image viewer activity it holds by calling finish, whichever view
 * fired the click.
 */
package app.ui;

import android.view.View;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelImageViewActivity;

public final class ImageViewFinishListener implements View.OnClickListener {

    public final AlvaVelImageViewActivity activity;

    public ImageViewFinishListener(AlvaVelImageViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
