/*
 * Groups a layout's bounds, data item and path list in final fields; the constructor keeps the
 * given references without copying them or checking for null.
 */
package app.floatimage;

import android.graphics.Path;
import android.graphics.RectF;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;

import java.util.List;

public final class LayoutEntry {
    public final RectF bounds;
    public final LayoutDataItem dataItem;
    public final List<Path> paths;

    public LayoutEntry(RectF rectF, LayoutDataItem layoutDataItem, List<Path> list) {
        this.bounds = rectF;
        this.dataItem = layoutDataItem;
        this.paths = list;
    }
}
