/*
 * Binds the view_tool_bar_text_watermark_title_item layout, whose root is itself a TextView with
 * no children to look up. Both inflate overloads pass the inflated view to bind, which reuses the
 * root as the title field.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarTextWatermarkTitleItemBinding implements ViewBinding {
     public final @NonNull TextView tvTitle;
     private final @NonNull TextView rootView;
     private ViewToolBarTextWatermarkTitleItemBinding(     @NonNull TextView rootView,        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public @NonNull TextView getRoot() {
        return rootView;
    }

    public static @NonNull ViewToolBarTextWatermarkTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ViewToolBarTextWatermarkTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tool_bar_text_watermark_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ViewToolBarTextWatermarkTitleItemBinding bind(@NonNull View rootView) {
        // Explicit null guard, because no child lookup runs here that would otherwise touch
        // rootView first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same view fills both rootView and tvTitle, so getRoot() and tvTitle refer to one
        // object; the cast requires the root to be a TextView.
        return new ViewToolBarTextWatermarkTitleItemBinding((TextView) rootView, (TextView) rootView);
    }
}
