package app.poster;

/**
 * Selection listener given to each page's StoreStickerGroupAdapter; it keeps the owning pager adapter.
 */
public final class PagerFontListener implements StoreStickerGroupAdapter.StickerSelectListener {

    public final StoreStickerPagerAdapter owner;

    public PagerFontListener(StoreStickerPagerAdapter pagerAdapter) {
        this.owner = pagerAdapter;
    }
}
