package poster;

import android.animation.ValueAnimator;

import com.welvelix.photoeditor.poster.PosterItemTextView;

/**
 * Expects a Float animated value from 0 to 1 and maps it to the note paint's alpha, e.g. 0.5
 * gives 127; the text's own paint keeps its alpha.
 */
public final class TextAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PosterItemTextView textView;

    public TextAlphaUpdater(PosterItemTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Scale the animated fraction to an alpha value.
        int alpha = (int) ((Float) valueAnimator.getAnimatedValue() * 255.0F);
        textView.notePaint.setAlpha(alpha);
        // postInvalidate lets the redraw be requested from any thread.
        textView.postInvalidate();
    }
}
