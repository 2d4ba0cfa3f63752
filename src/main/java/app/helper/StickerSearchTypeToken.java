/*
 * Captures SearchResult<StickerItem> as a full generic type, so Gson builds StickerItem elements.
 */
package app.helper;

import com.google.gson.reflect.TypeToken;
import com.welvelix.photoeditor.main.model.data.SearchResult;
import com.welvelix.photoeditor.main.model.data.StickerItem;

class StickerSearchTypeToken extends TypeToken<SearchResult<StickerItem>> {
}
