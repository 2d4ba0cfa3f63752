/*
 * Turns a loaded font list into the font store's pages. An empty list is reported to analytics.
 * Otherwise a page map keyed by string is seeded from the tag data and given a language page. It
 * is then filled from each font's tags and languages, and copied, filtered and sorted into the
 * fragment's pages list. The run stops early if the fragment has no activity, and ends by
 * refreshing the fragment through onProStatusChanged.
 */
package ads;

import com.welvelix.photoeditor.main.ui.activity.CollectionSupplier;
import com.welvelix.photoeditor.main.ui.activity.ItemFilterPredicate;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

import analytics.Analytics;
import app.click.StoreFunction;
import app.click.ValueMapper;
import app.download.LayoutFilterPredicate;
import app.editor.DispatchConsumer;
import app.editor.SwitchConsumer;
import draft3.SortKeyFunction;
import tag.TagDataController;
import app.asset.task.FontLoadTask;

public final class FontListCallback
implements FontLoadTask.FontLoadListener {
    public final StoreCenterFontFragment presenter;

    public FontListCallback(StoreCenterFontFragment storeCenterFontFragment) {
        this.presenter = storeCenterFontFragment;
    }

    @Override
    public final void onFontsLoaded(List<FontDataItem> list) {
        // CollectionUtils.isEmpty is true for both a null and an empty list, so neither one
        // reaches the page building below.
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(list)) {
            Analytics.getInstance().sendEvent("ERR_StoreListEmpty", null);
        } else {
            StoreCenterFontFragment storeCenterFontFragment = this.presenter;
            if (storeCenterFontFragment.getActivity() == null) return;
            String language = Locale.getDefault().getLanguage();
            // A null tagDataList is replaced by an empty list, so in that case the map starts
            // empty.
            HashMap map = (HashMap) ((List) Optional.ofNullable((List) TagDataController.getInstance().tagDataList)
                    .orElse(Collections.emptyList())).stream().map(new ValueMapper(7))
                    .collect(new CollectionSupplier(1), new PageDataCollector(), (BiConsumer<HashMap, HashMap>) HashMap::putAll);
            // Add a page for the device language if any font supports it, otherwise an English page.
            if (list.stream().map(new StoreFunction(6)).filter(new LayoutFilterPredicate(2)).anyMatch(new ContainsPredicate(language, 0))) {
                // ContainsPredicate mode 0 casts each mapped value to a List, so this branch is
                // taken only when some font's list holds exactly the device code, for example
                // "de".
                String displayLanguage = Locale.getDefault().getDisplayLanguage();
                ArrayList items = new ArrayList<>();
                // put replaces any page the tag data already stored under this key.
                map.put(language, new StoreCenterFontFragment.PageData(language, items, displayLanguage, 1));
            } else {
                Locale locale = Locale.forLanguageTag("en");
                String key = locale.getLanguage();
                String englishLanguage = locale.getLanguage();
                String displayLanguage = locale.getDisplayLanguage();
                ArrayList items = new ArrayList<>();
                map.put(key, new StoreCenterFontFragment.PageData(englishLanguage, items, displayLanguage, 1));
            }
            for (FontDataItem fontDataItem : list) {
                // Each font is offered to the pages named by its tag ids and to those named by its
                // language codes; the same FontTagConsumer handles both lists.
                Optional.ofNullable(fontDataItem.getTagIdList()).ifPresent(new FontTagConsumer(map, fontDataItem));
                Optional.ofNullable(fontDataItem.getLangList()).ifPresent(new FontTagConsumer(map, fontDataItem));
            }
            Optional.ofNullable((StoreCenterFontFragment.PageData) map.get("all")).ifPresent(new DispatchConsumer(list, 4));
            ArrayList pages = storeCenterFontFragment.pages;
            // pages is cleared and refilled in place, so anything holding this list sees the new
            // contents.
            pages.clear();
            pages.addAll((Collection) map.values().stream().filter(new ItemFilterPredicate(1))
                    .collect(Collectors.toList()));
            // Sorting by an int key fixes the tab order after the HashMap's unordered values are
            // collected.
            Collections.sort(pages, Comparator.comparingInt(new SortKeyFunction(2)));
            storeCenterFontFragment.pageMap.entrySet().stream().forEach(new SwitchConsumer(map, 2));
            storeCenterFontFragment.onProStatusChanged();
        }
    }

    @Override
    public final void onStart() {
    }
}
