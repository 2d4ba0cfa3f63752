/*
 * Files each font page in a map under its page id.
 */
package ads;

import java.util.function.BiConsumer;

import java.util.HashMap;

public final class PageDataCollector implements BiConsumer<HashMap<String, StoreCenterFontFragment.PageData>, StoreCenterFontFragment.PageData> {

    @Override
    public void accept(HashMap<String, StoreCenterFontFragment.PageData> pageDataHashMap, StoreCenterFontFragment.PageData pageData) {
        // Keys come from PageData.id, so a later page with the same id replaces the earlier one.
        pageDataHashMap.put(pageData.id, pageData);
    }
}
