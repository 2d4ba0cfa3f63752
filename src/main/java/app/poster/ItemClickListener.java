/*
 * Pairs a LayoutPagerAdapter with a page position as a LayoutItemAdapter.LayoutSelectListener; it
 * declares no behavior of its own.
 */
package app.poster;

public final class ItemClickListener implements LayoutItemAdapter.LayoutSelectListener {
    public final LayoutPagerAdapter owner;

    public final int position;

    public ItemClickListener(LayoutPagerAdapter layoutPagerAdapter, int position) {
        this.owner = layoutPagerAdapter;
        this.position = position;
    }
}
