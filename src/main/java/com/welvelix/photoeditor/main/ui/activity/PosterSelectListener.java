package com.welvelix.photoeditor.main.ui.activity;

import app.toolbar2.MakerPosterActivityHandler;
import app.toolbar2.PosterToolBarView;

import model.PosterItem;
import poster.PosterCache;

/**
 * The poster tool bar's listener in the poster maker: a chosen template replaces the one on the
 * canvas.
 */
public final class PosterSelectListener implements PosterToolBarView.PosterItemListener {
    public final MakerPosterActivity activity;
    public final MakerPosterActivityHandler posterCallback;

    public PosterSelectListener(MakerPosterActivity activity, MakerPosterActivityHandler posterCallback) {
        this.activity = activity;
        this.posterCallback = posterCallback;
    }

    /**
     * Loads the template into the maker. index is the row in the tool bar, or -1 when the current
     * template finished downloading.
     */
    public final void onPosterSelected(int index, PosterItem poster) {
        MakerPosterActivity makerActivity = activity;
        PosterCache.getInstance().poster = poster;
        makerActivity.posterData = poster;
        makerActivity.updateCanvasSize();
        makerActivity.posterView.loadPoster(Math.max(makerActivity.posterSize.width, makerActivity.posterSize.height), poster);
    }
}
