/*
 * Shows a non-cancelable prompt to unlock a frame resource. Its lifecycle steps run in order:
 * onCreate removes the title, onCreateView clears the window background before inflating, onStart
 * sets the width once the window exists, and onViewCreated loads a rounded header image and gives
 * each button a listener holding this dialog. DataHelper.isOnlyBuyVip() decides whether only the
 * upgrade row appears or the reward-video and premium rows do.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.SwitchingClickListener;

import ads.interstitial.ActionClickListener;
import app.helper.DataHelper;
import image.CornerRadiusTransform;
import image.ImageLoader;
import app.click.ItemClickListener;
import app.ads3.ClickHandler;
import app.util.MediaUtils;

public final class UnlockFrameVipDialog extends ThinkDialogFragment<FragmentActivity> {
    public FrameUnlockCallback callback;
    /**
     * Application context for the header image; it remains null if onViewCreated sees no context,
     * and the image is then not loaded.
     */
    public Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is built, hence onCreate; passing 0 keeps the
        // default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // With a transparent window background, only the inflated layout is drawn, not a
                // default frame behind it.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return inflater.inflate(R.layout.dialog_fragment_unlock_frame_vip_resource, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null == dialog) {
            return;
        }
        Window window = dialog.getWindow();
        if (null == window) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width is 80% of the screen, truncated: 1440 px gives 1152 px. The height stays at the
        // window's current value.
        window.setLayout((int) (dm.widthPixels * 0.8f), window.getAttributes().height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back and outside touches do not close the dialog, so its buttons are the way out.
        setCancelable(false);
        Context context = getContext();

        LinearLayout llRewardVideo = view.findViewById(R.id.ll_unlock_frame_vip_resource_reward_video);
        llRewardVideo.setOnClickListener(new ActionClickListener(this, 24));

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (null != appContext) {
            AppCompatImageView ivResourceHeader = view.findViewById(R.id.iv_unlock_frame_vip_resource_header);
            // The 10 dp radius is converted to pixels; the boolean flags choose which corners are
            // rounded.
            CornerRadiusTransform cornerRadiusTransform =
                    new CornerRadiusTransform(
                            context,
                            MediaUtils.dpToPx(10.0F));
            cornerRadiusTransform.setCorners(
                    true,
                    true,
                    false,
                    false);
            ImageLoader.with(appContext)
                    .load(R.drawable.img_unlock_frame_vip_res)
                    .transform(cornerRadiusTransform)
                    .into(ivResourceHeader);
        }

        LinearLayout llUnlockUpgradeVip = view.findViewById(R.id.ll_unlock_frame_vip_resource_upgrade_vip);
        llUnlockUpgradeVip.setOnClickListener(new ItemClickListener(1, this, context));

        LinearLayout llUpdatePremium = view.findViewById(R.id.view_update_premium_container);
        llUpdatePremium.setOnClickListener(new SwitchingClickListener(2, this, context));

        AppCompatImageView ivClose = view.findViewById(R.id.iv_dialog_close);
        ivClose.setOnClickListener(new ClickHandler(this, 24));

        TextView tvInfo = view.findViewById(R.id.tv_unlock_frame_vip_resource_info);
        // With VIP-only purchase, only the upgrade row shows; otherwise the reward-video and
        // premium rows show and the upgrade row is GONE, removed from the layout.
        if (DataHelper.isOnlyBuyVip()) {
            tvInfo.setText(getString(R.string.text_unlock_upgrade));
            llUpdatePremium.setVisibility(View.GONE);
            llRewardVideo.setVisibility(View.GONE);
            llUnlockUpgradeVip.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setText(getString(R.string.text_unlock_gradient_info));
            llUpdatePremium.setVisibility(View.VISIBLE);
            llRewardVideo.setVisibility(View.VISIBLE);
            llUnlockUpgradeVip.setVisibility(View.GONE);
        }
    }

    public interface FrameUnlockCallback {
    }
}
