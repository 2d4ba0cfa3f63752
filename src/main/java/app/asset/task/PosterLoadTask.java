/*
 * Loads poster items in the background and delivers them to a listener on the main thread. If a
 * downloaded poster tree exists, it is parsed, and posters whose guid is in the saved "posters"
 * guid set are marked DOWNLOADED; otherwise the bundled local tree is parsed. The list may then be
 * filtered by photo count. Each remaining poster with a guid has its guid and pro flag passed to
 * DataHelper.setResourceTypeFlag.
 */
package app.asset.task;

import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.core.AppGlobals;
import app.helper.DataHelper;
import model.PosterItem;
import app.util.PathHelper;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Loads poster templates. A categoryId of -1 keeps every poster; any other value is a photo count
 * and keeps only posters made for that many photos.
 */
public final class PosterLoadTask extends AsyncTask<Void, Void, List<PosterItem>> {
    public final int categoryId;
    public PosterLoadListener listener;

    public PosterLoadTask(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override public final List<PosterItem> doInBackground(Void... voids) {
        List<PosterItem> finalList;
        Application context = AppGlobals.application;
        File posterDataFile = PathHelper.getTreeFile(AssetsDirDataType.POSTER);
        if (posterDataFile.exists()) {
            finalList = DataHelper.parseTemplateDataList(DataHelper.readFileToString(posterDataFile), false);
            TreeSet<String> guidSet = com.facebook.internal.AppPrefs.k("posters");
            for (PosterItem posterItem : finalList) {
                // Null items and items with an empty guid stay in the list; they are only left
                // unmarked.
                if (posterItem == null) {
                    continue;
                }
                String guid = posterItem.guid;
                if (TextUtils.isEmpty(guid)) {
                    continue;
                }
                if (guidSet.contains(guid)) {
                    // contains file on local path
                    posterItem.downloadState = DownloadState.DOWNLOADED;
                }
            }
        } else {
            File localPosterDataFile = PathHelper.getLocalTreeFile(AssetsDirDataType.POSTER);
            // The bundled tree is parsed with the second argument set to true and gets no download
            // marking.
            finalList = DataHelper.parseTemplateDataList(DataHelper.readFileToString(localPosterDataFile), true);
        }

        if (categoryId != -1) {
            // filter poster data by photo count
            for (Iterator<PosterItem> iter = finalList.iterator(); iter.hasNext(); ) {
                PosterItem posterItem = iter.next();
                // Null items are never removed by the filter, so the listener can still receive
                // nulls.
                if (posterItem == null) {
                    continue;
                }
                // Example: with categoryId 2, a poster with photoCount 3 is removed and one with
                // photoCount 2 is kept.
                if (posterItem.size.photoCount != categoryId) {
                    // Removing through the iterator avoids a ConcurrentModificationException, but
                    // the parsed list must support remove().
                    iter.remove();
                }
            }
        }

        // This runs after filtering, so only kept posters are flagged; null items and empty guids
        // are skipped.
        for (PosterItem posterItem : finalList) {
            if (posterItem == null) {
                continue;
            }
            String guid = posterItem.guid;
            if (TextUtils.isEmpty(guid)) {
                continue;
            }
            DataHelper.setResourceTypeFlag(context, guid, posterItem.pro);
        }
        return finalList;
    }

    @Override public final void onPostExecute(List<PosterItem> posterList) {
        if (listener != null) {
            listener.onLoaded(posterList);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public interface PosterLoadListener {
        void onStart();

        void onLoaded(List<PosterItem> posterList);
    }
}
