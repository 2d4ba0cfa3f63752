/*
 * Turns a recommend-search response into a Result holding a SearchResult of posters. The body is
 * parsed as JSON, entries of "items" become PosterItems resolved against "base_url", and the
 * recommend list is filled from posters the PosterManager already holds. Malformed JSON and a
 * missing items array each end in a failure Result instead.
 */
package app.helper;

import androidx.core.util.Consumer;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.common.utils.Result;
import com.welvelix.photoeditor.main.model.data.SearchResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.listener.NetworkCallback;
import app.resource.TaskConsumer;
import app.util.PosterManager;
import poster.PosterParseUtils;
import model.CategoryItem;
import model.PosterItem;

public final class RecommendSearchCallback implements NetworkCallback {

    public final Consumer consumer;

    public RecommendSearchCallback(TaskConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailure(OkHttpException error) {
        Result errorResult = Result.failure(String.valueOf(error));
        consumer.accept(errorResult);
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // The return stops processing, so the consumer does not also get a success Result.
            consumer.accept(Result.failure(String.valueOf(e)));
            return;
        }
        String baseUrl = jsonObject.optString("base_url");
        JSONArray itemsObject = jsonObject.optJSONArray("items");
        // Without an items array the caller receives a failure Result.
        if (itemsObject == null) {
            consumer.accept(Result.failure("items missing"));
            return;
        }

        List<PosterItem> posterItems = new ArrayList<>();
        for (int i = 0; i < itemsObject.length(); i++) {
            JSONObject item = null;
            try {
                item = itemsObject.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Items keep the order of the JSON array.
            PosterItem posterItem = PosterParseUtils.parsePoster(baseUrl, item.toString(), false);
            posterItems.add(posterItem);
        }

        SearchResult<PosterItem> searchResult = new SearchResult<>();
        searchResult.setSearchItems(posterItems);

        SearchResult<PosterItem> res = new SearchResult<>();
        res.setSearchItems(posterItems);

        PosterManager instance = PosterManager.getInstance();
        List<PosterItem> list = new ArrayList<>();
        // Categories and their posters are walked in stored order, taking only needShow posters
        // until 24 are collected. For example, three categories with 10 visible posters each give
        // 10, then 10, then the first 4 of the third. Later posters are still visited but not
        // added.
        for (CategoryItem t : instance.posterTags) {
            for (PosterItem poster : t.posters) {
                if (poster.needShow && list.size() < 24) {
                    list.add(poster);
                }
            }
        }
        res.setRecommendItems(list);

        // The success Result carries both lists: the parsed items as search items and the capped
        // picks as recommend items.
        Result listResult = Result.success(res);
        consumer.accept(listResult);
    }
}
