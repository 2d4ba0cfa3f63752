/*
 * Keeps the parsed layout entries in a lazily created singleton and answers count queries against
 * them. Loading is a two-stage hand-off. loadCallback receives raw data items and starts a
 * ParseLayoutTask on AsyncTaskExecutors. Its results arrive in parseCallback, which stores them in
 * layoutItems and informs the registered listener. Until a parse has finished, layoutItems is null
 * and both lookups return empty lists.
 */
package app.floatimage;

import android.graphics.Path;

import com.welvelix.photoeditor.layout.manager.LayoutState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;

import app.core.AsyncTaskExecutors;
import app.asset.task.LayoutLoadTask;
import app.asset.task.ParseLayoutTask;

import java.util.ArrayList;
import java.util.List;

public final class LayoutManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile LayoutManager instance;
    public Listener listener;
    public List<LayoutEntry> layoutItems;

    public final LayoutLoadTask.LayoutLoadListener loadCallback = new LayoutLoadTask.LayoutLoadListener() {
        @Override
        public final void onLoaded(List<LayoutDataItem> list) {
            ParseLayoutTask parseLayoutTask = new ParseLayoutTask(list);
            // The listener is attached before execute so the task can report its start and result
            // to parseCallback.
            parseLayoutTask.listener = LayoutManager.this.parseCallback;
            AsyncTaskExecutors.execute(parseLayoutTask, new Void[0]);
        }

        @Override
        public final void onStart() {
        }
    };
    public final ParseLayoutTask.ParseLayoutListener parseCallback = new ParseLayoutTask.ParseLayoutListener() {
        @Override
        public final void onParsed(List<LayoutEntry> list) {
            // The new list replaces any previous one even when it is empty, so an empty parse
            // clears earlier results for later lookups.
            LayoutManager.this.layoutItems = list;
            Listener listener = LayoutManager.this.listener;
            if (listener != null) {
                // The listener must be an app.layout.LayoutManager.ParsingListener; any other
                // implementation throws ClassCastException here.
                app.layout.LayoutManager.ParsingListener castListener = (app.layout.LayoutManager.ParsingListener) listener;
                // The listener hears about a finished parse only when it produced entries, and the
                // second argument is false.
                if (list.size() > 0) {
                    castListener.outer.onLayoutsParsed(list, false);
                }
            }
        }

        @Override
        public final void onStart() {
            Listener listener = LayoutManager.this.listener;
            if (listener != null) {
                app.layout.LayoutManager.ParsingListener castListener = (app.layout.LayoutManager.ParsingListener) listener;
                app.layout.LayoutManager.LOG.debug("==> layout manager start parse layout");
                // The start of parsing moves the outer manager into the PARSING_LAYOUTS state;
                // with no listener the state is left unchanged.
                castListener.outer.mState = LayoutState.PARSING_LAYOUTS;
            }
        }
    };

    /**
     * Declares no methods; the callbacks downcast it to app.layout.LayoutManager.ParsingListener
     * to reach its outer manager.
     */
    public interface Listener {
    }

    public static LayoutManager getInstance() {
        if (instance == null) {
            synchronized (LayoutManager.class) {
                if (instance == null) {
                    instance = new LayoutManager();
                }
            }
        }
        return instance;
    }

    // Custom "layout" entries match by path count, the others by their piece count.
    public final ArrayList<LayoutEntry> findLayoutsByCount(int i) {
        ArrayList<LayoutEntry> arrayList = new ArrayList<>();
        List<LayoutEntry> list = this.layoutItems;
        if (list == null) {
            return arrayList;
        }
        for (LayoutEntry next : list) {
            // Requires every stored entry to have a non-null data item.
            if (next.dataItem.getSubt().equalsIgnoreCase("layout")) {
                // A null path list counts as -1, so it never matches a non-negative count.
                List<Path> list2 = next.paths;
                // A "layout" entry with 3 paths matches a count of 3 whatever its picCount.
                if (i == (list2 == null ? -1 : list2.size())) {
                    arrayList.add(next);
                }
            } else if (i == next.dataItem.picCount) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Narrower than findLayoutsByCount: only "layout" entries qualify, matched by path count, so
     * entries of other subtypes are left out even when their picCount equals i.
     */
    public final ArrayList<LayoutEntry> findLayoutsMatchingCount(int i) {
        ArrayList<LayoutEntry> arrayList = new ArrayList<>();
        List<LayoutEntry> list = this.layoutItems;
        if (list == null) {
            return arrayList;
        }
        for (LayoutEntry next : list) {
            List<Path> list2 = next.paths;
            if (i == (list2 == null ? -1 : list2.size()) && next.dataItem.getSubt().equalsIgnoreCase("layout")) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
