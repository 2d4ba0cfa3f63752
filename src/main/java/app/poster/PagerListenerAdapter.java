/*
 * Links a StoreAdapter back to the StorePagerAdapter whose listener StoreAdapter reads when a
 * button is clicked.
 */
package app.poster;

public final class PagerListenerAdapter implements StoreAdapter.ItemListener {
    public final StorePagerAdapter pagerAdapter;

    public PagerListenerAdapter(StorePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

}
