/*
 * Handles the end of one layout item download started by LayoutDownloader. Each success adds the
 * item's guid to the set returned by AppPrefs.l and passes that set to AppPrefs.o under "layouts".
 * The success whose item guid matches the guid given at construction also runs a ParseLayoutTask
 * over the whole list, reporting to a new ServerLayoutParseListener. Progress and failure do
 * nothing, so a failed item's guid is not added.
 */
package app.download;

import app.asset.task.ParseLayoutTask;
import app.core.AsyncTaskExecutors;
import app.helper.AssetDownloader;

import com.facebook.internal.AppPrefs;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;

import java.util.List;
import java.util.TreeSet;

/**
 *  文件名 : LayoutDownloadCallback
 */
public final class LayoutDownloadCallback implements AssetDownloader.AssetDownloadCallback {
    public final String guid;
    public final LayoutDataItem layoutDataItem;
    public final List layoutDataItems;

    public LayoutDownloadCallback(String guid, LayoutDataItem layoutDataItem, List layoutDataItems) {
        this.guid = guid;
        this.layoutDataItem = layoutDataItem;
        this.layoutDataItems = layoutDataItems;
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        final SourceItem sourceItem = layoutDataItem;
        // Last item in list downloaded, need parse list
        // to generate the entries.
        if (guid != null && guid.equalsIgnoreCase(sourceItem.getGuid())) {
            ParseLayoutTask parseLayoutTask = new ParseLayoutTask(layoutDataItems);
            parseLayoutTask.listener = new ServerLayoutParseListener();
            AsyncTaskExecutors.execute(parseLayoutTask, new Void[0]);
        }

        String guid = sourceItem.getGuid();
        TreeSet<String> set = AppPrefs.l(); set.add(guid); AppPrefs.o("layouts", set);
    }
}
