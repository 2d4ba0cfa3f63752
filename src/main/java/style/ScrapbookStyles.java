/*
 * Loads one JSON asset per photo count and parses it with Gson into style items; every call opens
 * a new stream and a new Gson, with no caching.
 */
package style;

import android.content.Context;

import com.google.gson.Gson;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleBean;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The scrapbook styles for a photo count, read from assets/scrapbook/style_&lt;count&gt;.json (a
 * ScrapbookStyleBean). In each style item, translate_x and translate_y place a photo's center as
 * fractions of the board, scale is its longer side as a fraction of the board's shorter side and
 * degree its rotation; the items follow the photos' order.
 */
public final class ScrapbookStyles {

    /**
     * Returns null when there is no style file for the count or it cannot be read.
     */
    public static List<ScrapbookStyleItemBean> getScrapbookStyleData(int photoCount, Context context) {
        // For 3 photos this opens scrapbook/style_3.json; try-with-resources closes the stream on
        // every path, and a missing asset surfaces as an IOException.
        try (Reader reader = new InputStreamReader(context.getAssets().open("scrapbook/style_" + photoCount + ".json"), StandardCharsets.UTF_8)) {
            ScrapbookStyleBean bean = new Gson().fromJson(reader, ScrapbookStyleBean.class);
            // Gson yields null for an empty file, which is why bean is checked before getItems.
            return bean == null ? null : bean.getItems();
        } catch (IOException e) {
            return null;
        }
    }
}
