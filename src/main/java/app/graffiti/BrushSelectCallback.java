/*
 * Listener for the brush color list that keeps only the pager adapter that created it.
 */
package app.graffiti;

public final class BrushSelectCallback implements GraffitiColorAdapter.ColorChangeListener {

    public final ContentPagerAdapter pagerAdapter;

    public BrushSelectCallback(ContentPagerAdapter contentPagerAdapter) {
        pagerAdapter = contentPagerAdapter;
    }

}
