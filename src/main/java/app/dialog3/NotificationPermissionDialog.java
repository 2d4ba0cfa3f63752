/*
 * Presents a notification-permission prompt that can't be cancelled; within this class its only
 * exit is the confirm button. Creating the view records a flag in the "main" preferences, clears
 * the window background and logs an analytics event, so each view creation counts as a showing.
 * onStart then sets the width to 85% of the screen and applies a pop animation.
 */
package app.dialog3;

import android.content.Context;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ads.interstitial.ActionClickListener;
import analytics.Analytics;

public final class NotificationPermissionDialog extends ThinkDialogFragment<FragmentActivity> {
    
    public NotificationDialogListener listener;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Sets the same "pro_resource_use_dialog_showed" key that RecommendAppsDialog sets, so
        // showing either dialog marks it. apply writes in the background.
        SharedPreferences mLocalPreference = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mLocalPreference == null ? null : mLocalPreference.edit();
        if (editor != null) {
            editor.putBoolean("pro_resource_use_dialog_showed", true);
            editor.apply();
        }

        Dialog dialog = getDialog();
        // When the fragment is shown as a dialog, the dialog already exists here. When it is
        // embedded without one, this step is skipped.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        Analytics.getInstance().sendEvent("Show_CustomerNotificationDialog", null);

        // 创建 view
        return layoutInflater.inflate(R.layout.dialog_fragment_notification_permission, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog == null) {
            return;
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        float screenWidth = (float) getResources().getDisplayMetrics().widthPixels;
        float f = 0.85f;

        // Example: a 1080 px screen gives a width of 918 px. The height comes from the window's
        // current attributes, so it is left unchanged.
        dialogWindow.setLayout((int) (screenWidth * f), dialogWindow.getAttributes().height);
        dialogWindow.setWindowAnimations(R.style.AnimationPop);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and taps outside no longer dismiss the dialog.
        setCancelable(false);

        AppCompatTextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // The confirm tap goes to ActionClickListener mode 19, which selects what that listener
        // does.
        tvConfirm.setOnClickListener(new ActionClickListener(this, 19));
    }

    public interface NotificationDialogListener {

    }

}
