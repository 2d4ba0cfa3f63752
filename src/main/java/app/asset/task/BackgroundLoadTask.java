/*
 * Runs as an AsyncTask: doInBackground reads the downloaded background tree if it exists,
 * otherwise the bundled local tree, and returns the parsed groups. onPreExecute and onPostExecute
 * forward to the listener on the main thread. Downloaded state comes from the guid set kept under
 * "backgrounds" and is applied only to groups from the downloaded tree. The listener must be set
 * before execute for onStart to reach it.
 */
package app.asset.task;

import android.app.Application;
import android.os.AsyncTask;

import app.core.AppGlobals;
import app.helper.DataHelper;
import app.util.PathHelper;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Loads background groups, marking the downloaded ones, optionally sorts them by name, and stores
 * each group's lock flag under its guid.
 */
public final class BackgroundLoadTask extends AsyncTask<Void, Void, List<BackgroundItemGroup>> {
    public final boolean sortByName;
    /**
     * May stay null; both callbacks then do nothing.
     */
    public BackgroundLoadListener listener;

    public BackgroundLoadTask(boolean sortByName) {
        this.sortByName = sortByName;
    }

    @Override public final List<BackgroundItemGroup> doInBackground(Void... voids) {
        List<BackgroundItemGroup> finalList;
        Application context = AppGlobals.application;
        File backgroundDataFile = PathHelper.getTreeFile(AssetsDirDataType.BACKGROUND);
        if (backgroundDataFile.exists()) {
            finalList = DataHelper.parseBackgroundDataList(DataHelper.readFileToString(backgroundDataFile), false);
            TreeSet<String> guidSet = com.facebook.internal.AppPrefs.k("backgrounds");
            for (BackgroundItemGroup background : finalList) {
                if (guidSet.contains(background.getGuid())) {
                    // contains file on local path
                    background.setDownloadState(DownloadState.DOWNLOADED);
                }
            }
        } else {
            File localBackgroundDataFile = PathHelper.getLocalTreeFile(AssetsDirDataType.BACKGROUND);
            // The local tree is parsed with the flag true and gets no download marking here.
            finalList = DataHelper.parseBackgroundDataList(DataHelper.readFileToString(localBackgroundDataFile), true);
        }
        if (sortByName) {
            Collections.sort(finalList, new Comparator<BackgroundItemGroup>() {
                @Override
                public int compare(BackgroundItemGroup first, BackgroundItemGroup second) {
                    // String.valueOf turns a null nick into the text "null", so such a group sorts
                    // as that word. Ordering ignores case, so "apple" comes before "Banana".
                    return String.valueOf(first.getNick()).compareToIgnoreCase(String.valueOf(second.getNick()));
                }
            });
        }

        // Runs after any sort and for every group from either source, so each guid's lock flag is
        // refreshed on every load.
        for (BackgroundItemGroup background : finalList) {
            DataHelper.setResourceTypeFlag(context, background.getGuid(), background.isLocked());
        }
        return finalList;
    }

    @Override public final void onPostExecute(List<BackgroundItemGroup> backgroundList) {
        if (listener != null) {
            listener.onBackgroundsLoaded(backgroundList);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public interface BackgroundLoadListener {
        void onStart();

        void onBackgroundsLoaded(List<BackgroundItemGroup> backgroundList);
    }
}
