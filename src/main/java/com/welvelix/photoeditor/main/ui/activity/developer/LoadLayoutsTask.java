/*
 * Reads and parses the local layout tree file off the main thread. Back on the main thread it
 * starts a LayoutLoadTask whose LayoutDeleteCallback compares the loaded layouts against this
 * parsed list. The owner activity is kept only as the context for the final toast.
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import app.helper.DataHelper;

import android.os.AsyncTask;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;

import java.io.File;
import java.util.List;

import app.util.PathHelper;

import app.asset.task.LayoutLoadTask;

import app.core.AsyncTaskExecutors;

public final class LoadLayoutsTask extends AsyncTask<Void, Void, List<LayoutDataItem>> {

    public final DeveloperOnlineActivity owner;

    public LoadLayoutsTask(DeveloperOnlineActivity owner) {
        this.owner = owner;
    }

    @Override
    protected List<LayoutDataItem> doInBackground(Void... voids) {
        File localTreeFile = PathHelper.getLocalTreeFile(AssetsDirDataType.LAYOUT);
        String localLayoutContent = DataHelper.readFileToString(localTreeFile);
        return DataHelper.parseLayoutDataList(localLayoutContent,true);
    }

    @Override
    protected void onPostExecute(List<LayoutDataItem> result) {
        LayoutLoadTask task = new LayoutLoadTask(true);
        // The listener must be in place before execute, since the task reports its results to it.
        task.listener = new LayoutDeleteCallback(this,result);
        AsyncTaskExecutors.execute(task,new Void[0]);
    }
}
