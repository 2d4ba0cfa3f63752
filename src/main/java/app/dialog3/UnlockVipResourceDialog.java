/*
 * Builds a non-cancelable dialog for unlocking a layout resource, offering a rewarded video or a
 * premium upgrade. The setup follows the lifecycle order. onCreate drops the title, onCreateView
 * clears the window background and inflates the layout, and onStart sets the width. onViewCreated
 * attaches the click listeners, loads the rounded header image and uses DataHelper.isOnlyBuyVip to
 * choose the visible options.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.click.ItemClickListener;
import app.helper.DataHelper;
import image.CornerRadiusTransform;
import image.ImageLoader;
import app.titlebar.MultiActionClickListener;
import app.util.MediaUtils;

public final class UnlockVipResourceDialog extends ThinkDialogFragment<FragmentActivity> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the dialog on the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing the window background leaves only the inflated layout visible, so its
                // rounded header corners are not drawn over a frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        return inflater.inflate(R.layout.dialog_fragment_unlock_layout_vip_resource, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The width is 80% of the screen, so 720 px becomes 576. The height stays whatever the
        // window attributes already hold.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8f), window.getAttributes().height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches are ignored from here on.
        setCancelable(false);
        Context context = getContext();

        LinearLayout rewardedVideo = view.findViewById(R.id.ll_unlock_layout_vip_resource_reward_video);

        rewardedVideo.setOnClickListener(new ClickRouter(this, 5));
        if (context != null) {
            // Only the application context is stored. When getContext returns null, the field
            // keeps its earlier value, and a field that is still null skips the header image.
            appContext = context.getApplicationContext();
        }

        if (appContext != null) {
            AppCompatImageView imageView = view.findViewById(R.id.iv_unlock_layout_vip_resource_header);
            CornerRadiusTransform transform = new CornerRadiusTransform(context, MediaUtils.dpToPx(10f));
            // Only the corners chosen by the two true flags get the 10 dp radius; the other two
            // stay square.
            transform.setCorners(true, true, false, false);

            ImageLoader.with(appContext).load(R.drawable.img_unlock_layout_vip_res).transform(transform).into(imageView);
        }

        LinearLayout mPurchasePremiumTv = view.findViewById(R.id.ll_unlock_layout_vip_resource_upgrade_vip);
        mPurchasePremiumTv.setOnClickListener(new MultiActionClickListener(4, this, context));

        LinearLayout linearLayout = view.findViewById(R.id.view_update_premium_container);
        linearLayout.setOnClickListener(new ItemClickListener(2, this, context));

        AppCompatImageView mIvClose = view.findViewById(R.id.iv_dialog_close);
        mIvClose.setOnClickListener(new ClickListener(this, 1));

        AppCompatTextView infoText = view.findViewById(R.id.tv_unlock_layout_vip_resource_info);
        boolean buySub = DataHelper.isOnlyBuyVip();

        // When buySub holds, only the upgrade row shows. Otherwise the reward video and the
        // premium container show and the upgrade row is hidden, so the two paths never appear
        // together.
        if (buySub) {
            infoText.setText(getString(R.string.text_unlock_upgrade));
            linearLayout.setVisibility(View.GONE);
            rewardedVideo.setVisibility(View.GONE);
            mPurchasePremiumTv.setVisibility(View.VISIBLE);
        } else {
            infoText.setText(getString(R.string.text_unlock_gradient_info));
            linearLayout.setVisibility(View.VISIBLE);
            rewardedVideo.setVisibility(View.VISIBLE);
            mPurchasePremiumTv.setVisibility(View.GONE);
        }
    }
    /**
     * Filled in onViewCreated.
     */
    public Context appContext;
    public UnlockListener listener;

    public interface UnlockListener {

    }

}
