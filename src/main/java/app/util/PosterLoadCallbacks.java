/*
 * Connects the poster load task to PosterManager. Loaded posters are wrapped in a
 * PosterTagLoadTask that reports to the manager's defaultListener. That task runs on an executor,
 * so the grouped categories end up in the manager's posterTags.
 */
package app.util;

import app.asset.task.PosterLoadTask;
import model.PosterItem;

import java.util.List;

public final class PosterLoadCallbacks implements PosterLoadTask.PosterLoadListener {

    public final PosterManager owner;

    public PosterLoadCallbacks(PosterManager posterManager) {
        owner = posterManager;
    }

    @Override
    public void onStart() {
        PosterManager.LOG.debug("==> poster load all poster start");
    }

    @Override
    public void onLoaded(List<PosterItem> posterItems) {
        PosterManager.PosterTagLoadTask task = new PosterManager.PosterTagLoadTask(posterItems);
        task.listener = owner.defaultListener;
        app.core.AsyncTaskExecutors.execute(task, new Void[0]);
    }
}
