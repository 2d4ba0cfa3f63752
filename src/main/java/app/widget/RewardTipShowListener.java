/*
 * Makes the reward tip visible when its animation starts. Once the animation ends, it schedules a
 * SwitchRunnable built with a delay value of 8000, type 2 and this listener, posted 100 ms later.
 */
package app.widget;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.welvelix.photoeditor.main.ui.view.RewardVipTip;

import permission.guide2.SwitchRunnable;

public final class RewardTipShowListener implements Animator.AnimatorListener {

    public final RewardVipTip tip;

    public final int delay;

    public RewardTipShowListener(RewardVipTip rewardTipView) {
        this.tip = rewardTipView;
        this.delay = 8000;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The no-argument Handler binds to the current thread's Looper, so this needs the
        // animation callback to run on a Looper thread.
        new Handler().postDelayed(new SwitchRunnable(this.delay, 2, this), 100);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        tip.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
