/*
 * Observes value changes for one of two fragments, chosen by mode. Mode 0 ignores the value and
 * rebinds every item in the CustomStickerFragment's sticker list. Any other mode shows a String
 * value as the ProUpgradeDialog's time text.
 */
package ads;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.welmero.photoeditor.databinding.FragmentCustomStickerBinding;
import com.welvelix.photoeditor.main.ui.fragment.CustomStickerFragment;

import app.ui.dialog.ProUpgradeDialog;

public final class ChangeObserver implements Observer {
    public final int mode;
    public final Fragment fragment;

    public ChangeObserver(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        int n = this.mode;
        Fragment fragment = this.fragment;
        switch (n) {
            case 0: {
                // The range from 0 to stickers.size() covers every current sticker, so each bound
                // holder redraws without the list being rebuilt.
                CustomStickerFragment stickerFragment = (CustomStickerFragment) fragment;
                ((FragmentCustomStickerBinding) stickerFragment.binding).rvCustomStickers.getAdapter()
                        .notifyItemRangeChanged(0, stickerFragment.stickers.size());
                return;
            }
            default: {
                ProUpgradeDialog dialog = (ProUpgradeDialog) fragment;
                String text = (String) object;
                TextView timeView = dialog.timeView;
                // The text is only set while the dialog holds a non-null time view reference.
                if (timeView != null) {
                    timeView.setText(text);
                }
            }
        }
    }
}
