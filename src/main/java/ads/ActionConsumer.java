/*
 * A two-mode Consumer; the constructor's int picks the mode. Mode 0 treats its argument as a
 * FragmentActivity, logs the add-custom-sticker click and opens the single photo picker with 261
 * and true. Any other mode calls onCancel on a CustomStickerViewModel.StickerCallback.
 */
package ads;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import java.util.function.Consumer;

import analytics.Analytics;
import app.resource.CustomStickerViewModel;

public final class ActionConsumer implements Consumer {
    public final int mode;

    public ActionConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object object) {
        // The argument's type depends on the mode, so passing the other type throws
        // ClassCastException at the cast.
        switch (this.mode) {
            case 0: {
                FragmentActivity activity = (FragmentActivity) object;
                Analytics.getInstance().sendEvent("ACT_ClickAddCustomStkr", null);
                PhotosSingleSelectorActivity.start(261, activity, true);
                return;
            }
            default:
                ((CustomStickerViewModel.StickerCallback) object).onCancel();
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        switch (this.mode) {
            case 0:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
