/*
 * Gson type token for List<LabelData>, used by parseLabels; it describes the same type as
 * LabelItemsType.
 */
package app.resource;

import com.google.gson.reflect.TypeToken;
import com.welvelix.photoeditor.main.model.data.LabelData;

import java.util.List;

class LabelListType extends TypeToken<List<LabelData>> {

}
