/*
 * A Gson TypeToken subclass that keeps the generic type List<CustomStickerData> so the sticker
 * JSON can be parsed into a typed list.
 */
package app.resource;

import com.google.gson.reflect.TypeToken;
import com.welvelix.photoeditor.main.model.data.CustomStickerData;

import java.util.List;

class StickerListTypeToken extends TypeToken<List<CustomStickerData>> {
}
