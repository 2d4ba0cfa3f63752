/*
 * Shows a non-cancelable promotional dialog with a rounded header image, a confirm button and a
 * close icon. Creating the view records the flag "pro_resource_use_dialog_showed" in the "main"
 * preferences and sends a show event to analytics. onStart then sizes the window to 80% of the
 * screen width, and onViewCreated wires the two buttons to handlers that each receive this
 * fragment.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.providers.MultiClickListener;
import analytics.Analytics;
import app.ads3.ClickHandler;
import image.CornerRadiusTransform;
import image.ImageLoader;
import app.util.MediaUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public final class FreeTrialVipDialog extends ThinkDialogFragment<FragmentActivity> {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title area is drawn, and theme 0 leaves the theme choice to the dialog fragment's
        // default for this style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // The flag is written every time the view is created, including re-creation, so a reader
        // only learns that the dialog appeared at least once; apply() saves it asynchronously.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("pro_resource_use_dialog_showed", true);
            editor.apply();
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible, instead
                // of placing it inside the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        Analytics.getInstance().sendEvent("remove_ads_dialog_show", null);
        // attachToRoot is false because the dialog fragment adds the returned view to its own
        // window.
        return inflater.inflate(R.layout.dialog_fragment_free_trial_vip_resource, container, false);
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
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the screen in pixels, truncated, so a 1080 px wide screen gives 864;
        // the height keeps whatever the window attributes already hold.
        int width = (int) (dm.widthPixels * 0.8F);
        int height = lp.height;
        window.setLayout(width, height);
        window.setWindowAnimations(R.style.AnimationPop);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With cancelable off, the back key and outside taps do not close the dialog, so leaving
        // it depends on the two button handlers set below.
        setCancelable(false);
        // The radius is 10 dp converted to pixels; only the first two corner flags are set, so
        // just two corners of the header are rounded.
        CornerRadiusTransform transform = new CornerRadiusTransform(view.getContext(), MediaUtils.dpToPx(10F));
        transform.setCorners(true, true, false, false);
        AppCompatImageView ivFreeTrialVipResourceHeader = view.findViewById(R.id.iv_free_trial_vip_resource_header);
        ImageLoader.with(view.getContext()).load(R.drawable.img_free_trial_vip_resource_header).transform(transform).into(ivFreeTrialVipResourceHeader);
        AppCompatTextView tvFreeTrialVipResourceConfirm = view.findViewById(R.id.tv_free_trial_vip_resource_confirm);
        // The confirm text and the close icon get different handler classes, each given this
        // fragment and an integer tag.
        tvFreeTrialVipResourceConfirm.setOnClickListener(new MultiClickListener(this, 26));
        AppCompatImageView ivDialogClose = view.findViewById(R.id.iv_dialog_close);
        ivDialogClose.setOnClickListener(new ClickHandler(this, 19));
    }
}
