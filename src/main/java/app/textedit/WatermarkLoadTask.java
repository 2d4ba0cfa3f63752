/*
 * Loads watermark lists for every WatermarkType off the main thread with AsyncTask and hands them
 * to a listener. For each type it reads a tree JSON file from the typed watermark data directory
 * if one exists. Entries whose guid is in the set AppPrefs.k returns for the "watermark" key are
 * marked as downloaded. Without that file it falls back to the bundled asset JSON for the type.
 * Each entry's lock flag is then recorded by guid, and onPreExecute and onPostExecute call the
 * listener on the main thread before and after the work.
 */
package app.textedit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import app.helper.DataHelper;
import app.util.PathHelper;

import com.facebook.internal.AppPrefs;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.WatermarkType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class WatermarkLoadTask extends AsyncTask<Void, Void, Map<WatermarkType, List<TextWatermarkData>>> {
    /**
     * Bundled fallback files, indexed by the switch in doInBackground: 0 basic, 1 bubble, 2
     * festival, 3 social, 4 time.
     */
    public final static String[] watermarkPaths = {
            "watermark/basic_tree.json",
            "watermark/bubble_tree.json",
            "watermark/festival_tree.json",
            "watermark/social_tree.json",
            "watermark/time_tree.json"
    };
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public WatermarkLoadListener callback;

    public WatermarkLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public Map<WatermarkType, List<TextWatermarkData>> doInBackground(Void... voids) {
        Map<WatermarkType, List<TextWatermarkData>> map = new HashMap<>();
        for (WatermarkType type : WatermarkType.values()) {
            // The file key is the enum name in lower case, e.g. FESTIVAL looks up "festival".
            File typedTreeFile = PathHelper.getTypedTreeFile(AssetsDirDataType.WATERMARK, type.name().toLowerCase());
            String json;
            List<TextWatermarkData> textWatermarkDataList;
            if (typedTreeFile.exists()) {
                json = DataHelper.readFileToString(typedTreeFile);
                textWatermarkDataList = DataHelper.parseWatermarkDataList(json);

                // Only lists read from the downloaded tree are checked against this set; entries
                // from the bundled assets keep whatever download state the parser gave them.
                TreeSet<String> downloadedWatermarks = AppPrefs.k("watermark");
                for (TextWatermarkData watermark : textWatermarkDataList) {
                    if (downloadedWatermarks.contains(watermark.getGuid())) {
                        watermark.setDownloadState(DownloadState.DOWNLOADED);
                    }
                }
            } else {
                String jsonPath;
                switch (type) {
                    // Any type without its own case below falls back to the basic tree at index 0.
                    default: {
                        jsonPath = watermarkPaths[0];
                        break;
                    }
                    case BUBBLE: {
                        jsonPath = watermarkPaths[1];
                        break;
                    }
                    case FESTIVAL: {
                        jsonPath = watermarkPaths[2];
                        break;
                    }
                    case SOCIAL: {
                        jsonPath = watermarkPaths[3];
                        break;
                    }
                    case TIME: {
                        jsonPath = watermarkPaths[4];
                        break;
                    }
                }
                json = readAssetFile(context, jsonPath);
                textWatermarkDataList = DataHelper.parseWatermarkDataList(json);
            }
            for (TextWatermarkData watermark : textWatermarkDataList) {
                DataHelper.setResourceTypeFlag(context, watermark.getGuid(), watermark.isLocked());
            }
            // The result is a HashMap, so the order of types in it is not fixed.
            map.put(type, textWatermarkDataList);
        }
        return map;
    }

    @Override
    public void onPostExecute(Map<WatermarkType, List<TextWatermarkData>> lists) {
        if (callback != null) {
            callback.notifyDataUpdated(lists);
        }
    }

    @Override
    public void onPreExecute() {
        if (callback != null) {
            callback.onDataPreparing();
        }
    }

    /**
     * Lines are appended without separators, which suits JSON but joins plain text lines; on an
     * IOException the text read so far, possibly empty, is returned instead of an error.
     */
    public static String readAssetFile(Context context, String path) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(manager.open(path)));
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public interface WatermarkLoadListener {
        void onDataPreparing();

        void notifyDataUpdated(Map<WatermarkType, List<TextWatermarkData>> dataMap);
    }
}
