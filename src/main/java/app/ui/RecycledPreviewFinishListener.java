/*
 * Click listener that ends the recycled photo preview activity it holds by calling finish.
 */
package app.ui;

import android.view.View;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.RecycledPhotoPreviewActivity;

public final class RecycledPreviewFinishListener implements View.OnClickListener {

    public final RecycledPhotoPreviewActivity activity;

    public RecycledPreviewFinishListener(RecycledPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
