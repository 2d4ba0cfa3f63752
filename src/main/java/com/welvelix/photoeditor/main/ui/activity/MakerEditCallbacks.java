package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.drawable.Drawable;

import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.irregular.IrregularLayout;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;

import app.click2.BackgroundSelectionListener;
import app.layout.preview.OnLayoutClickListener;

/**
 * The single-photo screen's background and layout callbacks: a background drawable goes to the
 * canvas, a layout picked in the layout tool turns the screen into layout mode with that layout.
 */
public final class MakerEditCallbacks implements BackgroundSelectionListener, OnLayoutClickListener {
    public final MakerEditActivity activity;

    public MakerEditCallbacks(MakerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundApplied(BackgroundType backgroundType, Drawable background) {
        activity.rootView.setCustomBackgroundDrawable(background);
    }

    /**
     * Shows the layout view with layout, its pieces filled from the edited photos. Irregular
     * layouts hide the inner and round border controls. A negative position leaves the list's
     * selection as it is.
     */
    @Override
    public void onLayoutClick(LayoutLayout layout, int position) {
        MakerEditActivity activity = this.activity;
        activity.layoutLayout = layout;
        activity.layoutView.setLayoutLayout(layout);
        boolean regular = !(layout instanceof IrregularLayout);
        activity.borderModelItem.updateContainers(regular, regular);
        if (position >= 0) {
            activity.layoutModelItem.setSelectedIndex(position);
        }
        activity.isEditReset = false;
        activity.isSlantApplied = layout.getLayoutInfo().themeType == LayoutThemeType.SLANT_LAYOUT;
        activity.setEditViewsVisible(true);
        activity.resetLayoutPieces();
    }
}
