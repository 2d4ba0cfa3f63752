/*
 * Shows a remove-ads dialog. onCreateView records the show time and sends a remove_ads_dialog_show
 * event. onStart sizes the window and sets its pop animation. onViewCreated wires the close and
 * upgrade views and starts a pulse animation on the upgrade view, which onDestroyView cancels.
 */
package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import analytics.Analytics;
import app.click2.EditToolbarClickListener;
import app.dialog3.ClickDispatcher;
import app.util.AnimatorUtils;

/**
 * 广告移除
 */

public final class RemoveAdsDialog extends ThinkDialogFragment<FragmentActivity> {
    /**
     * Pulse animation on the upgrade view. It is set in onViewCreated and cancelled in
     * onDestroyView so it stops together with the view.
     */
    public ObjectAnimator pulseAnimator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, 0);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null) {
            // Stores the show time under show_remove_ads_dialog_last_time in the main preferences.
            long current = System.currentTimeMillis();
            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong("show_remove_ads_dialog_last_time", current);
                editor.apply();
            }
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 makes the window background transparent, so only the layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // Sent each time the view is created, not only on the first show.
        Analytics.getInstance().sendEvent("remove_ads_dialog_show", null);
        return inflater.inflate(R.layout.dialog_fragment_remove_ads, container, false);
    }

    @Override
    public final void onDestroyView() {
        AnimatorUtils.cancelAnimator(pulseAnimator);
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Sets the width to 80% of the screen, so a 1080px-wide screen gives 864px. The window
        // keeps its current height and uses the AnimationPop style for its enter and exit
        // animations.
        int winWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        int height = window.getAttributes().height;
        window.setLayout(winWidth, height);
        window.setWindowAnimations(R.style.AnimationPop);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back button and touches outside the dialog do not close it.
        setCancelable(false);
        // Neither view is checked for null, so the layout must contain both of these ids.
        AppCompatImageView closeView = view.findViewById(R.id.iv_remove_ads_close);
        AppCompatTextView upgradeView = view.findViewById(R.id.tv_remove_ads_upgrade);
        closeView.setOnClickListener(new EditToolbarClickListener(this, 17));
        upgradeView.setOnClickListener(new ClickDispatcher(this, 28));
        pulseAnimator = AnimatorUtils.createScaleAnimator(upgradeView, 0.9f, 0.9f);
        pulseAnimator.start();
    }
}
