/*
 * A pop-up tip holding one icon, TipView. show() scales the whole tip from 0 to full size about
 * its centre and starts ViewRunnable. ViewRunnable is a self-reposting loop on the view's message
 * queue that wiggles the icon every two seconds while the tip is visible. The pop-in set reports
 * to RewardTipShowListener, which receives the tip itself. onDetachedFromWindow cancels
 * animatorSet together with the loop, so no callbacks or animators keep running on a detached
 * view.
 */
package com.welvelix.photoeditor.main.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.widget.RewardTipShowListener;

/**
 * Tip of the edit screen offering pro features for a rewarded ad. It pops in with a scale
 * animation, its icon (tipView) wiggles now and then while it shows, and it pops out again.
 */
public class RewardVipTip extends FrameLayout {

    /**
     * Length of the pop-in animation, in milliseconds.
     */
    public static final int ANIM_DURATION = 500;

    /**
     * Time between two wiggles of the icon, in milliseconds.
     */
    private static final long WIGGLE_INTERVAL = 2000L;

    public final TipView tipView;
    public final ViewRunnable viewRunnable = new ViewRunnable();
    /**
     * The running pulse of the icon, or null when none has started.
     */
    @Nullable
    public AnimatorSet animatorSet;

    public RewardVipTip(Context context) {
        this(context, null);
    }

    public RewardVipTip(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVipTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tipView = new TipView(context);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Pops the tip in about its centre; RewardTipShowListener makes it visible at the start and
     * schedules the pulse and the hiding when it ends. The icon starts wiggling.
     */
    public void show() {
        // The measured size is 0 before the first layout, so in that case the pivot falls at the
        // top-left corner.
        setPivotX(getMeasuredWidth() / 2.0f);
        setPivotY(getMeasuredHeight() / 2.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_DURATION);
        set.playTogether(scaleX, scaleY);
        set.addListener(new RewardTipShowListener(this));
        set.start();
        // Repeated show() calls do not start a second loop, because start() ignores a loop that is
        // already running.
        viewRunnable.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stop the loop before detaching so no wiggle is posted to a view that is gone.
        viewRunnable.stop();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Icon of the tip; play() wiggles it once.
     */
    public static class TipView extends AppCompatImageView {

        public TipView(Context context) {
            super(context);
        }

        public void play() {
            // Rotation in degrees, swinging left, right and back to rest; 600 ms fits inside the
            // 2000 ms interval, so wiggles never overlap.
            ObjectAnimator wiggle = ObjectAnimator.ofFloat(this, "rotation", 0f, -12f, 12f, -6f, 0f);
            wiggle.setDuration(600L);
            wiggle.start();
        }
    }

    /**
     * Wiggles the icon every WIGGLE_INTERVAL while the tip is shown, until stop().
     */
    public final class ViewRunnable implements Runnable {
        private boolean running;

        public void start() {
            // Guards against double posting, which would wiggle the icon twice as often.
            if (!running) {
                running = true;
                // postDelayed and removeCallbacks here are RewardVipTip's own View methods,
                // because ViewRunnable is an inner class.
                postDelayed(this, WIGGLE_INTERVAL);
            }
        }

        public void stop() {
            running = false;
            // removeCallbacks drops the pending post; the cleared flag keeps run() from reposting
            // if it is still called.
            removeCallbacks(this);
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            // A hidden tip keeps looping but skips the wiggle, so wiggling resumes once the tip is
            // shown again.
            if (getVisibility() == View.VISIBLE) {
                tipView.play();
            }
            postDelayed(this, WIGGLE_INTERVAL);
        }
    }
}
