/*
 * When the animation it is attached to starts, stops the tip's view runnable and cancels its
 * animator set if one exists. The other animation events do nothing.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.welvelix.photoeditor.main.ui.view.RewardVipTip;

public final class RewardTipHideListener implements Animator.AnimatorListener {

    public final RewardVipTip tip;

    public RewardTipHideListener(RewardVipTip rewardTipView) {
        tip = rewardTipView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        final RewardVipTip tip = this.tip;
        tip.viewRunnable.stop();
        AnimatorSet animatorSet = tip.animatorSet;
        // animatorSet may be null, so it is checked before cancelling.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
