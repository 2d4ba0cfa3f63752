package app.asset.task;

import android.os.AsyncTask;

import app.ads.CallbackAdapter;
import app.core.Logger2;
import app.helper.DataHelper;
import tag.TagDataController;
import tag.TagDataLoadListener;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.tag.TagData;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;

import java.io.File;
import java.util.List;

/**
 * Loads tag data from the downloaded tree, or from the bundled tree if that file is missing. No
 * download state is involved.
 */
public final class TagLoadTask extends AsyncTask<Void, Void, List<TagData>> {

    public final static Logger2 LOG = Logger2.forClass(TagLoadTask.class);
    public TagLoadListener listener;

    @Override public final List<TagData> doInBackground(Void... voids) {
        List<TagData> tagDataList;
        File tagDataFile = PathHelper.getTreeFile(AssetsDirDataType.TAGS);
        if (tagDataFile.exists()) {
            tagDataList = DataHelper.parseTagDataList(DataHelper.readFileToString(tagDataFile));
        } else {
            File localTagDataFile = PathHelper.getLocalTreeFile(AssetsDirDataType.TAGS);
            String localTagDataText = DataHelper.readFileToString(localTagDataFile);
            // Logs the whole bundled tree text at debug level.
            LOG.debug("==> local tree data: " + localTagDataText);
            tagDataList = DataHelper.parseTagDataList(localTagDataText);
        }
        return tagDataList;
    }

    @Override public final void onPostExecute(List<TagData> tagDataList) {
        if (listener != null) {
            // The listener must be a TagDataLoadListener. The returned list is changed in place, so
            // the parsed list must allow insertion.
            TagDataLoadListener callback = (TagDataLoadListener) listener;
            // the "all" tag always comes first
            tagDataList.add(0, new TagData("all", callback.context.getString(R.string.all)));
            callback.controller.setTagData(tagDataList);
            TagDataController.TagLoadCallback loaderListener = callback.callback;
            if (loaderListener != null) {
                // The loader listener must be a CallbackAdapter whose target is a PosterCenterActivity,
                // otherwise the cast fails.
                PosterCenterActivity activity = (PosterCenterActivity) ((CallbackAdapter) loaderListener).target;
                activity.loadPosterList();
            }
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            // Logs through TagDataController's logger, and only when a listener is set.
            TagDataController.LOGGER.debug("==> start load tag resources");
        }
    }

    public interface TagLoadListener {
    }
}
