/*
 * Receives the loaded background groups, finds the one whose guid matches, and hands the chosen
 * image file to a TaskRunnable on a fresh single-thread executor. The constructor fixes the target
 * guid, child-path index, base folder and optional draft record that onBackgroundsLoaded then
 * uses.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import app.asset.task.BackgroundLoadTask;
import ads.max.TaskRunnable;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public final class BackgroundListListener implements BackgroundLoadTask.BackgroundLoadListener {

    public final BaseEditActivity activity;
    public final String guid;
    public final int index;
    public final File folder;
    public final BackgroundDraftInfo draftInfo;

    public BackgroundListListener(BaseEditActivity activity, String guid, int index, File folder, BackgroundDraftInfo draftInfo) {
        this.activity = activity;
        this.guid = guid;
        this.index = index;
        this.folder = folder;
        this.draftInfo = draftInfo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBackgroundsLoaded(List<BackgroundItemGroup> groupList) {
        if (groupList != null && groupList.size() > 0) {
            // Local-source groups are dropped first through the iterator, because removing them
            // inside the later for-each loop would throw ConcurrentModificationException.
            Iterator<BackgroundItemGroup> itr = groupList.iterator();
            while (itr.hasNext()) {
                BackgroundItemGroup group = itr.next();
                if (group.isLocalSource()) {
                    itr.remove();
                }
            }

            for (BackgroundItemGroup group : groupList) {
                if (group.getGuid().equalsIgnoreCase(guid)) {
                    // index must be valid for the matched group's child paths, or get throws
                    // IndexOutOfBoundsException.
                    String path = group.getBackgroundChildPaths().get(index);
                    File picFile = new File(folder, path);
                    // A missing file ends the whole method, so no later matching group is tried
                    // and the draft keeps its old image URL.
                    if (!picFile.exists()) {
                        return;
                    }
                    if (draftInfo != null) {
                        // The draft stores the relative child path, not the absolute file path
                        // that is logged below.
                        draftInfo.setImageUrl(path);
                    }
                    BaseEditActivity.logger.debug("==> parse background image path:" + picFile.getAbsolutePath());
                    Executors.newSingleThreadExecutor().execute(new TaskRunnable(20, this, picFile));
                }
            }
        }
    }
}
