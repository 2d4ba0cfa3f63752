/*
 * Holds a native ad layout resource and the view ids of its media container, icon, title, body,
 * options and call-to-action. Code that inflates the layout uses these ids to find each asset.
 */
package app.ads2;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * The layout of a native ad and the ids of its asset views inside that layout.
 */
public final class NativeAdViewBinder {
    public final int layoutResId;
    public final int mediaViewContainerId;
    public final int iconImageViewId;
    public final int titleTextViewId;
    public final int bodyTextViewId;
    public final int optionsViewId;
    public final int callToActionId;

    /**
     * All arguments are ints, so swapping two ids still compiles; keep the order shown.
     */
    public NativeAdViewBinder(@LayoutRes int layoutResId, @IdRes int mediaViewContainerId, @IdRes int iconImageViewId,
                              @IdRes int titleTextViewId, @IdRes int bodyTextViewId, @IdRes int optionsViewId,
                              @IdRes int callToActionId) {
        this.layoutResId = layoutResId;
        this.mediaViewContainerId = mediaViewContainerId;
        this.iconImageViewId = iconImageViewId;
        this.titleTextViewId = titleTextViewId;
        this.bodyTextViewId = bodyTextViewId;
        this.optionsViewId = optionsViewId;
        this.callToActionId = callToActionId;
    }
}
