/*
 * Packs three behaviours into one Consumer, chosen by mode, and each reads payload as a different
 * type. Mode 0 publishes a search Result like BackgroundResultConsumer, using TaskSubscriber mode
 * 6. Mode 1 posts payload as suggestions and the accepted list as relatedItems. Any other mode
 * parses label JSON and forwards the mapped list to the Consumer held in payload.
 * RecommendLabelsLoader chains a mode 2 instance into a mode 1 one.
 */
package app.resource;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.welvelix.photoeditor.common.utils.Result;
import com.welvelix.photoeditor.main.model.data.SearchResult;

import app.helper.SearchResultSupplier;

import app.ads.TaskSubscriber;

import java.util.Collections;
import java.util.List;


public final class TaskConsumer implements Consumer {

    /**
     * 0, 1 or any other value. It decides how payload and the accepted value are cast, so a
     * mismatch fails with ClassCastException.
     */
    public final int mode;
    public final ResourceSearchViewModel viewModel;
    public final Object payload;

    public TaskConsumer(ResourceSearchViewModel viewModel, Object payload, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    @Override
    public final void accept(Object consumerMode) {
        var viewModel = this.viewModel;
        switch (this.mode) {
            case 0:
                var outputLiveData = (MutableLiveData) this.payload;
                var result = (Result) consumerMode;
                Result mapped = result.map(r -> ((SearchResult) r).getKeyword());
                String keyword = (String) mapped.getOrElse("");
                Result searchResult = result.map(r -> ((SearchResult) r).getSearchItems())
                        .filter(list -> !((List) list).isEmpty())
                        .map(new TaskSubscriber(keyword, 6));
                outputLiveData.postValue(searchResult);
                viewModel.searchResults.postValue(
                        (List) result.map(r -> ((SearchResult) r).getRecommendItems())
                                .filter(list -> !((List) list).isEmpty())
                                .map(new TaskSubscriber(keyword, 6)).getOrElse(Collections.emptyList()));
                break;
            case 1:
                var suggestItems = (List<String>) this.payload;
                var relatedItems = (List<String>) consumerMode;
                // For example, payload ["cat","dog"] with accepted ["pets"] posts suggestions
                // ["cat","dog"] and relatedItems ["pets"] as two separate queued posts.
                viewModel.suggestions.postValue(suggestItems);
                viewModel.relatedItems.postValue(relatedItems);
                break;
            // The accepted value must be JSON text. A parse failure gives no labels instead of
            // throwing here.
            default:
                var resultConsumer = (Consumer) this.payload;
                var jsonResponse = (String) consumerMode;
                JsonArray body;
                try {
                    var jsonElement = JsonParser.parseString(jsonResponse);
                    // The labels are the reply's "items" array, as in the other material replies.
                    body = jsonElement.getAsJsonObject().getAsJsonArray("items");
                } catch (Exception e) {
                    // Non-JSON text or a reply that is not an object lands here with body null. A
                    // missing items member also gives null, without throwing.
                    body = null;
                }
                Result supplierResult = Result.from(new SearchResultSupplier(1, viewModel, body));
                // Each label is mapped through StoreFunction mode 9, and forEach hands the
                // resulting list to the Consumer held in payload.
                supplierResult.map(labels -> ((List) labels).stream().map(new app.click.StoreFunction(9)).collect(java.util.stream.Collectors.toList())).forEach(resultConsumer);
        }
    }
}
