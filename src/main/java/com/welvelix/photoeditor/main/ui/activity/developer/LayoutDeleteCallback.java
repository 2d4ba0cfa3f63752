/*
 * Removes stored layouts that the local layout tree no longer lists. When a LayoutLoadTask
 * delivers its layouts, each layout is checked: if its guid is in the set from AppPrefs.l() and is
 * absent from the layouts LoadLayoutsTask parsed, that guid is dropped from the set and the set is
 * written back under "layouts". Its file in the layout source directory is then deleted. A toast
 * on the owning activity reports the end.
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import android.widget.Toast;

import com.facebook.internal.AppPrefs;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import app.util.PathHelper;

import app.asset.task.LayoutLoadTask;

public final class LayoutDeleteCallback implements LayoutLoadTask.LayoutLoadListener {

    public final LoadLayoutsTask task;
    /**
     * Items parsed from the local layout tree; any layout whose guid appears here is kept.
     */
    public final List usedLayouts;

    public LayoutDeleteCallback(LoadLayoutsTask task, List usedLayouts) {
        this.task = task;
        this.usedLayouts = usedLayouts;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoaded(List<LayoutDataItem> layouts) {
        //排除使用中的排板
        TreeSet<String> guidList = AppPrefs.l();
        ArrayList<String> usedGuids = new ArrayList<>();
        for (Iterator it = usedLayouts.iterator(); it.hasNext(); ){
            LayoutDataItem layout = (LayoutDataItem) it.next();
            usedGuids.add((String)layout.getGuid());
        }
        for (Iterator it = layouts.iterator(); it.hasNext(); ){
            LayoutDataItem layout = (LayoutDataItem) it.next();
            // Example: stored {a, b}, used [a], loaded [a, b] removes and deletes only b.
            if(guidList.contains(layout.getGuid()) && !usedGuids.contains(layout.getGuid())) {
                // Drop the guid from the stored layout set
                String guid = layout.getGuid();
                TreeSet<String> storedGuids = AppPrefs.l();
                storedGuids.remove(guid);
                AppPrefs.o("layouts", storedGuids);
                String layoutPath = layout.getPath();
                // The file name is the last path segment, so "x/y/z.zip" gives "z.zip"; a path
                // without "/" is used whole.
                String[] split = layoutPath.split("/");
                String layoutFileName = split[split.length - 1];
                File serverFile = new File(PathHelper.getSourceDir(AssetsDirDataType.LAYOUT), layoutFileName);
                if (serverFile.exists()) {
                    serverFile.delete();
                }
            }
        }
        // Shown even when no layout matched.
        Toast.makeText(this.task.owner, "delete finish!", Toast.LENGTH_SHORT).show();
    }
}
