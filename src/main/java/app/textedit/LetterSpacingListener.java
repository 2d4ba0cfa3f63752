/*
 * Applies the letter spacing slider to the text being edited. Each seek stores the raw progress on
 * the toolbar and converts it to a spacing value. It writes that value to the selected poster text
 * view or to the current text sticker, and that item then recomputes its layout. Tracking start
 * and stop are ignored.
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

public final class LetterSpacingListener implements OnSeekChangeListener {
    public final EditTextToolBar fragment;

    public LetterSpacingListener(EditTextToolBar  editTextToolBar) {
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
        // Stored before the listener check, so the toolbar value updates even when no listener is
        // set.
        this.fragment.charsPacing = progress;
        EditTextToolBar.OnTextItemListener onTextItemListener = this.fragment.textItemListener;
        if (onTextItemListener != null) {
            // Progress is divided by 100, so a slider value of 25 gives 0.25, in the em units
            // Paint.setLetterSpacing takes.
            float letterSpacing = (float) progress / 100.0f;
            BaseEditActivity activity = ((TextStyleListener) onTextItemListener).editActivity;
            // Poster text is targeted only in poster mode with a poster text selected. Every other
            // case goes to the current sticker, and a null target is skipped.
            if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
                PosterItemTextView currTextItemView = activity.posterView.getCurrentTextItemView();
                if (currTextItemView != null) {
                    currTextItemView.textPaint.setLetterSpacing(letterSpacing);
                    currTextItemView.updateBounds();
                }
            } else {
                TextSticker textSticker = activity.rootView.getCurrTextSticker();
                if (textSticker != null) {
                    textSticker.textPaint.setLetterSpacing(letterSpacing);
                    textSticker.refreshTextLayout();
                }
            }
        }
    }
}
