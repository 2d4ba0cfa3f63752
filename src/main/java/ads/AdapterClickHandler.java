/*
 * Implements the store pager adapter callback and keeps a reference to its owning background
 * fragment.
 */
package ads;

import app.poster.StorePagerAdapter;

public final class AdapterClickHandler implements StorePagerAdapter.StoreCallback {

    public final StoreCenterBackgroundFragment owner;

    public AdapterClickHandler(StoreCenterBackgroundFragment owner) {
        this.owner = owner;
    }
}
