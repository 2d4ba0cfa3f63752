/*
 * Content pager listener that keeps a reference to the graffiti toolbar it belongs to.
 */
package com.welvelix.photoeditor.components.graffiti;

import app.graffiti.ContentPagerAdapter;

public final class GraffitiItemListener implements ContentPagerAdapter.ContentListener {

    public final GraffitiToolBar owner;

    public GraffitiItemListener(GraffitiToolBar owner) {
        this.owner = owner;
    }
}
