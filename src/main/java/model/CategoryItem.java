/*
 * Pairs a group name with its poster list; the constructor stores the list reference as passed,
 * without copying it.
 */
package model;

import java.util.List;

/**
 * A named group of poster templates: "all", a size name or a tag.
 */
public final class CategoryItem {
    public final String name;
    public final List<PosterItem> posters;

    public CategoryItem(String name, List<PosterItem> posters) {
        this.name = name;
        this.posters = posters;
    }
}
