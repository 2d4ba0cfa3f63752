/*
 * Shows one backdrop category as a three-column grid, loading its items from a JSON file named
 * after categoryId in the backdrop categories directory. An AsyncTask run through
 * AsyncTaskExecutors parses the items in the background and marks each one downloaded or not by
 * checking for its file. onPostExecute then hands the list to the fragment's adapter through
 * LoadListener. BackdropDownloadCallback reads selectedItem, selectedIndex, items and itemIndices
 * when a download reports back.
 */
package app.backdrop;

import app.helper.DataHelper;
import app.util.PathHelper;
import app.core.AsyncTaskExecutors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackdropNormalFragment extends Fragment {

    public final ArrayList<BackdropItem> items = new ArrayList<>();
    /**
     * Adapter row positions for download updates; BackdropDownloadCallback pairs entry i here with
     * entry i of items.
     */
    public final ArrayList<Integer> itemIndices = new ArrayList<>();
    /**
     * Supplies categoryId, the base name of the category JSON file.
     */
    public final BackdropCategoryData backdropSource;
    /**
     * Holds this fragment, so every download it reports updates this instance's adapter and
     * fields.
     */
    public final BackdropDownloadCallback downloadCallback = new BackdropDownloadCallback(BackdropNormalFragment.this);
    /**
     * Lets the adapter reach back to this fragment and its public fields.
     */
    public final BackdropNormalAdapter.NormalItemListener adapterListener = new BackdropNormalAdapter.NormalItemListener() {
        @Override
        public BackdropNormalFragment getFragment() {
            return BackdropNormalFragment.this;
        }
    };
    public BackdropNormalFragment(BackdropCategoryData backdropSource) {
        this.backdropSource = backdropSource;
    }

    public BackdropNormalAdapter adapter;
    public BackdropItemListener listener;

    /**
     * Read by BackdropDownloadCallback: success reselects this position, and progress is keyed by
     * selectedItem's guid.
     */
    public int selectedIndex;
    public BackdropItem selectedItem;
    public final LoadListener loadListener = new LoadListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.fragment_backdrop_normal, container, false);
        Context context = view.getContext();
        RecyclerView backdrop = view.findViewById(R.id.recycler_view_backdrop);
        backdrop.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BackdropNormalAdapter(context);
        adapter.listener = adapterListener;
        backdrop.setAdapter(adapter);

        // For example, a categoryId of 7 reads 7.json.
        File file = new File(PathHelper.getSourceDir(AssetsDirDataType.BACKDROP_CATEGORIES), backdropSource.categoryId + ".json");
        BackdropCategoryLoader loader = new BackdropCategoryLoader(context, file);
        loader.listener = loadListener;
        // The view is returned before loading finishes, so the grid stays empty until
        // onPostExecute.
        AsyncTaskExecutors.execute(loader, new Void[0]);

        return view;
    }

    public interface BackdropItemListener {
        BackdropToolBarView.BackdropPagerAdapter getPagerAdapter();

        void onBackdropItemSelected(BackdropItem item);
    }

    // keeps the fragment so the loader can hand the loaded items to its adapter
    public static final class LoadListener implements BackdropCategoryLoader.LoadResultListener {
        /**
         * The loader casts its listener back to LoadListener to reach owner.adapter.
         */
        public final BackdropNormalFragment owner;

        public LoadListener(BackdropNormalFragment owner) {
            this.owner = owner;
        }
    }

    public static final class BackdropCategoryLoader extends AsyncTask<Void, Void, List<BackdropItem>> {

        public final File file;
        @SuppressLint("StaticFieldLeak")
        public final Context context;
        public LoadResultListener listener;

        public BackdropCategoryLoader(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public List<BackdropItem> doInBackground(Void... params) {
            String guid;
            String thumb;
            String original;
            int width;
            int height;
            boolean isLock;

            // A missing file yields an empty list rather than an error.
            if (!file.exists()) {
                return new ArrayList<>();
            }
            String data = DataHelper.readFileToString(file);
            List<BackdropItem> categories = new ArrayList<>();
            // A JSONException stops parsing, but items added before it are kept and still
            // returned.
            try {
                JSONObject object = new JSONObject(data);
                // The opt accessors return defaults for absent keys: an empty string, 0 or false,
                // never null.
                String baseUrl = object.optString("base_url");
                JSONArray jsonArray = object.optJSONArray("items");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        guid = jsonObject.optString("guid");
                        thumb = jsonObject.optString("thumb");
                        original = jsonObject.optString("original");
                        width = jsonObject.optInt("width");
                        height = jsonObject.optInt("height");
                        isLock = jsonObject.optBoolean("is_lock");

                        // The argument order places width between thumb and original: baseUrl,
                        // guid, thumb, width, original, height, isLock.
                        BackdropItem item = new BackdropItem(baseUrl, guid, thumb, width, original, height, isLock);

                        categories.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Download state depends only on whether PathHelper's file for the item's guid exists,
            // and it is checked again on every load.
            for (BackdropItem item : categories) {
                File backdropCategoryFile = PathHelper.getBackdropCategoryFile(item.guid);
                if (backdropCategoryFile.exists()) {
                    item.downloadState = DownloadState.DOWNLOADED;
                } else {
                    item.downloadState = DownloadState.UN_DOWNLOAD;
                }
            }

            return categories;
        }

        @Override
        public void onPostExecute(List<BackdropItem> items) {
            LoadResultListener currentListener = listener;
            if (currentListener != null) {
                // Runs on the UI thread, so the adapter is updated directly. Results are dropped
                // when no listener was set.
                BackdropNormalAdapter adapter = ((LoadListener) currentListener).owner.adapter;
                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Carries no methods; results reach the fragment only through the cast in onPostExecute.
         */
        public interface LoadResultListener {
        }
    }
}
