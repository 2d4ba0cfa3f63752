/*
 * Reacts to global layout passes in two modes. Mode 0 positions a CollagePolicyDialog's icon from
 * its background's measured height. Any other mode configures a PhotosSelectorActivity's bottom
 * bar once, based on where and how the picker was started.
 */
package ads;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;

    public LayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int n = this.mode;
        Object object = this.target;
        switch (n) {
            case 0: {
                // Place the icon one eighth of the background height from the top.
                CollagePolicyDialog dialog = (CollagePolicyDialog) object;
                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog.iconView.getLayoutParams();
                // For example, a background 800 pixels high gives a top margin of 100; the cast to
                // int drops any fraction.
                layoutParams.setMargins(0, (int) (dialog.backgroundLayout.getHeight() * 0.125F), 0, 0);
                dialog.iconView.setLayoutParams(layoutParams);
                return;
            }
            default: {
                PhotosSelectorActivity activity = (PhotosSelectorActivity) object;
                // unusedFlag is set on the first pass, so later layout passes leave the activity
                // unchanged.
                if (activity.unusedFlag) return;
                activity.unusedFlag = true;
                // When started from the plus page, the bar is marked hidden and layoutRefreshing
                // is set to true.
                if (activity.startSource == PhotoSelectStartSource.FromPlusPage) {
                    activity.bottomBarHidden = true;
                    activity.layoutRefreshing = true;
                    return;
                }
                activity.layoutRefreshing = false;
                StartType startType = activity.startType;
                if (startType == StartType.LAYOUT || startType == StartType.SCRAPBOOK || startType == StartType.SPLICING) {
                    activity.bottomBarHidden = false;
                    int n2 = activity.previewContainer.getMeasuredHeight();
                    // The bar is shifted down by the preview container's measured height, for
                    // example 600 pixels below its laid-out position.
                    activity.bottomBar.setTranslationY((float) n2);
                } else {
                    activity.bottomBarHidden = true;
                }
            }
        }
    }
}
