/*
 * Captures the generic type List<GradientBackground> so Gson can build typed elements despite type
 * erasure.
 */
package app.resource;

import com.google.gson.reflect.TypeToken;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackground;

import java.util.List;

class GradientListType extends TypeToken<List<GradientBackground>> {

}
