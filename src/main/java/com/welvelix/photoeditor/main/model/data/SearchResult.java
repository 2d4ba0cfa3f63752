package com.welvelix.photoeditor.main.model.data;

import java.util.List;

/**
 * A resource search answer: the items found and the items recommended beside them.
 */
public class SearchResult<T> {
    private List<T> searchItems;
    private List<T> recommendItems;

    public void setSearchItems(List<T> searchItems) {
        this.searchItems = searchItems;
    }

    public void setRecommendItems(List<T> recommendItems) {
        this.recommendItems = recommendItems;
    }
}
