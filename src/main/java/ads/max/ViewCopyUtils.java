/*
 * Makes an SDK-rendered ad view take on the look and the slot of a matching view from an inflated
 * layout. copyViewStyle copies common view styling, text styling when both views are TextViews,
 * and flash settings when the ad view is a FlashButton. It then puts the ad view where the source
 * view was and gives it the source's id.
 */
package ads.max;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.welvelix.common.ui.view.FlashButton;

public final class ViewCopyUtils {

    @SuppressLint("ResourceType")
    public static void copyViewStyle(View hostView, View adView, @IdRes int viewId) {
        // An id of 0 means the caller has no matching view, so the ad view is left as it is.
        if (viewId == 0) {
            return;
        }

        View sourceView = hostView.findViewById(viewId);
        // If hostView has no view with this id, the ad view is also left untouched.
        if (sourceView == null) {
            return;
        }

        // Style related properties
        adView.setBackground(sourceView.getBackground());
        adView.setElevation(sourceView.getElevation());
        adView.setPadding(sourceView.getPaddingLeft(), sourceView.getPaddingTop(),
                sourceView.getPaddingRight(), sourceView.getPaddingBottom());
        adView.setMinimumHeight(sourceView.getMinimumHeight());
        adView.setMinimumWidth(sourceView.getMinimumWidth());

        if (sourceView instanceof TextView && adView instanceof TextView) {
            TextView sTextView = (TextView) sourceView;
            TextView aTextView = (TextView) adView;
            // Text related properties
            aTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sTextView.getTextSize());
            aTextView.setTextColor(sTextView.getTextColors());
            aTextView.setTypeface(sTextView.getTypeface());
            aTextView.setGravity(sTextView.getGravity());
            aTextView.setTextAlignment(sTextView.getTextAlignment());
            aTextView.setEllipsize(sTextView.getEllipsize());
            aTextView.setMinLines(sTextView.getMinLines());
            aTextView.setMaxLines(sTextView.getMaxLines());

            if (sourceView instanceof Button && adView instanceof Button) {
                Button sButton = (Button) sourceView;
                Button aButton = (Button) adView;
                // Flash settings are changed only when the ad button is a FlashButton; a plain
                // source button turns its flash off.
                if (aButton instanceof FlashButton) {
                    if (sButton instanceof FlashButton) {
                        ((FlashButton) aButton).setFlashEnabled(((FlashButton) sButton).flashHelper.flashEnabled);
                        ((FlashButton) aButton).setFlashColor(((FlashButton) sButton).getFlashColor());
                    } else {
                        ((FlashButton) aButton).setFlashEnabled(false);
                    }
                }
            }
        }

        // Layout Params and index in parent
        ViewGroup.LayoutParams sLayoutParams = sourceView.getLayoutParams();
        // Both views must have a ViewGroup parent here, otherwise the casts or calls below fail on
        // a null parent.
        ViewGroup sourceViewParent = (ViewGroup) sourceView.getParent();
        // The index is read before removal, so the ad view can be inserted into the same slot.
        int childIndex = sourceViewParent.indexOfChild(sourceView);
        sourceViewParent.removeView(sourceView);
        ((ViewGroup) adView.getParent()).removeView(adView);
        sourceViewParent.addView(adView, childIndex);
        // Applied after insertion, replacing the params that addView generated.
        adView.setLayoutParams(sLayoutParams);

        // Taking the source's id lets later lookups by viewId in this layout find the ad view.
        adView.setId(viewId);
    }
}
