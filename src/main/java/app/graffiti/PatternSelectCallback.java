/*
 * Handles a pattern pick from a graffiti grid. It resets the toolbar's brush and eraser list to
 * index 0. If an editor and its GraffitiView exist, it puts the view in pattern mode with the
 * chosen id and images, records the id as used, and logs the choice. It then clears the selection
 * in the brush preview list. The toolbar and view are reached through chained casts from the
 * pager's listener, so each link must be the expected type.
 */
package app.graffiti;

import com.welvelix.photoeditor.main.ui.activity.GraffitiUndoListener;

import analytics.Analytics;

import com.welvelix.photoeditor.components.graffiti.GraffitiToolBar;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class PatternSelectCallback implements GraffitiItemAdapter.GraffitiSelectListener {

    public final ContentPagerAdapter pagerAdapter;

    public PatternSelectCallback(ContentPagerAdapter contentPagerAdapter) {
        pagerAdapter = contentPagerAdapter;
    }

    public final void onPatternSelected(String patternId, ArrayList imageUrl) {
        ContentPagerAdapter contentPagerAdapter = pagerAdapter;
        // The pager's listener must be a GraffitiItemListener whose owner is the toolbar.
        // Otherwise this cast throws.
        GraffitiToolBar graffitiToolBar = ((com.welvelix.photoeditor.components.graffiti.GraffitiItemListener) contentPagerAdapter.listener).owner;
        graffitiToolBar.setBrushAndEraserAdapterIndex(0);
        BaseEditActivity.EditInteractionListener editInteractionListener = ((GraffitiUndoListener) graffitiToolBar.graffitiClickListener).editActivity.interactionCallback;
        // With no interaction callback or no graffiti view, only the toolbar index and the preview
        // selection change.
        if (editInteractionListener != null) {
            GraffitiView graffitiView = ((BaseEditActivity.GraffitiHostImpl) editInteractionListener).baseActivity.graffitiView;
            if (graffitiView != null) {
                graffitiView.isPatternMode = true;
                graffitiView.setEditType(GraffitiView.EditType.PATTERN, 0);
                graffitiView.patternImages = imageUrl;
                graffitiView.patternId = patternId;
                graffitiView.usedPatternIds.add(patternId);
                // The chosen pattern id is sent as the paintbrush parameter of the event.
                Analytics.getInstance().sendEvent("CLK_ChoosePaintbrush", Collections.singletonMap("paintbrush", patternId));
            }
        }
        // A pattern is now active, so clear the brush preview selection
        PatternAdapter patternAdapter = contentPagerAdapter.brushAdapter.previewAdapter;
        // -1 matches no position, so every preview cell hides its border.
        patternAdapter.selectedPosition = -1;
        patternAdapter.notifyDataSetChanged();
        patternAdapter.notifyDataSetChanged();
    }
}
