/*
 * Runs the same pipeline as BackgroundResultConsumer but with TaskSubscriber mode 5. The keyword,
 * or "", is taken from the Result. Non-empty search items go to the given LiveData as a Result.
 * Non-empty recommended items, or an empty list, go to the view model's searchResults.
 */
package app.resource;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import com.welvelix.photoeditor.common.utils.Result;
import com.welvelix.photoeditor.main.model.data.SearchResult;

import app.ads.TaskSubscriber;

import java.util.Collections;
import java.util.List;

public final class StickerResultConsumer implements Consumer {

    public final ResourceSearchViewModel viewModel;
    public final MutableLiveData liveData;

    public StickerResultConsumer(ResourceSearchViewModel viewModel, MutableLiveData liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object obj) {
        Result result = (Result) obj;
        ResourceSearchViewModel __viewModel = this.viewModel;
        MutableLiveData liveData = this.liveData;

        Result mapped = result.map(r -> ((SearchResult) r).getKeyword());
        String keyword = (String) mapped.getOrElse("");
        Result result2 = result.map(r -> ((SearchResult) r).getSearchItems())
                .filter(list -> !((List) list).isEmpty())
                .map(new TaskSubscriber(keyword, 5));
        // A Result is posted even when the search items were empty or absent, so observers must
        // check it rather than expect a list.
        liveData.postValue(result2);
        List items = (List) result.map(r -> ((SearchResult) r).getRecommendItems())
                .filter(list -> !((List) list).isEmpty())
                .map(new TaskSubscriber(keyword, 5)).getOrElse(Collections.emptyList());
        __viewModel.searchResults.postValue(items);
    }
}
