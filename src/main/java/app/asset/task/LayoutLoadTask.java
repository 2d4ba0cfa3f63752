/*
 * Loads layout data items on a background thread and hands them to a listener on the main thread.
 * If the downloaded all-layouts tree file exists, it is parsed and checked against the saved guid
 * set from AppPrefs.l(). Otherwise the bundled local tree file is parsed. Before onLoaded receives
 * the chosen list, each of its items has its guid and lock state passed to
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
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class LayoutLoadTask extends AsyncTask<Void, Void, List<LayoutDataItem>> {
    public final boolean showAll;
    public LayoutLoadListener listener;

    public LayoutLoadTask(boolean showAll) {
        this.showAll = showAll;
    }

    @Override public final List<LayoutDataItem> doInBackground(Void... voids) {
        List<LayoutDataItem> layoutList=new ArrayList<>();
        Application context = AppGlobals.application;
        File layoutFacadeFile = PathHelper.getTypedTreeFile(AssetsDirDataType.LAYOUT, LayoutType.ALL_LAYOUTS.name().toLowerCase());
        if (layoutFacadeFile.exists()) {
            List<LayoutDataItem> finalList = DataHelper.parseLayoutDataList(DataHelper.readFileToString(layoutFacadeFile), false);
            TreeSet<String> localLayouts = com.facebook.internal.AppPrefs.l();
            for (LayoutDataItem layoutDataItem : finalList) {
                // Items whose subt is "local_layout", in any case, are kept without checking the
                // guid set.
                if(layoutDataItem.getSubt().equalsIgnoreCase("local_layout")){
                    layoutList.add(layoutDataItem);
                    continue;
                }
                // Other items are kept only when their guid is in the saved set, and they are
                // marked DOWNLOADED.
                if (localLayouts.contains(layoutDataItem.getGuid())) {
                    layoutDataItem.setDownloadState(DownloadState.DOWNLOADED);
                    layoutList.add(layoutDataItem);
                }
            }
            // When showAll is false, the filtered list is replaced by the full parsed list; the
            // DOWNLOADED marks set above stay on the shared items.
            if(!showAll){
                layoutList = finalList;
            }
        } else {
            // With no downloaded tree, the bundled tree is parsed with the second argument set to
            // true and nothing is marked.
            File localLayoutFacadeFile = PathHelper.getLocalTreeFile(AssetsDirDataType.LAYOUT);
            layoutList = DataHelper.parseLayoutDataList(DataHelper.readFileToString(localLayoutFacadeFile), true);
        }

        // This flags whichever list is returned, so with showAll false every parsed item gets
        // flagged.
        for (LayoutDataItem layoutDataItem : layoutList) {
            DataHelper.setResourceTypeFlag(context, layoutDataItem.getGuid(), layoutDataItem.isLocked());
        }
        return layoutList;
    }

    @Override public final void onPostExecute(List<LayoutDataItem> layoutList) {
        if (listener != null) {
            listener.onLoaded(layoutList);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public interface LayoutLoadListener {
        void onStart();
        void onLoaded(List<LayoutDataItem> layoutList);
    }
}
