/*
 * Pauses the video in one attached tutorial card, chosen by whether the card is on screen.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import draft.callback.PageStateListener;

/**
 * Listener that pauses the video of a tutorial card.
 */
public final class TutorialVideoPauser implements PageStateListener {

    public final TutorialActivity activity;

    public TutorialVideoPauser(TutorialActivity activity) {
        this.activity = activity;
    }

    public void pauseVisibleVideo(boolean isOnScreen) {
        // On screen picks the first attached child and off screen the second; these are child
        // positions in the layout, not adapter positions.
        int releasePosition = isOnScreen ? 0 : 1;
        View view = activity.layoutManager.getChildAt(releasePosition);
        Log.e("debug", String.format("release_pos:%d", releasePosition));
        // When there is no child at that position, nothing is paused.
        if (null != view) {
            VideoView videoView = view.findViewById(R.id.vv_list_card_photo_border);
            videoView.pause();
        }
    }
}
