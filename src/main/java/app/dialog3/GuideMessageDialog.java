/*
 * Shows a full-screen, transparent dialog that floats a guide message at a point the caller
 * chooses and can size a click view over a given rectangle. newInstance stores every input in the
 * fragment arguments, so the values survive recreation. onCreateView builds the binding, and
 * onStart needs that binding: it sizes the window, positions the content and the click view from
 * the arguments, then fades the content in. Taps on the root go to ClickRouter mode 0, and each
 * dismissal runs the optional dismissListener.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welmero.photoeditor.databinding.DialogGuideMessageBinding;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.Optional;

public class GuideMessageDialog extends ThinkDialogFragment {

    public DialogGuideMessageBinding binding;
    /**
     * Optional callback run after each dismissal; when it is null, nothing runs.
     */
    public Runnable dismissListener;
    public Runnable cancelListener;

    public GuideMessageDialog() {
    }

    /**
     * x and y are the anchor point, and hBias and vBias are the fractions of the content's width
     * and height placed before it. rect is an optional tap area. onStart reads all of them back
     * under the same keys.
     */
    public static GuideMessageDialog newInstance(String message, int x, int y,
                                                 float hBias, float vBias, @Nullable Rect rect) {
        GuideMessageDialog fragment = new GuideMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("key_x", x);
        bundle.putInt("key_y", y);
        bundle.putString("key_message", message);
        bundle.putFloat("key_hor_bias", hBias);
        bundle.putFloat("key_ver_bias", vBias);
        bundle.putParcelable("key_click_area", rect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.DialogTransparent);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle bundle) {
        binding = DialogGuideMessageBinding.inflate(LayoutInflater.from(getContext()), container, false);
        binding.getRoot().setOnClickListener(new ClickRouter(this, 0));
        return binding.getRoot();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Runnable runnable = dismissListener;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // With the decor padding removed and the window set to MATCH_PARENT in both
            // directions, the content fills the whole window without insets.
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Color 0 is fully transparent, so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            Optional.ofNullable(getArguments()).ifPresent(args -> {
                binding.tvMessage.setText(args.getString("key_message"));
                int x = args.getInt("key_x");
                int y = args.getInt("key_y");
                float hBias = args.getFloat("key_hor_bias");
                float vBias = args.getFloat("key_ver_bias");
                // The content is placed once measured, so that (x, y) sits at the biased point of
                // its box: a horizontal bias of 0.5 centres it on x, a vertical bias of 0 puts its
                // top at y.
                binding.clContent.post(() -> {
                    // Example: with x = 500, a width of 200 and hBias 0.5, this calls setX(400),
                    // so the box spans 400 to 600 around x. The width is known only after layout,
                    // which is why this runs in a post.
                    binding.clContent.setX(x - binding.clContent.getWidth() * hBias);
                    binding.clContent.setY(y - binding.clContent.getHeight() * vBias);
                });
                // The click view covers the click area when one is given.
                Rect clickArea = args.getParcelable("key_click_area");
                // Without a click area, the click view keeps its size and position from the
                // layout.
                if (clickArea != null) {
                    ViewGroup.LayoutParams clickParams = binding.clickView.getLayoutParams();
                    clickParams.width = clickArea.width();
                    clickParams.height = clickArea.height();
                    binding.clickView.setLayoutParams(clickParams);
                    binding.clickView.setX(clickArea.left);
                    binding.clickView.setY(clickArea.top);
                }
            });
            // The content starts invisible and fades to full opacity. This also runs when there
            // are no arguments.
            binding.clContent.setAlpha(0.0f);
            binding.clContent.animate().alpha(1.0f).start();
        }
    }
}
