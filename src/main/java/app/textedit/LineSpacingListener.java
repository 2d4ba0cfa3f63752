/*
 * Applies the line spacing slider to the text being edited. The raw progress is stored on the
 * toolbar as linePacing. It is then written unchanged, as a float, to the selected poster text
 * view or the current text sticker, which recompute their layout. Tracking start and stop are
 * ignored.
 */
package app.textedit;

import com.welvelix.photoeditor.main.ui.activity.TextStyleListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.poster.PosterItemTextView;
import com.warkiz.tickseekbar.TickSeekBar;

public final class LineSpacingListener implements OnSeekChangeListener {
  public final EditTextToolBar fragment ;

  public LineSpacingListener(EditTextToolBar  editTextToolBar) {
    this.fragment = editTextToolBar;
  }

  @Override
  public final void onStopTrackingTouch(TickSeekBar tickSeekBar) {
  }

  @Override
  public final void onStartTrackingTouch() {
  }

  @Override
  public final void onSeeking(SeekParams seekBarEvent) {
    int progress = seekBarEvent.progress;
    this.fragment.linePacing = progress;
    EditTextToolBar.OnTextItemListener
            onTextItemListener = this.fragment.textItemListener;
    if (onTextItemListener != null) {
      // No scaling is done here, unlike letter spacing: progress 12 becomes 12.0f.
      float lineSpacing = (float) progress;
      BaseEditActivity activity =
              ((
                      TextStyleListener) onTextItemListener).editActivity;
      // Poster mode with a selected poster text takes precedence; otherwise the current sticker is
      // used. If the chosen target is null, only the stored toolbar value changes.
      if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
        PosterItemTextView currTextItemView = activity.posterView.getCurrentTextItemView();
        if (currTextItemView != null) {
          currTextItemView.lineSpacing = lineSpacing;
          currTextItemView.updateBounds();
        }
      } else {
        TextSticker textSticker = activity.rootView.getCurrTextSticker();
        if (textSticker != null) {
          textSticker.textLineSpacing = lineSpacing;
          textSticker.refreshTextLayout();
        }
      }
    }
  }
}
