/*
 * Forwards the result of a layout parse task to LayoutManager.onLayoutsParsed, flagged as coming
 * from the local file, and logs when parsing starts.
 */
package app.layout;

import java.util.List;

import app.asset.task.ParseLayoutTask;
import app.floatimage.LayoutEntry;

public final class LayoutParseCallback implements ParseLayoutTask.ParseLayoutListener {

    public final LayoutManager manager;

    public LayoutParseCallback(LayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onParsed(List<LayoutEntry> list) {
        this.manager.onLayoutsParsed(list, false);
    }

    @Override
    public final void onStart() {
        LayoutManager.LOG.debug("==> start parse local layout");
    }
}
