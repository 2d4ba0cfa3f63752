/*
 * Forwards a tap on a list row of an AlertBuilder dialog to the builder's item listener, passing
 * the dialog and the row position.
 */
package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final ThinkDialogFragment.AlertBuilder builder;
    public final Dialog dialog;

    public DialogItemClickListener(ThinkDialogFragment.AlertBuilder builder, AlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        DialogInterface.OnClickListener mOnItemClickListener = builder.onItemClickListener;
        // Without an item listener the tap is ignored and the dialog stays open; with one, the
        // listener runs first and the dialog is then dismissed.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(dialog, i);
            dialog.dismiss();
        }
    }
}
