/*
 * Parses the downloaded all-layouts tree file in the background, returning an empty list when the
 * file is absent. On the main thread it then starts a ParseLayoutTask with those items. That task
 * reports to a LayoutParseCallback, which wraps the LayoutManager taken from this task's listener.
 */
package app.asset.task;

import android.os.AsyncTask;

import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.helper.DataHelper;
import app.layout.LayoutManager;
import app.layout.LayoutParseCallback;
import app.util.PathHelper;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LocalLayoutTask extends AsyncTask<Void, Void, List<LayoutDataItem>> {
    public final static Logger2 LOG = Logger2.forClass(LocalLayoutTask.class);
    public LocalLayoutListener listener;

    /**
     * There is no bundled-tree fallback and no download marking here; a missing file simply yields
     * an empty list.
     */
    @Override public final List<LayoutDataItem> doInBackground(Void... voids) {
        List<LayoutDataItem> finalList = new ArrayList<>();
        File localLayoutFacadeFile = PathHelper.getTypedTreeFile(AssetsDirDataType.LAYOUT, LayoutType.ALL_LAYOUTS.name().toLowerCase());
        if (localLayoutFacadeFile.exists()) {
            finalList = DataHelper.parseLayoutDataList(DataHelper.readFileToString(localLayoutFacadeFile), false);

        }
        return finalList;
    }

    @Override public final void onPostExecute(List<LayoutDataItem> layoutList) {
        LOG.debug("==> local layout parse completed");
        // Nothing is chained without a listener, and the listener must be a SharedCallback whose d
        // field holds a LayoutManager, or the cast throws.
        if (listener != null) {
            // hand the parsed items on to a parse task for the owning layout manager
            LayoutManager layoutManager = (LayoutManager) ((androidx.core.view.inputmethod.SharedCallback) listener).d;
            ParseLayoutTask parseLayoutTask = new ParseLayoutTask(layoutList);
            parseLayoutTask.listener = new LayoutParseCallback(layoutManager);
            // The parse task is started through AsyncTaskExecutors with an empty parameter array;
            // its onStart and onParsed calls go to the LayoutParseCallback.
            AsyncTaskExecutors.execute(parseLayoutTask, new Void[0]);
        }
    }

    @Override public final void onPreExecute() {
    }

    /**
     * This interface declares no methods; the listener is only used through the cast in
     * onPostExecute.
     */
    public interface LocalLayoutListener {
    }
}
