/*
 * Keeps a draft's fit settings: a layout-mode flag that starts true and a current mode string that
 * starts as "Fit".
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

@Keep
public class DraftFitInfo {
    private boolean layoutMode = true;
    private String currentMode = "Fit";

    public boolean isLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(boolean layoutMode) {
        this.layoutMode = layoutMode;
    }

    public String getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }
}
