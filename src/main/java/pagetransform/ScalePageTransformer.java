/*
 * Page transformer for a ViewPager that enlarges the page nearest the centre and nudges the pages
 * on either side. With position 0 the scale is 1 + 1 × 0.2 = 1.2 and there is no shift. At 0.5 the
 * scale is 1.1 and the shift is -2.2. At -0.5 the scale is 1.1 and the shift is +2.2. Pages past
 * +1 reset to scale 1. Positions below -1 also take the first branch, so -2 gives a scale of 0.8.
 */
package pagetransform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public final class ScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(@NonNull View view, float position) {
        if (position <= 1.0F) {
            float scale = 1.0F + (1.0F - Math.abs(position)) * 0.20000005F;
            view.setScaleX(scale);
            if (position <= 0.0F) {
                if (position < 0.0F) {
                    view.setTranslationX(scale * 2.0F);
                }
            } else {
                view.setTranslationX(scale * -2.0F);
            }

            view.setScaleY(scale);
        } else {
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        }
    }
}
