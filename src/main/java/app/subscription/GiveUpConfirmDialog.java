/*
 * Builds a non-cancelable confirmation dialog with a transparent window background, a rounded
 * header image and three clickable views. onCreateView clears the window background and inflates
 * the layout. onViewCreated loads the header and wires the clicks. onStart runs once the dialog is
 * shown and sizes the window to most of the screen width. Each click handler gets this fragment
 * plus a selector number and decides the action itself.
 */
package app.subscription;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.click2.ClickHandler;
import app.dialog3.ClickListener;
import app.listeners.VoteStickerPhotoListener;
import app.util.MediaUtils;

import listeners.SwitchClickListener;

import image.CornerRadiusTransform;
import image.ImageLoader;

public final class GiveUpConfirmDialog extends ThinkDialogFragment<FragmentActivity> {

    public VoteStickerPhotoListener presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the 0 theme argument keeps the default theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // Transparent so that only the inflated layout's own drawing shows, not the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return inflater.inflate(R.layout.dialog_fragment_confirm_give_up_sunscribe, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The resize is done here rather than in onCreateView so that it applies to the shown
        // window. A 1080 px wide screen gives 864 px, and the current height is kept.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Set dialog width = 80% screen width
        window.setLayout((int) (dm.widthPixels * 0.8f), window.getAttributes().height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Together with the outside-touch flag set in onStart, this stops back presses and outside
        // touches from closing the dialog.
        setCancelable(false);
        final Context context = getContext();
        if (context != null) {
            final AppCompatImageView imageView = view.findViewById(R.id.iv_confirm_give_up_subscribe_resource_header);
            // Only the first two corner flags are true, so only those corners get the 8 dp radius,
            // converted to pixels.
            final CornerRadiusTransform transformation = new CornerRadiusTransform(context, MediaUtils.dpToPx(8.0f));
            transformation.setCorners(true, true, false, false);
            ImageLoader.with(context.getApplicationContext()).load(R.drawable.img_unsubscribe_pull_back)
                    .transform(transformation)
                    .into(imageView);
        }
        TextView tvGiveUp = view.findViewById(R.id.tv_confirm_give_up_subscribe_continue);
        // The three listeners differ in class and selector number; what each click does is decided
        // inside those handler classes.
        tvGiveUp.setOnClickListener(new ClickListener(this, 23));

        TextView tvContinue = view.findViewById(R.id.tv_confirm_give_up_subscribe);
        tvContinue.setOnClickListener(new ClickHandler(this, 14));

        AppCompatImageView imgClose = view.findViewById(R.id.iv_dialog_close);
        imgClose.setOnClickListener(new SwitchClickListener(this, 1));
    }
}
