/*
 * Deletes stored layouts that are absent from the layout list LoadLayoutsTask parsed from the
 * layout tree file. onLoaded first collects the guids of that parsed list. Then each loaded item
 * whose guid is in the preference set but not in the parsed list has its guid removed from the
 * "layouts" preference and its file deleted from the layout source directory. Toasts report each
 * failed delete and the end of the run.
 */
package developer;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import app.asset.task.LayoutLoadTask;
import app.util.PathHelper;

public final class DeleteUnusedLayoutsCallback implements LayoutLoadTask.LayoutLoadListener {

    public final LoadLayoutsTask loader;
    public final List layouts;

    public DeleteUnusedLayoutsCallback(final LoadLayoutsTask loader, final List layouts) {
        this.loader = loader;
        this.layouts = layouts;
    }

    @Override
    @SuppressLint({"StaticFieldLeak"})
    public final void onLoaded(final List<LayoutDataItem> items) {
        // An item is handled only if its guid is in this stored set and not among the parsed
        // layouts' guids.
        TreeSet localLayouts = com.facebook.internal.AppPrefs.l();
        List remoteLayouts = new ArrayList();
        Iterator iterator = this.layouts.iterator();

        while (iterator.hasNext()) {
            LayoutDataItem layout = (LayoutDataItem) iterator.next();
            remoteLayouts.add(layout.getGuid());
        }

        iterator = items.iterator();

        // The nested loops skip items until one passes both filters. The method returns only when
        // the iterator runs out, after showing the finish toast.
        while (true) {
            while (true) {
                LayoutDataItem local;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            Toast.makeText(this.loader.activity, "delete finish!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        local = (LayoutDataItem) iterator.next();
                    } while (!localLayouts.contains(local.getGuid()));
                } while (remoteLayouts.contains(local.getGuid()));

                String guid = local.getGuid();
                String key = "layouts";
                TreeSet set = com.facebook.internal.AppPrefs.l();
                set.remove(guid);
                com.facebook.internal.AppPrefs.o(key, set);
                // Only the last path segment is kept and resolved against the layout source
                // directory. For example, the path "a/b/c" becomes the file "c" in that directory.
                String paths = local.getPath();
                String[] parts = paths.split("/");
                File file = new File(PathHelper.getSourceDir(AssetsDirDataType.LAYOUT), parts[parts.length - 1]);
                // A missing file is not a failure. Only an existing file that cannot be deleted
                // shows the fail toast, and the loop still continues.
                if (file.exists() && !file.delete()) {
                    Toast.makeText(this.loader.activity, "delete fail!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onStart() {
    }
}
