/*
 * Reads a JSON categories file on a background thread into BackdropCategoryData objects in file
 * order. It then hands the list to the listener on the main thread, having called onStart before
 * the work began.
 */
package app.asset.task;

import android.os.AsyncTask;

import app.backdrop.BackdropCategoryData;
import app.helper.DataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the backdrop categories from a categories tree file: {"items":[{"category_id":...,
 * "category_display_name":...}]}. A missing file gives an empty list; a parse error keeps the
 * categories read before it.
 */
public final class CategoryLoadTask extends AsyncTask<Void, Void, List<BackdropCategoryData>> {
    public final File treeFile;
    public CategoryLoadListener listener;

    public CategoryLoadTask(File treeFile) {
        this.treeFile = treeFile;
    }

    @Override public final List<BackdropCategoryData> doInBackground(Void... voids) {
        List<BackdropCategoryData> categories = new ArrayList<>();
        if (!treeFile.exists()) {
            return categories;
        }
        try {
            // A file that is not a JSON object throws here, so the list stays empty.
            JSONObject object = new JSONObject(DataHelper.readFileToString(treeFile));
            // A missing or non-array "items" gives null, which yields an empty list rather than an
            // error.
            JSONArray jsonArray = object.optJSONArray("items");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // An element that is not an object throws and ends the loop; the items before
                    // it are kept.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // optString does not throw on a missing key, so a category with a missing key
                    // is still added, with blank fields.
                    categories.add(new BackdropCategoryData(jsonObject.optString("category_id"), jsonObject.optString("category_display_name")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categories;
    }

    @Override public final void onPostExecute(List<BackdropCategoryData> categoryList) {
        if (listener != null) {
            listener.onCategoriesLoaded(categoryList);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public interface CategoryLoadListener {
        void onStart();

        void onCategoriesLoaded(List<BackdropCategoryData> categoryList);
    }
}
