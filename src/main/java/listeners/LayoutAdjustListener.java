/*
 * Global-layout callback that sets margins on the promotion screen's views from measured
 * positions, so the spacing scales with the free vertical room. It acts only while the activity's
 * needsLayoutAdjust flag is set and clears the flag afterwards. One margin layout is used when
 * isFreeTrialOptional is false and another when it is true.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;

public final class LayoutAdjustListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProPromotionActivity activity;

    public LayoutAdjustListener(ProPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.needsLayoutAdjust) {
            ViewGroup.MarginLayoutParams highLayoutParams;
            if (!activity.isFreeTrialOptional) {
                LinearLayout.LayoutParams stepLayoutParams = (LinearLayout.LayoutParams) activity.containerLayout.getLayoutParams();
                // The top margin is a third of the space left between the feature image and the
                // subscribe layout after the container's own height. For example, (1200 - 600 -
                // 300) / 3 = 100 px. Integer division truncates, and a negative gap gives a
                // negative margin.
                stepLayoutParams.setMargins(0, (activity.subscribeLayout.getTop() - activity.featureImageView.getBottom() - activity.containerLayout.getHeight()) / 3, 0, 0);
                activity.containerLayout.setLayoutParams(stepLayoutParams);
                highLayoutParams = (RelativeLayout.LayoutParams) activity.priceTextView.getLayoutParams();
                // The bottom margin is 26% of the gap from the video's bottom to the subscribe
                // layout's top, truncated to an int. A 500 px gap gives 130 px.
                highLayoutParams.setMargins(0, 0, 0, (int) (0.26f * (float) (activity.subscribeLayout.getTop() - activity.videoView.getBottom())));
                activity.priceTextView.setLayoutParams(highLayoutParams);
            } else {
                highLayoutParams = (RelativeLayout.LayoutParams) activity.priceTextView.getLayoutParams();
                highLayoutParams.setMargins(0, 0, 0, (int) (0.26f * (float) (activity.subscribeLayout.getTop() - activity.videoView.getBottom())));
                activity.priceTextView.setLayoutParams(highLayoutParams);

                View mViewH = activity.enableFreeTrialTextView;

                // In the free-trial-switch layout, steps spacing is recomputed, as a quarter of the gap,
                // only when the anchor top is at or above the content bottom.
                if (mViewH != null && (mViewH.getTop() - activity.videoView.getBottom() <= 0)) {
                    LinearLayout.LayoutParams stepLayoutParams1 = (LinearLayout.LayoutParams) activity.containerLayout.getLayoutParams();
                    // For example, (1000 - 600 - 200) / 4 = 50 px.
                    stepLayoutParams1.setMargins(0, (activity.enableFreeTrialTextView.getTop() - activity.featureImageView.getBottom() - activity.containerLayout.getHeight()) / 4, 0, 0);
                }
            }
            // setLayoutParams requests a new layout pass, which fires this listener again.
            // Clearing the flag stops the margins from being recomputed on that and every later
            // pass.
            activity.needsLayoutAdjust = false;
        }
    }
}
