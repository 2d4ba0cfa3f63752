/*
 * Binds the dialog_fragment_not_install_ins layout to an object that holds its ConstraintLayout
 * root and four child views as typed fields. Callers use one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or call bind on a view they already inflated. bind
 * looks up each child by resource ID and is the only caller of the private constructor. A missing
 * child stops binding with a NullPointerException naming that ID, so a returned object has every
 * field set.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentNotInstallInsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnDialogFragmentCrossCode;

    @NonNull
    public final AppCompatImageView ivDialogFragmentCrossCodeBell;

    @NonNull
    public final AppCompatImageView ivDialogFragmentCrossCodeTips;

    @NonNull
    public final AppCompatTextView tvDialogFragmentCrossCodeTips;

    /**
     * Private, so instances come only from bind, after every view passed here has passed its null
     * check.
     */
    private DialogFragmentNotInstallInsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnDialogFragmentCrossCode, @NonNull AppCompatImageView ivDialogFragmentCrossCodeBell, @NonNull AppCompatImageView ivDialogFragmentCrossCodeTips, @NonNull AppCompatTextView tvDialogFragmentCrossCodeTips) {
        this.rootView = rootView;
        this.btnDialogFragmentCrossCode = btnDialogFragmentCrossCode;
        this.ivDialogFragmentCrossCodeBell = ivDialogFragmentCrossCodeBell;
        this.ivDialogFragmentCrossCodeTips = ivDialogFragmentCrossCodeTips;
        this.tvDialogFragmentCrossCodeTips = tvDialogFragmentCrossCodeTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentNotInstallInsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout parameters for the root, and the root is
        // not attached anywhere; the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentNotInstallInsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater returns the layout's own root rather than parent;
        // parent is still passed so the root's layout parameters are built for it.
        View root = inflater.inflate(R.layout.dialog_fragment_not_install_ins, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentNotInstallInsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and set before each lookup, so after a break it holds
        // the ID of the first view that was not found.
        int id;
        missingId: {
            id = R.id.btn_dialog_fragment_cross_code;
            // Lookups run in a fixed order and the block exits at the first null. If both the bell
            // and tips images were missing, the error names only
            // iv_dialog_fragment_cross_code_bell.
            AppCompatImageView btnDialogFragmentCrossCode = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogFragmentCrossCode == null) {
                break missingId;
            }

            id = R.id.iv_dialog_fragment_cross_code_bell;
            AppCompatImageView ivDialogFragmentCrossCodeBell = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogFragmentCrossCodeBell == null) {
                break missingId;
            }

            id = R.id.iv_dialog_fragment_cross_code_tips;
            AppCompatImageView ivDialogFragmentCrossCodeTips = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogFragmentCrossCodeTips == null) {
                break missingId;
            }

            id = R.id.tv_dialog_fragment_cross_code_tips;
            AppCompatTextView tvDialogFragmentCrossCodeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogFragmentCrossCodeTips == null) {
                break missingId;
            }

            // Reached only when all four lookups returned a view.
            return new DialogFragmentNotInstallInsBinding((ConstraintLayout) rootView, btnDialogFragmentCrossCode,
                    ivDialogFragmentCrossCodeBell, ivDialogFragmentCrossCodeTips, tvDialogFragmentCrossCodeTips);
        }
        // Turns the numeric ID into its resource name, in the form package:id/entry, so the
        // message ends with, for example, ":id/tv_dialog_fragment_cross_code_tips".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
