/*
 * Mirrors LiveData lists into the resource search screen: each emission replaces the history or
 * suggestion items in place and redraws the matching RecyclerView.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observer that receives resource search results and updates
 * suggestions and history item lists.
 */
public final class SearchResultObserver implements Observer {
    // 0: history items
    // any other value: search suggestions
    public final int type;

    public final ResourceSearchActivity activity;

    public SearchResultObserver(ResourceSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object stringList) {
        switch (this.type) {
            case 0:
                List historyItemList = (List) stringList;
                // Clear then addAll replaces the whole list, so an empty emission empties it and
                // turns hasHistory false.
                activity.historyItems.clear();
                activity.historyItems.addAll(historyItemList);
                activity.binding.setHasHistory(!activity.historyItems.isEmpty());
                activity.binding.rvHistoryList.getAdapter().notifyDataSetChanged();
                break;
            default:
                List suggestionList = (List) stringList;
                activity.assocItems.clear();
                activity.assocItems.addAll(suggestionList);
                // A full notify redraws every row, since the list was replaced rather than edited.
                activity.binding.rvSearchAssoc.getAdapter().notifyDataSetChanged();
                break;
        }
    }
}
