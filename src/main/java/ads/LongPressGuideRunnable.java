/*
 * Shows the long-press-to-delete guide on a custom sticker item. It starts the ripple animation on
 * the holder and, if the adapter has no guide dialog yet, opens one anchored under the item. The
 * dialog is stored in adapter.listener, which keeps a second one from opening. Dismissing it runs
 * DeleteGuideRunnable mode 0 for the same position.
 */
package ads;

import android.view.View;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welmero.photoeditor.databinding.HolderCustomStickerItemBinding;
import com.welvelix.photoeditor.main.ui.fragment.CustomStickerFragment;

import app.dialog3.GuideMessageDialog;

public final class LongPressGuideRunnable implements Runnable {
    public final CustomStickerFragment.StickerAdapter adapter;
    public final HolderCustomStickerItemBinding binding;
    public final int position;

    public LongPressGuideRunnable(CustomStickerFragment.StickerAdapter stickerAdapter, HolderCustomStickerItemBinding holderCustomStickerItemBinding, int n) {
        this.adapter = stickerAdapter;
        this.binding = holderCustomStickerItemBinding;
        this.position = n;
    }

    @Override
    public final void run() {
        CustomStickerFragment.StickerAdapter adapter = this.adapter;
        HolderCustomStickerItemBinding binding = this.binding;
        binding.lavLongPressGuide.setVisibility(View.VISIBLE);
        binding.lavLongPressGuide.setAnimation(R.raw.lottie_button_ripple);
        binding.lavLongPressGuide.playAnimation();
        if (adapter.listener == null) {
            // Anchor the guide bubble at the bottom centre of the item.
            int[] location = new int[2];
            binding.getRoot().getLocationOnScreen(location);
            int left = location[0];
            // An item at screen point (40, 300) measuring 200 by 150 gives an anchor of x = 140
            // and y = 450.
            int x = binding.getRoot().getMeasuredWidth() / 2 + left;
            int top = location[1];
            int y = binding.getRoot().getMeasuredHeight() + top;
            GuideMessageDialog dialog = GuideMessageDialog.newInstance(com.blankj.utilcode.util.StringUtils.getString(R.string.long_press_to_delete), x, y, 0.5F, 0.0F,
                    null);
            adapter.listener = dialog;
            dialog.dismissListener = new DeleteGuideRunnable(this.position, 0, adapter);
            // The dismiss listener is set before showing, so the clean-up step is in place when
            // the dialog appears.
            dialog.showSafely(adapter.fragment.getActivity(), "guide_message");
        }
    }
}
