/*
 * Describes one entry in the scrapbook style list: its identifier, name, thumbnail, lock flag,
 * expected photo count and the per-photo placements held in items.
 */
package com.welvelix.photoeditor.scrapbook.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 拼贴样式列表选项信息
 */
@Keep
public class ScrapbookStyleItemBean {

    private String guid;
    /**
     * Defaults to false, so an entry whose lock flag is never set reads as unlocked.
     */
    private boolean is_lock;
    /**
     * Null until setItems is called; nothing here ties its size to photo_count, so the two can
     * disagree.
     */
    private List<ScrapbookStyleDataBean> items;
    private String name;
    private int photo_count;
    private String thumb;

    public String getGuid() {
        return guid;
    }

    public List<ScrapbookStyleDataBean> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int getPhotoCount() {
        return photo_count;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isLock() {
        return is_lock;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setItems(List<ScrapbookStyleDataBean> items) {
        this.items = items;
    }

    public void setLock(boolean is_lock) {
        this.is_lock = is_lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoCount(int photo_count) {
        this.photo_count = photo_count;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
