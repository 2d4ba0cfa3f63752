/*
 * Runs as an AsyncTask whose doInBackground reads the downloaded font tree if present, otherwise
 * the bundled local tree. It marks fonts whose guids are in the "fonts" set as downloaded, then
 * optionally filters the list and records lock flags. onStart and onFontsLoaded reach the listener
 * on the main thread only if it is set before the matching callback runs.
 */
package app.asset.task;

import android.app.Application;
import android.os.AsyncTask;

import app.core.AppGlobals;
import app.helper.DataHelper;
import app.util.PathHelper;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Loads the fonts, marking the downloaded ones, and stores each font's lock flag under its guid.
 * With downloadedOnly set, only fonts present on the device are kept (the text editor lists only
 * those). source names the screen that asked, for the log.
 */
public final class FontLoadTask extends AsyncTask<Void, Void, List<FontDataItem>> {
    public final boolean downloadedOnly;
    public final String source;
    /**
     * Optional; callbacks are skipped while it is null.
     */
    public FontLoadListener listener;

    public FontLoadTask(boolean downloadedOnly, String source) {
        this.downloadedOnly = downloadedOnly;
        this.source = source;
    }

    @Override public final List<FontDataItem> doInBackground(Void... voids) {
        List<FontDataItem> finalList;
        Application context = AppGlobals.application;
        File fontDataFile = PathHelper.getTreeFile(AssetsDirDataType.FONT);
        if (fontDataFile.exists()) {
            finalList = DataHelper.parseFontDataList(DataHelper.readFileToString(fontDataFile), false);
            // Marking applies only to fonts from the downloaded tree; the local tree is parsed
            // with the flag true and is not matched against this set.
            TreeSet<String> guidSet = com.facebook.internal.AppPrefs.k("fonts");
            for (FontDataItem font : finalList) {
                if (guidSet.contains(font.getGuid())) {
                    // contains file on local path
                    font.setDownloadState(DownloadState.DOWNLOADED);
                }
            }
        } else {
            File localFontDataFile = PathHelper.getLocalTreeFile(AssetsDirDataType.FONT);
            finalList = DataHelper.parseFontDataList(DataHelper.readFileToString(localFontDataFile), true);
        }
        if (downloadedOnly) {
            // Removing through the iterator avoids a ConcurrentModificationException from changing
            // the list while looping over it. Example: three fonts with one downloaded leave one.
            for (Iterator<FontDataItem> iter = finalList.iterator(); iter.hasNext(); ) {
                if (iter.next().getDownloadState() != DownloadState.DOWNLOADED) {
                    iter.remove();
                }
            }
        }

        // Runs after filtering, so with downloadedOnly set, the fonts removed above get no lock
        // flag on this load.
        for (FontDataItem font : finalList) {
            DataHelper.setResourceTypeFlag(context, font.getGuid(), font.isLocked());
        }
        return finalList;
    }

    @Override public final void onPostExecute(List<FontDataItem> fontList) {
        if (listener != null) {
            listener.onFontsLoaded(fontList);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public interface FontLoadListener {
        void onStart();

        void onFontsLoaded(List<FontDataItem> fontList);
    }
}
