/*
 * Sets the opacity of the edited text's glyphs from a slider. The percentage progress is scaled to
 * the 0 to 255 alpha range and saved on the toolbar as textTransparency. It is then applied to the
 * paint of the selected poster text or the current sticker, which updates its layout.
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

public final class TextAlphaListener implements OnSeekChangeListener {

  public final EditTextToolBar fragment;

  public TextAlphaListener(EditTextToolBar fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onStopTrackingTouch(TickSeekBar tickSeekBar) {
  }

  @Override
  public final void onStartTrackingTouch() {
  }

  @Override
  public final void onSeeking(SeekParams seekBarEvent) {
    // The product is truncated: progress 100 gives 255, progress 50 gives 127, and 0 makes the
    // text fully transparent.
    int i = (int) (((float) seekBarEvent.progress) * 2.55f);
    this.fragment.textTransparency = i;
    EditTextToolBar.OnTextItemListener
            onTextItemListener = this.fragment.textItemListener;
    if (onTextItemListener != null) {
      BaseEditActivity activity =
              ((
                      TextStyleListener) onTextItemListener).editActivity;
      // Poster text is used only in poster mode with a text selected, otherwise the current
      // sticker. A null target leaves only the stored value changed.
      if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
        PosterItemTextView currTextItemView = activity.posterView.getCurrentTextItemView();
        if (currTextItemView != null) {
          currTextItemView.textPaint.setAlpha(i);
          currTextItemView.updateBounds();
        }
      } else {
        TextSticker textSticker = activity.rootView.getCurrTextSticker();
        if (textSticker != null) {
          textSticker.textPaint.setAlpha(i);
          textSticker.refreshTextLayout();
        }
      }
    }
  }
}
