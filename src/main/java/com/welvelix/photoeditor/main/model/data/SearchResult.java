/*
 * A generic container that pairs a keyword with two item lists; both lists can be replaced, but
 * the keyword has no setter.
 */
package com.welvelix.photoeditor.main.model.data;

import java.util.List;

/**
 * A resource search answer: the keyword searched, the items found and the items recommended
 * beside them.
 */
public class SearchResult<T> {
    private String keyword;
    private List<T> searchItems;
    private List<T> recommendItems;

    public String getKeyword() {
        return keyword;
    }

    public List<T> getSearchItems() {
        return searchItems;
    }

    public List<T> getRecommendItems() {
        return recommendItems;
    }

    /**
     * Stores the given list reference as it is, so later changes made to that list also show
     * through here.
     */
    public void setSearchItems(List<T> searchItems) {
        this.searchItems = searchItems;
    }

    public void setRecommendItems(List<T> recommendItems) {
        this.recommendItems = recommendItems;
    }
}
