/*
 * Shows a non-cancelable guide dialog with a message and two tap words, and finishes the activity
 * once that dialog goes away. showDialog copies the Message, TapOneWord and TapTwoWord intent
 * extras into the fragment arguments. The fragment builds a PermissionGuideView from them and, on
 * dismiss, finishes its host activity.
 */
package com.welvelix.common.permissionguide.activity;

import app.helper.DataHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import permissionguide.animation.GuideRestartRunnable;
import permissionguide.animation.PermissionGuideView;

import base.BaseGuideActivity;

public class CommonAnimGuideTapAndEnableDialogActivity extends BaseGuideActivity {

    /**
     * Dialog fragment whose dismissal also finishes the host activity.
     */
    public static class CommonAnimGuideDialogFragment extends ThinkDialogFragment<CommonAnimGuideTapAndEnableDialogActivity> {

        /**
         * Builds an alert dialog titled with the how-to string and using a PermissionGuideView as
         * its custom view. The view shows the HTML message and both tap words, and has a got-it
         * positive button with no listener of its own.
         */
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            // Arguments are always set by showDialog, so the bundle is read without a null
            // check.
            String message = bundle.getString("Message");
            String tapOneWord = bundle.getString("TapOneWord");
            String tapTwoWord = bundle.getString("TapTwoWord");
            PermissionGuideView guideView = new PermissionGuideView(getActivity());
            
            Spanned spannedMessage = Html.fromHtml(message);
            TextView tvDesc = guideView.findViewById(R.id.tv_desc);
            TextView tvTapOne = guideView.findViewById(R.id.tv_tap_one);
            TextView tvTapTwo = guideView.findViewById(R.id.tv_tap_two);

            tvDesc.setText(spannedMessage);
            tvTapOne.setText(tapOneWord);
            tvTapTwo.setText(tapTwoWord);

            // The width of -1 is MATCH_PARENT, so the guide spans the dialog's width at a fixed
            // 350dp height, converted to pixels.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, DataHelper.dpToPx(getActivity(), 350.0F));
            guideView.setLayoutParams(params);
            // View.post queues GuideRestartRunnable on the UI thread, to run once the view is
            // attached.
            guideView.post(new GuideRestartRunnable(guideView));

            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.customView = guideView;
            builder.setPositiveButton(R.string.got_it, null);
            
            return builder.create();
        }

        /**
         * Finishes the host activity here so the guide activity ends together with its dialog,
         * whichever way the dialog is closed.
         */
        @Override
        public final void onDismiss(@NonNull DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void showDialog() {
        String message = getIntent().getStringExtra("Message");
        String tapOneWord = getIntent().getStringExtra("TapOneWord");
        String tapTwoWord = getIntent().getStringExtra("TapTwoWord");

        CommonAnimGuideDialogFragment fragment = new CommonAnimGuideDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Message", message);
        bundle.putString("TapOneWord", tapOneWord);
        bundle.putString("TapTwoWord", tapTwoWord);
        fragment.setArguments(bundle);
        // setCancelable(false) keeps back presses and outside touches from dismissing the dialog.
        fragment.setCancelable(false);
        fragment.showSafely(this, "CommonAnimGuideDialogFragment");
    }
}
