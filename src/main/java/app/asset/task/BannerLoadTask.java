/*
 * Reads the given tree file on a background thread and passes the parsed banners to the listener
 * on the main thread, after calling onStart before the work begins.
 */
package app.asset.task;

import android.os.AsyncTask;

import app.developer.testing.AssetBanner;
import app.helper.DataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the home banners from a banner tree file: the downloaded one or the local copy, as the
 * caller chooses. A missing file gives an empty list.
 */
public final class BannerLoadTask extends AsyncTask<Void, Void, List<AssetBanner>> {
    public final File treeFile;
    public BannerLoadListener listener;

    public BannerLoadTask(File treeFile) {
        this.treeFile = treeFile;
    }

    @Override public final List<AssetBanner> doInBackground(Void... voids) {
        if (!treeFile.exists()) {
            // Returns a fresh empty list rather than null, so onBannersLoaded always receives a
            // list in this case.
            return new ArrayList<>();
        }
        // The whole file is read into one string before parsing.
        return DataHelper.parseBannerDataList(DataHelper.readFileToString(treeFile));
    }

    @Override public final void onPostExecute(List<AssetBanner> bannerList) {
        if (listener != null) {
            listener.onBannersLoaded(bannerList);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public interface BannerLoadListener {
        void onStart();

        void onBannersLoaded(List<AssetBanner> bannerList);
    }
}
