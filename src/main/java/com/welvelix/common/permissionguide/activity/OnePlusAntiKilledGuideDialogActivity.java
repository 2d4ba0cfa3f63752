/*
 * Hosts a dialog that cannot be cancelled and guides the user through the steps to keep the app
 * from being killed. showDialog creates the fragment. onCreateDialog builds a two-part HTML
 * message and hands view binding to OnePlusDialogViewBinder with the shared permission config.
 * Dismissing the dialog finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import permission.guide.AppEntry;
import permission.guide.PermissionManager;

public class OnePlusAntiKilledGuideDialogActivity extends base.BaseGuideActivity {

    @Override
    public void showDialog() {
        OnePlusAntiKilledGuideDialogFragment fragment = new OnePlusAntiKilledGuideDialogFragment();
        // With cancelable set to false, back presses and outside taps do not close the dialog.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class OnePlusAntiKilledGuideDialogFragment extends ThinkDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AppEntry appEntry = PermissionManager.getInstance().getConfig();

            // Neither string takes a format argument. The "<br>" becomes a line break after
            // Html.fromHtml.
            String message = getString(R.string.dialog_msg_oneplus_how_to_anti_killed_1) + "<br>" + getString(R.string.dialog_msg_oneplus_how_to_anti_killed_2);

            AlertBuilder builder = new AlertBuilder(getContext());
            // The binder keeps the config and applies it when the builder inflates the custom
            // layout.
            OnePlusDialogViewBinder viewBinder = new OnePlusDialogViewBinder(appEntry);
            builder.customLayoutResId = R.layout.dialog_title_anti_killed_oneplus;
            builder.customViewListener = viewBinder;
            builder.titleImageSize = ThinkDialogFragment.ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            // A null listener means the button adds no action of its own. Whatever follows a press
            // happens through the builder and onDismiss.
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // A detached fragment has no activity, so the null check skips finish.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
