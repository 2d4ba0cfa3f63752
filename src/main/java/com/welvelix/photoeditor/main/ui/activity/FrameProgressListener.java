/*
 * Relays the two frame sliders of a scrapbook screen to its view. A padding change records the
 * progress in layoutPanel.index and sets the scrapbook's frame padding. A spacing change records
 * the progress in backgroundPanel.index and sets the drop shadow of every item view from the same
 * value.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.util.Log;

import frame.ShadowBorderToolBar;
import cropratio.ScrapbookItemView;

public final class FrameProgressListener implements ShadowBorderToolBar.OnFrameItemListener {

    public final MakerScrapbookActivity activity;
    public final MakerScrapbookActivity.ScrapbookController listener;

    public FrameProgressListener(MakerScrapbookActivity activity, MakerScrapbookActivity.ScrapbookController listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onFramePaddingChanged(int progress) {
        activity.layoutPanel.index = progress;
        MakerScrapbookActivity.ScrapbookController controller = (MakerScrapbookActivity.ScrapbookController) listener;
        // Example: progress 10 gives padding 2.0. Progress 1 would give 0.2 and progress 0 would
        // give 0, but both are replaced by 0.01 below.
        float padding = progress / 5.0F;
        // Keep a minimal padding for the lowest progress values
        if (progress <= 1) {
            padding = 0.01F;
        }
        Log.e("frameProgressChanged", String.valueOf(padding));
        controller.this$0.scrapbookView.setFramePadding(padding);
    }

    public void onFrameSpacingChanged(int progress) {
        activity.backgroundPanel.index = progress;
        MakerScrapbookActivity.ScrapbookController controller = (MakerScrapbookActivity.ScrapbookController) listener;
        float value = progress;
        // Example: progress 50 gives a shadow offset of 2.0 on both axes and a radius of 10.0;
        // progress 0 removes the offset and radius.
        float shadowOffset = value / 25.0F;
        float shadowRadius = value / 5.0F;
        // Each item view gets the same values, then updateShadow, then a redraw request.
        for (ScrapbookItemView itemView : controller.this$0.scrapbookView.itemViews) {
            itemView.shadowDx = shadowOffset;
            itemView.shadowDy = shadowOffset;
            itemView.shadowRadius = shadowRadius;
            itemView.updateShadow();
            itemView.invalidate();
        }
    }
}
