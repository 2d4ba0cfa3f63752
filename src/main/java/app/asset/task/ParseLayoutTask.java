/*
 * Turns layout data items into LayoutEntry objects in the background and gives the list to a
 * listener on the main thread. An item with subt "layout" is parsed from its file in the layout
 * source directory by a FileStreamSource. That source sends each shape to an ItemListCallback and
 * reports the bounds to a listener, which builds the entry. Items are handled one at a time: the
 * loop blocks on a latch until that listener fires or ten seconds pass. Any other item becomes an
 * entry with no bounds and no shapes.
 */
package app.asset.task;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;

import app.core.Logger2;
import app.floatimage.LayoutEntry;
import app.graphics.FileStreamSource;
import app.graphics.StreamSource;
import app.util.PathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ParseLayoutTask extends AsyncTask<Void, Void, List<LayoutEntry>> {
    public final static Logger2 LOG = new Logger2("ParseLayoutDataTask");
    public final List<LayoutDataItem> items;
    public ParseLayoutListener listener;

    public ParseLayoutTask(List<LayoutDataItem> items) {
        this.items = items;
    }

    @Override public final List<LayoutEntry> doInBackground(Void... voids) {
        List<LayoutEntry> entryList = new ArrayList<>();
        try {
            // A null item list yields an empty result, not an error.
            if (items != null) {
                for (LayoutDataItem item : items) {
                    if (item.getSubt().equalsIgnoreCase("layout")) {
                        String path = item.getPath();
                        String[] pathName = path.split("/");
                        // Only the last segment of the item's path is used; for example, a path
                        // "a/b/c" looks up "c" in the layout source directory.
                        File realLayoutFile = new File(PathHelper.getSourceDir(AssetsDirDataType.LAYOUT), pathName[pathName.length - 1]);
                        if(!realLayoutFile.exists()){
                            // A missing file is reported to Crashlytics along with the directory
                            // listing and the item, and then the item is skipped without an entry.
                            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(Arrays.toString(PathHelper.getSourceDir(AssetsDirDataType.LAYOUT).listFiles()) + item));
                            continue;
                        }
                        ArrayList layoutCandidates = new ArrayList<>();
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        // StreamSource.mode is static, so setting it here also changes the value
                        // any other StreamSource code reads.
                        StreamSource.mode = 3;
                        StreamSource streamSource = new FileStreamSource(realLayoutFile);
                        streamSource.callback = new ItemListCallback(layoutCandidates);
                        // Entries for file-backed layouts are added only through this listener.
                        // This loop never adds them itself.
                        // Once parsed, the layout's bounds and the collected paths make its entry, and the
                        // wait below is released.
                        streamSource.setListener(bounds -> {
                            entryList.add(new LayoutEntry(bounds, item, layoutCandidates));
                            countDownLatch.countDown();
                        });
                        // wait for the layout source to be parsed, at most 10 seconds
                        countDownLatch.await(10, TimeUnit.SECONDS);
                        // If the wait times out, the loop moves on without an entry for this item,
                        // and a late listener call could still add one after later items.
                        continue;
                    }
                    // Items that are not layouts get an entry with null bounds and a null shape
                    // list.
                    LayoutEntry layoutEntry = new LayoutEntry(null, item, null);
                    entryList.add(layoutEntry);
                }

            }
        } catch (InterruptedException e) {
            LOG.debug("==>ParseLayoutDataTask Throw InterruptedException");
        } catch (NullPointerException e) {
            LOG.debug("==>ParseLayoutDataTask Throw NullPointerException");
        }
        return entryList;
    }

    @Override public final void onPostExecute(List<LayoutEntry> layoutList) {
        if (listener != null) {
            listener.onParsed(layoutList);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public interface ParseLayoutListener {
        void onStart();

        void onParsed(List<LayoutEntry> layoutList);
    }
}
