package com.welvelix.photoeditor.main.ui.activity;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Takes the recommended resources into the resource search screen's recommend list.
 */
public final class RecommendListObserver implements Observer {
    public final ResourceSearchActivity activity;

    public RecommendListObserver(ResourceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Each emission replaces the previous list.
        List recommendList = (List) value;
        activity.recommendItems.clear();
        if (recommendList != null) {
            activity.recommendItems.addAll(recommendList);
        }
        activity.binding.setHasRecommend(!activity.recommendItems.isEmpty());
        activity.binding.rvRecommendList.getAdapter().notifyDataSetChanged();
    }
}
