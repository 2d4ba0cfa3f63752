/*
 * Presents a non-cancelable dialog for unlocking a poster resource, offering either a rewarded
 * video or a premium upgrade. onCreate drops the title, and onCreateView makes the window
 * background transparent and inflates the layout. onStart widens the window. onViewCreated wires
 * the buttons, loads the header image and uses DataHelper.isOnlyBuyVip to decide which options
 * show.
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

import app.ads3.ClickHandler;
import app.helper.DataHelper;
import image.CornerRadiusTransform;
import image.ImageLoader;
import app.titlebar.MultiActionClickListener;
import app.util.MediaUtils;

public final class UnlockPosterVipDialog extends ThinkDialogFragment<FragmentActivity> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 lets the dialog use the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shape and rounded header
                // show without a frame behind them.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        return inflater.inflate(R.layout.dialog_fragment_unlock_poster_vip_resource, container, false);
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
        // The width is 80% of the screen, truncated, so 1080 px gives 864. The current height
        // attribute is kept.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8f), window.getAttributes().height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here on, back presses and outside touches do not close the dialog.
        setCancelable(false);
        Context context = getContext();

        LinearLayout rewardedVideo = view.findViewById(R.id.ll_unlock_poster_vip_resource_reward_video);
        rewardedVideo.setOnClickListener(new ClickHandler(this, 25));

        if (context != null) {
            // Only the application context is kept for image loading. If getContext returns null,
            // appContext keeps any earlier value, and while it is still null the header image is
            // skipped.
            appContext = context.getApplicationContext();
        }

        if (appContext != null) {
            AppCompatImageView imageView = view.findViewById(R.id.iv_unlock_poster_vip_resource_header);
            CornerRadiusTransform transform = new CornerRadiusTransform(context, MediaUtils.dpToPx(10f));
            // The flags give only two of the four corners the 10 dp radius.
            transform.setCorners(true, true, false, false);

            ImageLoader.with(appContext).load(R.drawable.img_unlock_poster_vip_res).transform(transform).into(imageView);
        }

        LinearLayout mPurchasePremiumTv = view.findViewById(R.id.ll_unlock_poster_vip_resource_upgrade_vip);
        mPurchasePremiumTv.setOnClickListener(new app.frame.ClickHandler(3, this, context));

        LinearLayout linearLayout = view.findViewById(R.id.view_update_premium_container);
        linearLayout.setOnClickListener(new MultiActionClickListener(5, this, context));

        AppCompatImageView mIvClose = view.findViewById(R.id.iv_dialog_close);
        mIvClose.setOnClickListener(new ClickDispatcher(this, 3));

        AppCompatTextView infoText = view.findViewById(R.id.tv_unlock_poster_vip_resource_info);
        boolean buySub = DataHelper.isOnlyBuyVip();

        // Only one path is offered. When buySub holds, the upgrade row alone is visible; otherwise
        // the reward video and the premium container show and the upgrade row is hidden.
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
     * Set in onViewCreated from the current context.
     */
    public Context appContext;
    public UnlockPosterListener listener;

    public interface UnlockPosterListener {

    }

}
