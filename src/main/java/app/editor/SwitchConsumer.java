/*
 * A kind-switched Consumer, where kind picks which action runs on the stored target and the
 * accepted value. Kind 0 publishes an eraser view's strokes as a read-only view and is the one
 * EraserStickerView uses after each commit. Kind 1 places a guide dialog's click area over a given
 * rect. Kind 2 merges a font list into a page looked up by key, and the default adds one font to a
 * page.
 */
package app.editor;

import android.graphics.Path;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import app.dialog3.GuideMessageDialog;
import app.providers.MultiClickListener;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.util.Optional;
import java.util.function.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.StoreCenterFontFragment;

public final class SwitchConsumer implements Consumer {

  public final int kind;
  public final Object target;

  public SwitchConsumer(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object o) {
    switch (kind) {
      case 0: {
        MutableLiveData<List<Pair<Path, Integer>>> pathLiveData = (MutableLiveData<List<Pair<Path, Integer>>>) o;
        List<Pair<Path, Integer>> paths = Collections.unmodifiableList(((EraserStickerView) target).erasePaths);
        pathLiveData.postValue(paths);
      }return;
      case 1: {
        GuideMessageDialog guideDialog = (GuideMessageDialog) target;
        Rect rect = (Rect) o;
        guideDialog.binding.clickView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = guideDialog.binding.clickView.getLayoutParams();
        // The click view takes the rect's size; for example, a rect from (100,300) to (400,420)
        // gives 300 by 120.
        layoutParams.height = rect.bottom - rect.top;
        layoutParams.width = rect.right - rect.left;
        guideDialog.binding.clickView.setLayoutParams(layoutParams);
        guideDialog.binding.clickView.setTranslationX(rect.left);
        // The rect's top is shifted up by the status bar height, so a top of 300 with a 60px bar
        // gives a translation of 240.
        guideDialog.binding.clickView.setTranslationY(rect.top - com.blankj.utilcode.util.BarUtils.getStatusBarHeight());
        guideDialog.binding.clickView.setOnClickListener(new MultiClickListener(guideDialog, 27));
      }return;
      case 2: {
        HashMap fontPageData = (HashMap) target;
        Map.Entry newPageData = (Map.Entry) o;
        // Keys with no page in the map are ignored; otherwise the entry's list is appended to that
        // page's fonts.
        Optional.ofNullable((StoreCenterFontFragment.PageData) fontPageData.get(newPageData.getKey()))
                .ifPresent(f -> f.fonts.addAll((List) newPageData.getValue()));
      }return;
      default: {
        FontDataItem font = (FontDataItem) target;
        StoreCenterFontFragment.PageData pageData = (StoreCenterFontFragment.PageData) o;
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
      default : return Consumer.super.andThen(after);
    }
  }
}
