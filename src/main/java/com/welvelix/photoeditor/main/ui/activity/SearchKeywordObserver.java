package com.welvelix.photoeditor.main.ui.activity;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observers of the resource search screen. Type 0 takes the typed keyword into the layout's
 * inputText; any other type takes the popular keywords into the popular list.
 */
public final class SearchKeywordObserver implements Observer {
    public final ResourceSearchActivity activity;
    public final int type;

    public SearchKeywordObserver(ResourceSearchActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.type) {
            case 0:
                activity.binding.setInputText((String) value);
                break;
            default:
                // Each emission replaces the previous list.
                List popularList = (List) value;
                activity.popularItems.clear();
                if (popularList != null) {
                    activity.popularItems.addAll(popularList);
                }
                activity.binding.setHasPopular(!activity.popularItems.isEmpty());
                activity.binding.rvPopularList.getAdapter().notifyDataSetChanged();
                break;
        }
    }
}
