/*
 * Keeps a reference to its StoreCenterFragment and acts as the sticker pager adapter's content
 * listener, declaring no methods itself.
 */
package ads;

import app.poster.StoreStickerPagerAdapter;

public final class ItemCallback
implements StoreStickerPagerAdapter.PagerContentListener {
    public final StoreCenterFragment owner;

    public ItemCallback(StoreCenterFragment storeCenterFragment) {
        this.owner = storeCenterFragment;
    }
}
