/*
 * Handles a click on a recommended poster in the resource search screen. It logs an analytics
 * event with the poster's id, then opens the search result for that data and list position.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

import com.welvelix.photoeditor.main.model.data.SearchData;

import java.util.Collections;

import analytics.Analytics;

public final class PosterClickListener implements View.OnClickListener {
    public final ResourceSearchActivity activity;
    public final SearchData data;
    public final Integer position;

    public PosterClickListener(ResourceSearchActivity activity, SearchData data, Integer position) {
        this.activity = activity;
        this.data = data;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Analytics.getInstance().sendEvent("ACT_ClickRecommendPoster", Collections.singletonMap("id", data.getId()));
        // The boxed position is handed on as given, so a null position reaches openSearchResult
        // unchanged.
        activity.openSearchResult(data, position);
    }
}
