/*
 * Sets the opacity of the edited text's background from a slider. Progress is raised to at least
 * 1, scaled to an alpha value, stored on the toolbar as bgTransparency and logged. It is then
 * copied into the background alpha of the selected poster text or the current sticker, which
 * updates its layout. Tracking start and stop are ignored.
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

public final class TextBgAlphaListener implements OnSeekChangeListener {
    public final EditTextToolBar fragment;

    public TextBgAlphaListener(EditTextToolBar fragment) {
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
        int i = seekBarEvent.progress;
        // Zero and negative progress become 1, so the stored background alpha never drops below 2:
        // 1 times 2.55 truncates to 2.
        if (i <= 0) {
            i = 1;
        }
        // Truncated after scaling: progress 100 gives 255 and progress 50 gives 127.
        this.fragment.bgTransparency = (int) (2.55f * ((float) i));
        EditTextToolBar.LOG.debug("onSeeking, mTextBgAlpha:" + this.fragment.bgTransparency);
        EditTextToolBar.OnTextItemListener onTextItemListener = this.fragment.textItemListener;
        if (onTextItemListener != null) {
            int mTextBgAlpha = this.fragment.bgTransparency;
            BaseEditActivity activity = ((TextStyleListener) onTextItemListener).editActivity;
            // Poster text is the target only in poster mode with a text selected, otherwise the
            // current sticker. A null target is skipped.
            if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
                PosterItemTextView currTextItemView = activity.posterView.getCurrentTextItemView();
                if (currTextItemView != null) {
                    currTextItemView.bgAlpha = mTextBgAlpha;
                    currTextItemView.updateBounds();
                }
            } else {
                TextSticker textSticker = activity.rootView.getCurrTextSticker();
                if (textSticker != null) {
                    textSticker.textBgAlpha = mTextBgAlpha;
                    textSticker.refreshTextLayout();
                }
            }
        }
    }
}
