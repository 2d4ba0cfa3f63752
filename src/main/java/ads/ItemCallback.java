package ads;

import app.poster.StorePagerAdapter2;

/**
 * This holds the owning fragment and is installed as the pager's content listener.
 */
public final class ItemCallback
implements StorePagerAdapter2.PagerContentListener {
    public final StoreCenterFragment owner;

    public ItemCallback(StoreCenterFragment storeCenterFragment) {
        this.owner = storeCenterFragment;
    }
}
