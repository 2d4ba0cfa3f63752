/*
 * Listener for TagLoadTask carrying the controller, the application as its context, and the
 * caller's callback, as created by TagDataController.loadTagData.
 */
package tag;

import android.app.Application;
import android.content.Context;

import app.ads.CallbackAdapter;

public final class TagDataLoadListener implements app.asset.task.TagLoadTask.TagLoadListener {
    public final Context context;
    public final TagDataController controller;
    public final TagDataController.TagLoadCallback callback;

    /**
     * The CallbackAdapter argument is stored in a TagLoadCallback field, so it must implement that
     * interface.
     */
    public TagDataLoadListener(TagDataController tagDataController, Application application, CallbackAdapter callback) {
        this.controller = tagDataController;
        this.context = application;
        this.callback = callback;
    }

}
