/*
 * Captures SearchResult<BackgroundItem> as a full generic type, so Gson builds BackgroundItem
 * elements.
 */
package app.helper;

import com.google.gson.reflect.TypeToken;
import com.welvelix.photoeditor.main.model.data.BackgroundItem;
import com.welvelix.photoeditor.main.model.data.SearchResult;

class BackgroundSearchTypeToken extends TypeToken<SearchResult<BackgroundItem>> {
}
