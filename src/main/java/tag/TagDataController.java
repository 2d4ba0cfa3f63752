/*
 * Process-wide holder for tag data. A lazily created singleton keeps the list; loadTagData starts
 * a TagLoadTask on AsyncTaskExecutors with a TagDataLoadListener bound to this controller, the
 * application and the caller's callback, and setTagData replaces the list contents.
 */
package tag;

import android.app.Application;

import app.ads.CallbackAdapter;
import app.asset.task.TagLoadTask;
import app.core.AppGlobals;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;

import com.welvelix.photoeditor.main.model.tag.TagData;

import java.util.ArrayList;
import java.util.List;

public final class TagDataController {

    public interface TagLoadCallback {
    }

    public static final Logger2 LOGGER = new Logger2("TagDataController");
    public static volatile TagDataController instance = null;
    public final ArrayList<TagData> tagDataList = new ArrayList<>();

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static TagDataController getInstance() {
        if (instance == null) {
            synchronized (TagDataController.class) {
                if (instance == null) {
                    instance = new TagDataController();
                }
            }
        }
        return instance;
    }

    public void loadTagData(CallbackAdapter callback) {
        Application application = AppGlobals.application;
        TagLoadTask task = new TagLoadTask();
        task.listener = new TagDataLoadListener(this, application, callback);
        AsyncTaskExecutors.execute(task, new Void[0]);
    }

    /**
     * Clears before adding so repeated loads replace rather than append, and the same list object
     * stays in place for anyone holding tagDataList.
     */
    public void setTagData(List<TagData> list) {
        this.tagDataList.clear();
        this.tagDataList.addAll(list);
    }

}
