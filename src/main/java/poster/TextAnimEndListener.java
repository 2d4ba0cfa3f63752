/*
 * Animator listener that clears a PosterItemTextView's pathVisible flag when the animation ends.
 */
package poster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import com.welvelix.photoeditor.poster.PosterItemTextView;

public final class TextAnimEndListener extends AnimatorListenerAdapter {
    public final PosterItemTextView textView;

    public TextAnimEndListener(PosterItemTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animator, boolean z) {
        // The flag is cleared whether the animation ended playing forward or in reverse, since the
        // boolean argument is ignored.
        textView.pathVisible = false;
    }
}
