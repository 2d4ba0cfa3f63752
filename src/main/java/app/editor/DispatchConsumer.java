/*
 * Another kind-switched Consumer, where kind picks an action for the stored target and the
 * accepted value. Kind 0 publishes an eraser view's committed strokes. Kind 3 logs a
 * search-finished analytics event chosen by the search screen's resource type. Kind 4 and the
 * default append fonts to a font page. Kinds 1 and 2 do nothing.
 */
package app.editor;

import android.graphics.Path;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.activity.MakerEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.util.function.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import ads.StoreCenterFontFragment;
import analytics.Analytics;

public final class DispatchConsumer implements Consumer {

  public final int kind;
  public final Object target;

  public DispatchConsumer(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object o) {
    switch (kind) {
      case 0: {
        MutableLiveData<List<Pair<Path, Integer>>> pathLiveData = (MutableLiveData<List<Pair<Path, Integer>>>) o;
        // The unmodifiable list is a read-only view over erasePaths, not a copy, so strokes added
        // later show through in what observers already hold.
        List<Pair<Path, Integer>> paths = Collections.unmodifiableList(((EraserStickerView) target).erasePaths);
        pathLiveData.postValue(paths);
      }return;
      case 1: {
        // The picked float image reaches the edit screen's float image view, which the activity
        // sets right after this; no material list keeps it.
      }return;
      case 2: {
      }return;
      case 3: {
        ResourceSearchActivity activity = (ResourceSearchActivity) target;
        String text = (String) o;
        // Resource types 0, 1 and 2 each send their own event name with the search text; any other
        // type sends nothing.
        switch (activity.viewModel.resourceType) {
          case 0:
            Analytics.getInstance().sendEvent("ACT_FinishSearchBG", Collections.singletonMap("search_result", text));
            break;
          case 1:
            Analytics.getInstance().sendEvent("ACT_SearchFinishStkr", Collections.singletonMap("search_result", text));
            break;
          case 2:
            Analytics.getInstance().sendEvent("ACT_FinishSearchPoster", Collections.singletonMap("search_result", text));
            break;
        }
      }return;
      case 4: {
        List<FontDataItem> fontList = (List<FontDataItem>) target;
        StoreCenterFontFragment.PageData pageData = (StoreCenterFontFragment.PageData) o;
        // Appends the whole captured font list, in its order, to the page's fonts.
        pageData.fonts.addAll(fontList);
      }return;
      default: {
        FontDataItem font = (FontDataItem) target;
        StoreCenterFontFragment.PageData pageData = (StoreCenterFontFragment.PageData) o;
        // Appends the single captured font to the page.
        pageData.fonts.add(font);
      }return;
    }
  }

  @Override
  public final Consumer andThen(Consumer after) {
    switch (kind) {
      case 0 : return Consumer.super.andThen(after);
      case 1 : return Consumer.super.andThen(after);
      case 2 : return Consumer.super.andThen(after);
      case 3 : return Consumer.super.andThen(after);
      case 4 : return Consumer.super.andThen(after);
      default : return Consumer.super.andThen(after);
    }
  }
}
