/*
 * Starts the upgrade screen's background video once the media player is prepared and keeps it
 * looping. If the video view exists, it then posts an ActionRunnable with code 21 on that view
 * after 300 ms.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.media.MediaPlayer;
import android.view.View;

import app.ads2.ActionRunnable;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ProRalviLinActivity activity;

    public VideoPreparedListener(ProRalviLinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        ProRalviLinActivity activity = this.activity;
        // Looping is set before start, so playback restarts at the end without another prepare.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        View videoView = activity.bgVideoView;
        if (videoView != null) {
            videoView.postDelayed(new ActionRunnable(activity, 21), 300L);
        }
    }
}
