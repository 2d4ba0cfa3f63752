/*
 * Holds the process-wide layout loading state and a list of one-shot completion listeners.
 * loadLayouts either reuses the layout list already held by the float-image LayoutManager or
 * starts a LayoutLoadTask plus a local repository load. onLayoutsParsed then marks the state
 * COMPLETED, stores the list on that manager and runs the listeners registered so far. Other code,
 * such as StartEditHelper, adds listeners directly to mListeners.
 */
package app.layout;

import com.welvelix.photoeditor.layout.manager.LayoutState;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.asset.task.LayoutLoadTask;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.floatimage.LayoutEntry;
import app.floatimage.LocalLayoutRepository;

public final class LayoutManager {

    /**
     * Volatile so double-checked locking in getInstance publishes a fully built instance to other
     * threads.
     */
    public static volatile LayoutManager INSTANCE;

    public static final Logger2 LOG = Logger2.forClass(LayoutManager.class);

    /**
     * Volatile so threads that read it without locking, such as StartEditHelper's ordinal
     * comparison, see the latest state.
     */
    public volatile LayoutState mState;
    /**
     * Copy-on-write, so the iterator in onLayoutsParsed walks a snapshot and removing listeners
     * during that walk cannot throw ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList mListeners;

    public LayoutManager() {
        LOG.debug("==> layout manager init");
        this.mState = LayoutState.INIT;
        this.mListeners = new CopyOnWriteArrayList();
    }

    public static LayoutManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the first check from each building an instance.
        if (INSTANCE == null) {
            synchronized (LayoutManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LayoutManager();
                }
            }
        }
        return INSTANCE;
    }

    /** Uses the cached layouts if there are any, otherwise starts loading them. */
    public final void loadLayouts() {
        app.floatimage.LayoutManager manager = app.floatimage.LayoutManager.getInstance();
        app.floatimage.LayoutManager.Listener listener = new ParsingListener(this);
        List<LayoutEntry> items = manager.layoutItems;
        // A null or empty list counts as not loaded. The field is reset to null and the parsing
        // listener is registered before the load task starts.
        if (items == null || items.size() <= 0) {
            manager.layoutItems = null;
            manager.listener = listener;
            LayoutLoadTask task = new LayoutLoadTask(true);
            task.listener = manager.loadCallback;
            AsyncTaskExecutors.execute(task, new Void[0]);
            LocalLayoutRepository.getInstance().loadLocalLayouts();
        } else {
            List<LayoutEntry> loadedItems = manager.layoutItems;
            if (loadedItems.size() > 0) {
                // Cached layouts are reported with from = false, the same flag used for the local
                // file.
                this.onLayoutsParsed(loadedItems, false);
            }
        }
    }

    /**
     * Hands the float-image layout manager's parse results back to this manager.
     */
    public static final class ParsingListener implements app.floatimage.LayoutManager.Listener {
        public final LayoutManager outer;

        public ParsingListener(LayoutManager outer) {
            this.outer = outer;
        }
    }

    /** 区分来源
     *  @param from false from local layout file
     */
    public final void onLayoutsParsed(List<LayoutEntry> layoutInfos, boolean from) {
        Logger2 log = LOG;
        log.debug("==> layout manager parse completed from " + (from ? "server" : "local"));
        this.mState = LayoutState.COMPLETED;
        // Writing the list back means a later loadLayouts call takes the cached branch instead of
        // loading again.
        app.floatimage.LayoutManager.getInstance().layoutItems = layoutInfos;
        Iterator iterator = this.mListeners.iterator();

        // Each listener is removed before it runs, so it runs once even when several parses complete.
        while (true) {
            while (iterator.hasNext()) {
                LayoutCompletionListener listener = (LayoutCompletionListener) iterator.next();
                // remove returns false if another thread already took this listener out, so only
                // the caller whose removal succeeds runs it.
                if (listener != null && this.mListeners.remove(listener)) {
                    listener.onCompleted();
                }
            }

            return;
        }
    }
}
