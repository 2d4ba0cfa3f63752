/*
 * Gson type token for List<LabelData>, used when reading the local label file.
 */
package app.resource;

import com.google.gson.reflect.TypeToken;
import com.welvelix.photoeditor.main.model.data.LabelData;

import java.util.List;

class LabelItemsType extends TypeToken<List<LabelData>> {

}
