/*
 * Colors the progress dialog's link text with the theme's secondary color and, on tap, tells the
 * fragment's progress listener that the link was clicked.
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import theme.ThemeUtils;

public final class LinkClickableSpan extends ClickableSpan {
    public final SpannableString mSpannableString;
    public final ProgressDialogFragment mProgressDialogFragment;

    public LinkClickableSpan(ProgressDialogFragment progressDialogFragment, SpannableString spannableString) {
        mProgressDialogFragment = progressDialogFragment;
        mSpannableString = spannableString;
    }

    @Override
    public void onClick(@NonNull View view) {
        // With no listener attached the callback is skipped, but the selection reset below still
        // runs.
        if (mProgressDialogFragment.mProgressListener != null) {
            String linkUrl = mProgressDialogFragment.mParameter.linkUrl;
            mProgressDialogFragment.mProgressListener.onLinkClicked();
        }
        // Moving the selection to index 0 collapses any selected range the tap left on the
        // spannable text.
        Selection.setSelection(mSpannableString, 0);

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        Context context = mProgressDialogFragment.getContext();
        // Once the fragment is detached there is no context to resolve a color, so the default
        // link styling applied by the superclass stays.
        if (context == null) {
            return;
        }
        int resId = ThemeUtils.resolveThemeAttr(R.attr.colorThSecondary, context, R.color.th_clickable_span);
        int color = ContextCompat.getColor(context, resId);
        ds.setColor(color);
    }

}
