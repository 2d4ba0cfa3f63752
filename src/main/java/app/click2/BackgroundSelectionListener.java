/*
 * Declares the callback that receives a chosen background type together with the drawable to apply
 * for it.
 */
package app.click2;

import android.graphics.drawable.Drawable;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;

/**
 * Listener interface for background selection events
 */
public interface BackgroundSelectionListener {
    void onBackgroundApplied(BackgroundType backgroundType, Drawable background);
}
