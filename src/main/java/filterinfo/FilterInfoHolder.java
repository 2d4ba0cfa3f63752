/*
 * Mutable holder filled from the filter list data; items starts empty rather than null, and
 * baseUrl starts null.
 */
package filterinfo;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter list as served (or cached): the base URL of the filter files and the filters.
 */
public final class FilterInfoHolder {
    public String baseUrl;
    public List<FilterItemInfo> items = new ArrayList<>();
}
