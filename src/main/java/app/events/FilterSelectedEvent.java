/*
 * Immutable filter event. The (item, position) constructor always sets applied to true. The
 * (applied, item) constructor lets the caller choose applied and fixes position at 0.
 */
package app.events;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

public final class FilterSelectedEvent {

    public final boolean applied;

    public final FilterItemInfo filterItem;

    public final int position;

    public FilterSelectedEvent(FilterItemInfo filterItem, int position) {
        this.applied = true;
        this.filterItem = filterItem;
        this.position = position;
    }

    public FilterSelectedEvent(boolean applied, FilterItemInfo filterItem) {
        this.applied = applied;
        this.filterItem = filterItem;
        this.position = 0;
    }
}
