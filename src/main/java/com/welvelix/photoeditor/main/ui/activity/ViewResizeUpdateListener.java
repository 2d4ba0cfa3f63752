/*
 * Animates the root view's size between two fixed sizes. On each frame the width and height are
 * interpolated from the animator's fraction and written back with setLayoutParams, which requests
 * a new layout.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.core.Logger2;

/**
 * 视图尺寸更新监听器 - 处理根视图尺寸动画更新
 * 
 * 功能说明：
 * - 使用属性动画平滑调整根视图大小
 * - 实现容器视图尺寸变更时的动画效果
 */
public final class ViewResizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MakerLayoutActivity activity;

    public final int startWidth;

    public final int endWidth;

    public final int startHeight;

    public final int endHeight;

    public ViewResizeUpdateListener(MakerLayoutActivity activity, int startWidth, int endWidth, int startHeight, int endHeight) {
        this.activity = activity;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Logger2 logger = MakerLayoutActivity.LOG;
        BaseEditActivity editActivity = activity;

        float animationProgress = animator.getAnimatedFraction();
        final ViewGroup.LayoutParams layoutParams = editActivity.rootView.getLayoutParams();
        // Linear interpolation: from 1000 to 800 wide at fraction 0.5, the width is 1000 -
        // (int)(200 * 0.5) = 900. The cast truncates toward zero, and getAnimatedFraction already
        // includes the animator's interpolator.
        layoutParams.width = startWidth - (int) ((startWidth - endWidth) * animationProgress);
        layoutParams.height = startHeight - (int) ((startHeight - endHeight) * animationProgress);

        editActivity.rootView.setLayoutParams(layoutParams);
    }
}
