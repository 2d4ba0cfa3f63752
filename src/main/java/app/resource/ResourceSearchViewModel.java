/*
 * Holds the state of one resource search screen, keyed by an integer resource type, and starts
 * loading work on a four-thread pool as soon as it is built. One task reads the saved search
 * history and hands it to RecommendLabelsLoader, which posts suggestions and related items. Worker
 * threads deliver results through postValue, and the pool is shut down when the view model is
 * cleared.
 */
package app.resource;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.colorpicker.SwitchableBiConsumer;
import app.click.SearchFunction;
import app.core.AppGlobals;
import app.core.SharedPrefs;
import app.feedback.util.DispatchFunction;
import app.helper.DataHelper;
import app.util.PathHelper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.model.data.SearchData;
import com.welvelix.photoeditor.main.ui.activity.LabelMergeFunction;

import ads.interstitial.FilterPredicate;


import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ResourceSearchViewModel extends ViewModel {

    /**
     * shutdown does not cancel work, so tasks still queued when onCleared runs will still execute.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final MutableLiveData<String> keyword = new MutableLiveData<>();
    public final MutableLiveData<List<String>> suggestions = new MutableLiveData<>();
    public final MutableLiveData<List<String>> relatedItems = new MutableLiveData<>();
    public final MutableLiveData<List<LabelData>> labels = new MutableLiveData<>();
    public final MutableLiveData<List<SearchData>> searchResults = new MutableLiveData<>();

    /**
     * Used in the cache keys ("history_" and "popular_cache_" plus this number) and to pick the
     * material type of the label request.
     */
    public final int resourceType;
    public final Map<String, List<LabelData>> labelCache = new HashMap<>();
    public final SharedPrefs cacheStore;
    /**
     * Lookup table that RelatedLabelsConsumer uses to resolve related labels.
     */
    public final HashMap labelIndex = new HashMap();


    public ResourceSearchViewModel(int type) {
        this.resourceType = type;
        this.cacheStore = new SharedPrefs("resource_search");
        executor.submit(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(this, 22));
        executor.submit(() -> {
            // The saved history is comma-joined Base64 terms (see ResourceSearchActivity); it is
            // decoded and handed on as the previous terms.
            String history = cacheStore.getString(AppGlobals.application, "history_" + resourceType, "");
            // An empty history splits into one empty string, which the filter drops, giving an
            // empty term list.
            List<String> terms = (List<String>) java.util.Arrays.stream(history.split(",")).filter(term -> !term.isEmpty())
                    .map(new SearchFunction(9)).map(new SearchFunction(8)).collect(java.util.stream.Collectors.toList());
            // Runs on this pool thread, so the cached labels are parsed and posted off the main
            // thread.
            new RecommendLabelsLoader(this).accept(terms);
        });
    }

    public static List parseLabels(ResourceSearchViewModel viewModel, JsonArray array) {
        return (List) new Gson().fromJson(array, new LabelListType().getType());
    }

    public static void loadLocalLabels(ResourceSearchViewModel viewModel) {
        File file = PathHelper.getTreeFile(AssetsDirDataType.LABEL);
        ArrayList list = new ArrayList<>();
        // A missing file leaves the list empty, so the cache below ends up cleared.
        if (file.exists()) {
            String json = DataHelper.readFileToString(file);
            try {
                // Only JsonSyntaxException is caught; the file must hold a JSON object with an
                // items array.
                list.addAll((List) new Gson()
                        .fromJson(JsonParser.parseString(json).getAsJsonObject().get("items"), new LabelItemsType().getType()));
            } catch (JsonSyntaxException e) {
                // The label file is broken, so remove it
                // A directory at this path goes through a separate call. A plain file is deleted
                // directly.
                if (file.isDirectory()) {
                    com.blankj.utilcode.util.FileUtils.delete(file);
                } else if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
        // Each label that passes the filter is mapped and gathered into a HashMap through
        // LabelMergeFunction. The map is fully built before the cache is touched.
        HashMap map = (HashMap) list.stream().filter(new FilterPredicate(3)).map(new DispatchFunction(11))
                .collect(HashMap::new, new LabelMergeFunction(viewModel, 2), new SwitchableBiConsumer(1));
        Map cache = viewModel.labelCache;
        // Clearing first drops entries from the previous load that are not in the new file.
        cache.clear();
        cache.putAll(map);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        executor.shutdown();
    }

    /**
     * Builds the view model with a fixed resource type. It ignores modelClass and casts the
     * result, so it must only be used to request ResourceSearchViewModel.
     */
    public static final class ViewModelFactory implements ViewModelProvider.Factory {

        public final int sourceType;

        public ViewModelFactory(int sourceType) {
            this.sourceType = sourceType;
        }

        @NonNull
        @Override
        public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ResourceSearchViewModel(this.sourceType);
        }
    }
}
