/*
 * Ties one font page's adapter to the store fragment, so that callbacks built from it can reach
 * both the page's rows and the fragment's context.
 */
package ads;

import app.poster.FontListAdapter;

public final class FontPageListener implements FontListAdapter.FontClickListener {
    public final StoreCenterFontFragment fragment;
    public final FontListAdapter adapter;

    public FontPageListener(StoreCenterFontFragment fragment, FontListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
