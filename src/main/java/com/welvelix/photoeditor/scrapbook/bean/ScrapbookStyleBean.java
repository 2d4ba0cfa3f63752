/*
 * Wraps the list of scrapbook style entries; @Keep stops code shrinking from removing or renaming
 * the class or its members.
 */
package com.welvelix.photoeditor.scrapbook.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ScrapbookStyleBean {
    private List<ScrapbookStyleItemBean> items;

    public List<ScrapbookStyleItemBean> getItems() {
        return items;
    }

    public void setItems(List<ScrapbookStyleItemBean> items) {
        this.items = items;
    }
}
