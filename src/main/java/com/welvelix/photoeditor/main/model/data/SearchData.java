/*
 * Flattens three kinds of found items into one immutable list entry. Stickers and backgrounds take
 * their id, base url and pro flag from their group, and their thumbnail path is the group guid
 * plus "/" plus the item name. Posters carry all of these values themselves. The original item is
 * kept in data, so the caller can cast it back.
 */
package com.welvelix.photoeditor.main.model.data;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;

import model.PosterItem;

/**
 * One entry of the resource search list: the found item with what the list shows for it (its
 * thumbnail under the group's base url, and whether it is a pro resource).
 */
public class SearchData {
    /**
     * The found item itself, which is a StickerItem, a BackgroundItem or a PosterItem.
     */
    private final Object data;
    private final String id;
    private final String baseUrl;
    private final String thumbUrl;
    private final boolean isPro;

    public SearchData(Object data, String id, String baseUrl, String thumbUrl, boolean isPro) {
        this.data = data;
        this.id = id;
        this.baseUrl = baseUrl;
        this.thumbUrl = thumbUrl;
        this.isPro = isPro;
    }

    public static SearchData newInstance(StickerItem item, String keyword) {
        return fromGroup(item, item.getStickerGroup(), item.getName(), keyword);
    }

    public static SearchData newInstance(BackgroundItem item, String keyword) {
        return fromGroup(item, item.getBackgroundGroup(), item.getName(), keyword);
    }

    public static SearchData newInstance(PosterItem item, String keyword) {
        return new SearchData(item, item.guid, item.baseUrl, item.thumbUrl, item.pro);
    }

    /**
     * The item's image lies in its group's folder, under the group's base url.
     */
    private static SearchData fromGroup(Object item, SourceItem group, String name, String keyword) {
        // For a group with guid "g1" and an item named "a.png", the id is "g1" and thumbUrl is
        // "g1/a.png"; a locked group marks the entry as pro.
        return new SearchData(item, group.getGuid(), group.getBaseUrl(), group.getGuid() + "/" + name,
                group.isLocked());
    }

    public Object getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public boolean isPro() {
        return isPro;
    }
}
