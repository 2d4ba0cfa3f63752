/*
 * Shows a dialog that can't be cancelled, with a header image that has rounded corners, a confirm
 * button and a close button. Creating the view sets a flag in the "main" preferences, clears the
 * window background and logs an analytics event. onStart fixes the width at 80% of the screen with
 * a pop animation, and onViewCreated loads the header and attaches the two click listeners.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ads.interstitial.ActionClickListener;
import analytics.Analytics;
import app.util.MediaUtils;
import image.CornerRadiusTransform;
import image.ImageLoader;

public final class RecommendAppsDialog extends ThinkDialogFragment<FragmentActivity> {
    
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Writes the same key as NotificationPermissionDialog, so either dialog sets it to true.
        // apply saves in the background.
        SharedPreferences mLocalPreference = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mLocalPreference == null ? null : mLocalPreference.edit();
        if (editor != null) {
            editor.putBoolean("pro_resource_use_dialog_showed", true);
            editor.apply();
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // The event is sent on each view creation, including when the same fragment is recreated.
        Analytics.getInstance().sendEvent("remove_ads_dialog_show", null);

        // 创建 view
        return layoutInflater.inflate(R.layout.dialog_fragment_recommend_apps, container, false);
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
        float f = 0.8f;

        // Example: a 1080 px screen gives a width of 864 px. The height stays at the window's
        // current attribute value.
        dialogWindow.setLayout((int) (screenWidth * f), dialogWindow.getAttributes().height);
        dialogWindow.setWindowAnimations(R.style.AnimationPop);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and taps outside no longer dismiss the dialog, which leaves the two buttons
        // as the way out.
        setCancelable(false);
        // The corner radius is 10 dp, converted to pixels.
        CornerRadiusTransform transform = new CornerRadiusTransform(view.getContext(), MediaUtils.dpToPx(10.0f));
        // Only the corners flagged true are rounded, which here are the first two.
        transform.setCorners(true, true, false, false);
        AppCompatImageView ivHeader = view.findViewById(R.id.iv_resource_header);
        ImageLoader.with(view.getContext())
                .load(R.drawable.img_recommend_app_head)
                .transform(transform)
                .into(ivHeader);

        AppCompatTextView tvResourceConfirm = view.findViewById(R.id.tv_resource_confirm);
        // Confirm goes to ClickRouter mode 2 and close to ActionClickListener mode 21. The mode
        // picks the action inside each listener.
        tvResourceConfirm.setOnClickListener(new ClickRouter(this,2));
        ((AppCompatImageView) view.findViewById(R.id.iv_dialog_close))
                .setOnClickListener(new ActionClickListener(this, 21));
    }
}
