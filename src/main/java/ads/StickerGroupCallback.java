/*
 * Builds the sticker store pages once stickers load. Each tag of type "shared" becomes a
 * StickerGroup, and sticker groups are placed into those groups by tag. Empty groups are dropped
 * and the rest replace the pager adapter's pages. An empty load is reported to analytics but still
 * runs, leaving the pager with no pages.
 */
package ads;

import com.welvelix.photoeditor.main.model.tag.TagData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.Analytics;
import app.listeners.StickerGroup;
import app.poster.StoreStickerPagerAdapter;
import tag.TagDataController;
import app.asset.task.StickerLoadTask;

public final class StickerGroupCallback
implements StickerLoadTask.StickerLoadListener {
    public final StoreCenterFragment owner;

    public StickerGroupCallback(StoreCenterFragment storeCenterFragment) {
        this.owner = storeCenterFragment;
    }

    @Override
    public final void onLoaded(List<StickerItemGroup> list) {
        StoreCenterFragment.LOG.debug("sticker size ==> " + list.size());
        if (list.isEmpty()) {
            Analytics.getInstance().sendEvent("ERR_StoreListEmpty", null);
        }
        ArrayList groups = new ArrayList<>();
        for (TagData tagData : (ArrayList<TagData>) TagDataController.getInstance().tagDataList) {
            // The tag type is compared ignoring case, and the groups keep the order of
            // tagDataList.
            if (tagData.getTagType().equalsIgnoreCase("shared")) {
                groups.add(new StickerGroup(tagData.getTagId(), tagData.getTagDisplayValue()));
            }
        }
        // The "all" group takes every sticker group; others take those tagged with their key.
        for (StickerGroup group : (ArrayList<StickerGroup>) groups) {
            for (StickerItemGroup itemGroup : list) {
                boolean isAll = group.key.equalsIgnoreCase("all");
                ArrayList items = group.items;
                if (isAll) {
                    items.add(itemGroup);
                    continue;
                }
                // Tags are compared with equals, so matching is case-sensitive; the break adds a
                // sticker group only once, even if it lists the key twice.
                for (String tag : itemGroup.getTagValue()) {
                    if (tag.equals(group.key)) {
                        items.add(itemGroup);
                        break;
                    }
                }
            }
        }
        // Removal goes through the iterator, so the list is not modified by another path while it
        // is being looped over.
        Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            if (((StickerGroup) iterator.next()).items.size() == 0) {
                iterator.remove();
            }
        }
        StoreStickerPagerAdapter pagerAdapter = this.owner.pagerAdapter;
        // The pager gets its own copy of the list.
        pagerAdapter.pages = new ArrayList<>(groups);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
    }
}
