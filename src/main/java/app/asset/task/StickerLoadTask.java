/*
 * Loads sticker groups in the background and delivers them to a listener on the main thread. If a
 * downloaded sticker tree exists, it is parsed and groups whose guid is in the saved "stickers"
 * set are marked DOWNLOADED; otherwise the bundled local tree is parsed without marking. The list
 * may be sorted by nick, and then each group's guid and lock state are passed to
 * DataHelper.setResourceTypeFlag.
 */
package app.asset.task;

import android.app.Application;
import android.os.AsyncTask;

import app.core.AppGlobals;
import app.helper.DataHelper;
import app.util.PathHelper;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public final class StickerLoadTask extends AsyncTask<Void, Void, List<StickerItemGroup>> {
    public final static int NO_SORT = 0;
    public final boolean sortByName;
    public StickerLoadListener listener;

    public StickerLoadTask(boolean sortByName) {
        this.sortByName = sortByName;
    }

    @Override public final List<StickerItemGroup> doInBackground(Void... voids) {
        List<StickerItemGroup> finalList;
        Application context = AppGlobals.application;
        File stickerDataFile = PathHelper.getTreeFile(AssetsDirDataType.STICKER);
        if (stickerDataFile.exists()) {
            finalList = DataHelper.parseStickerDataList(DataHelper.readFileToString(stickerDataFile), false);
            TreeSet<String> guidSet = com.facebook.internal.AppPrefs.k("stickers");
            // Each parsed group is checked; a null group would throw here, since there is no null
            // check as in the poster loader.
            for (StickerItemGroup sticker : finalList) {
                if (guidSet.contains(sticker.getGuid())) {
                    // contains file on local path
                    sticker.setDownloadState(DownloadState.DOWNLOADED);
                }
            }
        } else {
            File localStickerDataFile = PathHelper.getLocalTreeFile(AssetsDirDataType.STICKER);
            // The bundled tree is parsed with the second argument set to true.
            finalList = DataHelper.parseStickerDataList(DataHelper.readFileToString(localStickerDataFile), true);
        }
        if (sortByName) {
            // Nicks are compared ignoring case, and String.valueOf turns a null nick into the text
            // "null" instead of throwing. For example, nicks "alpha", null and "Beta" sort as
            // alpha, Beta, null; the sort is stable for equal nicks.
            Collections.sort(finalList, (first, second) -> String.valueOf(first.getNick()).compareToIgnoreCase(String.valueOf(second.getNick())));
        }

        // Flags each returned group, after sorting, with its guid and lock state.
        for (StickerItemGroup sticker : finalList) {
            DataHelper.setResourceTypeFlag(context, sticker.getGuid(), sticker.isLocked());
        }
        return finalList;
    }

    @Override public final void onPostExecute(List<StickerItemGroup> stickerList) {
        if (listener != null) {
            listener.onLoaded(stickerList);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public interface StickerLoadListener {
        void onStart();

        void onLoaded(List<StickerItemGroup> stickerList);
    }
}
