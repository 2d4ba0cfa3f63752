/*
 * Touch hook that clears the sticker view model's loading flag on a press down and never consumes
 * the event, so the touched view still handles it.
 */
package com.welvelix.photoeditor.main.ui.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the delete mode when a view other than the sticker list is touched.
 */
public final class TouchDismissListener implements View.OnTouchListener {

    public final CustomStickerFragment stickerFragment;
    public final View rootView;

    public TouchDismissListener(CustomStickerFragment stickerFragment, View rootView) {
        this.stickerFragment = stickerFragment;
        this.rootView = rootView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN. The RecyclerView test uses the rootView fixed at
        // construction, not the touched view, so a listener built for the list never acts. The
        // flag is only written when it is TRUE.
        if (!(this.rootView instanceof RecyclerView) && event.getAction() == 0 && Boolean.TRUE.equals(this.stickerFragment.viewModel.loading.getValue())) {
            this.stickerFragment.viewModel.loading.setValue(false);
            Log.d("CustomStickerFragment", "onTouch");
        }

        return false;
    }
}
