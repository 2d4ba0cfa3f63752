/*
 * Developer task that reads and parses the layout tree file on a background thread. Back on the UI
 * thread, it starts a LayoutLoadTask whose DeleteUnusedLayoutsCallback compares the parsed list
 * with the loaded layouts. The activity is kept so that callback can show toasts.
 */
package developer;

import app.helper.DataHelper;

import android.os.AsyncTask;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperOnlineActivity;

import java.util.List;

import app.util.PathHelper;

import app.asset.task.LayoutLoadTask;
import app.core.AsyncTaskExecutors;

public final class LoadLayoutsTask extends AsyncTask {

    public final DeveloperOnlineActivity activity;

    public LoadLayoutsTask(final DeveloperOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        // The file read and the parse both run here, off the UI thread. The resulting list becomes
        // the argument of onPostExecute.
        List layouts = DataHelper.parseLayoutDataList(DataHelper.readFileToString(PathHelper.getLocalTreeFile(AssetsDirDataType.LAYOUT)), true);
        return layouts;
    }

    @Override
    public final void onPostExecute(Object object) {
        List items = (List) object;
        LayoutLoadTask task = new LayoutLoadTask(true);
        task.listener = new DeleteUnusedLayoutsCallback(this, items);
        AsyncTaskExecutors.execute(task, new Void[0]);
    }
}
