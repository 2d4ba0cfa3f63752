/*
 * On a long press of a custom sticker item, logs the long-press event and sets the fragment view
 * model's loading value to TRUE. Returning true consumes the press, so no click follows.
 */
package ads;

import android.view.View;

import com.welvelix.photoeditor.main.ui.fragment.CustomStickerFragment;

import analytics.Analytics;

public final class LongClickListener implements View.OnLongClickListener {
    public final CustomStickerFragment.StickerAdapter adapter;

    public LongClickListener(CustomStickerFragment.StickerAdapter stickerAdapter) {
        this.adapter = stickerAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        CustomStickerFragment.StickerAdapter adapter = this.adapter;
        Analytics.getInstance().sendEvent("ACT_LongPressCustomStkr", null);
        adapter.fragment.viewModel.loading.setValue(Boolean.TRUE);
        return true;
    }
}
