package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * View binding for activity_about. It holds the root RelativeLayout and six children, all found by
 * id in bind, so no field is null once an instance exists.
 */
public final class ActivityAboutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView aboutIvBack;

    @NonNull
    public final RelativeLayout aboutRlTopBar;

    @NonNull
    public final AppCompatImageView ivAppName;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvCopyRight;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so instances come only from bind, which checks every view first.
     */
    private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aboutIvBack,
                                @NonNull RelativeLayout aboutRlTopBar, @NonNull AppCompatImageView ivAppName,
                                @NonNull ImageView ivIcon, @NonNull TextView tvCopyRight,
                                @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.aboutIvBack = aboutIvBack;
        this.aboutRlTopBar = aboutRlTopBar;
        this.ivAppName = ivAppName;
        this.ivIcon = ivIcon;
        this.tvCopyRight = tvCopyRight;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind runs on the layout root itself. Passing parent still
        // lets the inflater build layout params for the root. If attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it below.
        int id;
        // id always holds the id of the last lookup, so after a break it names the first missing
        // view.
        missingId: {
            id = R.id.about_iv_back;
            ImageView aboutIvBack = ViewBindings.findChildViewById(rootView, id);
            if (aboutIvBack == null) {
                break missingId;
            }

            id = R.id.about_rl_top_bar;
            RelativeLayout aboutRlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (aboutRlTopBar == null) {
                break missingId;
            }

            id = R.id.iv_app_name;
            AppCompatImageView ivAppName = ViewBindings.findChildViewById(rootView, id);
            if (ivAppName == null) {
                break missingId;
            }

            // This id comes from another package's R class. It must match the icon's id in
            // activity_about, or the lookup returns null.
            id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_copy_right;
            TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyRight == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityAboutBinding((RelativeLayout) rootView, aboutIvBack, aboutRlTopBar,
                    ivAppName, ivIcon, tvCopyRight, tvVersion);
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
