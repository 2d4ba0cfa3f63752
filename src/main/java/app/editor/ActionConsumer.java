/*
 * Small actions bundled into one Consumer class, with the constructor's kind choosing which action
 * accept runs against the stored target and the argument. Kinds 0 to 3 each have their own action.
 * Every other kind value falls to the default branch, which appends a label to a list. Callers
 * must pass the target and argument types that their kind expects, or the casts throw
 * ClassCastException.
 */
package app.editor;

import android.graphics.Path;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;

import java.util.function.Consumer;

import java.util.LinkedList;
import java.util.List;

import com.warkiz.tickseekbar.SeekParams;
import app.resource.CustomStickerViewModel;
import app.resource.GradientBackgroundViewModel;

public final class ActionConsumer implements Consumer {

  public final int kind;
  public final Object target;

  public ActionConsumer(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object o) {
    switch (kind) {
      case 0: {
        MutableLiveData pathLiveData = (MutableLiveData) o;
        EraserStickerView eraserStickerView = (EraserStickerView) target;
        // Publishes a fresh empty path list and detaches the view's live data, so later stroke
        // commits in EraserStickerView skip publishing. The view's own erasePaths list is left
        // untouched.
        pathLiveData.postValue(new LinkedList<Pair<Path, Integer>>());
        eraserStickerView.pathsLiveData = null;
      }return;
      case 1: {
        BaseEditActivity editActivity = (BaseEditActivity) target;
        CustomStickerViewModel.PagingState pageState = (CustomStickerViewModel.PagingState) o;
        // Reposts paging state with the flag set to false while keeping the incoming page size.
        editActivity.eraserViewModel.paging
                .postValue(new CustomStickerViewModel.PagingState(false, pageState.pageSize));
      }return;
      case 2: {
        SeekParams event = (SeekParams) target;
        StickerView stickerView = (StickerView) o;
        // Maps seek progress to opacity, for example 50 gives 0.5f.
        stickerView.setStickerOpacity(event.progress / 100.0f);
      }return;
      case 3: {
        BackgroundModelItem.bindViewModel((BackgroundModelItem) target, (GradientBackgroundViewModel) o);
      }return;
      default: {
        List<LabelData> labelList = (List<LabelData>) target;
        LabelData label = (LabelData) o;
        labelList.add(label);
      }return;
    }
  }

  @Override
  public final Consumer andThen(Consumer after) {
    // Every kind uses the standard Consumer composition, so a chained consumer always runs after
    // this one's action.
    switch (kind) {
      case 0 : return Consumer.super.andThen(after);
      case 1 : return Consumer.super.andThen(after);
      case 2 : return Consumer.super.andThen(after);
      case 3 : return Consumer.super.andThen(after);
      default : return Consumer.super.andThen(after);
    }
  }
}
