/*
 * Pairs two layout resources for a native ad. layoutId is the layout the ad view binder is built
 * for, and adLayoutId is the layout that inflateInto places into a container. The binder always
 * gets the same six view ids.
 */
package app.ads3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import app.ads2.NativeAdViewBinder;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class NativeAdLayoutConfig {
    @LayoutRes
    public final int layoutId;
    @LayoutRes
    public final int adLayoutId;

    public NativeAdLayoutConfig(@LayoutRes int layoutId, @LayoutRes int adLayoutId) {
        this.layoutId = layoutId;
        this.adLayoutId = adLayoutId;
    }

    public final NativeAdViewBinder createNativeAdViewBinder() {
        // These ids are fixed, so every layout passed as layoutId is paired with the same six view
        // ids.
        int mediaContainerViewId = R.id.v_mediaViewContainer;
        int iconViewId = R.id.iv_icon;
        int titleViewId = R.id.tv_title;
        int bodyViewId = R.id.tv_body;
        int optionsViewId = R.id.v_options;
        int callToActionId = R.id.btn_cta;
        return new NativeAdViewBinder(this.layoutId, mediaContainerViewId, iconViewId, titleViewId, bodyViewId, optionsViewId, callToActionId);
    }

    public final void inflateInto(Context context, ViewGroup viewGroup) {
        View inflate = View.inflate(context, this.adLayoutId, null);
        // Existing children are removed only when inflate returns a view, so without one the
        // container keeps its content. The new view fills the width and wraps its height.
        if (inflate != null) {
            viewGroup.removeAllViews();
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            viewGroup.addView(inflate, layoutParams);
        }
    }
}
