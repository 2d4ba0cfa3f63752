/*
 * ViewPager whose one-argument setCurrentItem takes its smooth-scroll choice from hasAnim, so page
 * changes jump without animation unless setHasAnim(true) was called; the two-argument form passes
 * its argument through unchanged.
 */
package com.welvelix.photoeditor.main.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoAnimationViewPager extends ViewPager {

    public NoAnimationViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean hasAnim;

    public void setHasAnim(boolean hasAnim) {
        this.hasAnim = hasAnim;
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, hasAnim);
    }
}
