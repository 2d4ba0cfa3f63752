package app.poster;

/**
 * Selection listener given to each page's StoreStickerGroupAdapter; it keeps the owning pager adapter.
 */
public final class PagerFontListener implements StoreStickerGroupAdapter.StickerSelectListener {

    public final StorePagerAdapter2 owner;

    public PagerFontListener(StorePagerAdapter2 pagerAdapter) {
        this.owner = pagerAdapter;
    }
}
