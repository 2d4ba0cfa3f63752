package app.poster;

/**
 * Selection listener given to each page's StickerGroupAdapter2; it keeps the owning pager adapter.
 */
public final class PagerFontListener implements StickerGroupAdapter2.StickerSelectListener {

    public final StorePagerAdapter2 owner;

    public PagerFontListener(StorePagerAdapter2 pagerAdapter) {
        this.owner = pagerAdapter;
    }
}
