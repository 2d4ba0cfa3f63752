/*
 * Plain mutable holder for a draft's background choice, with paired getters and setters and no
 * logic or checks between them. The bitmap field is transient, so a serialized copy keeps only the
 * other fields, such as imageUrl. @Keep stops code shrinking from removing or renaming the class
 * and its members, which keeps field names stable for reflection-based serialization.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;

/**
 * Background of a draft: its kind, color or picture group and position, blur and adjust.
 */
@Keep
public class BackgroundDraftInfo {
    /**
     * Starts as BackgroundType.NONE rather than null, so a fresh instance reports that no
     * background is set instead of having no type at all.
     */
    private BackgroundType resourceType = BackgroundType.NONE;
    private int backgroundColor;
    /**
     * Starts at -1, an index no list position can hold, so no color entry counts as chosen;
     * backgroundColor stays 0 until it is set.
     */
    private int colorIndex = -1;
    private String groupGuid;
    private int groupTitleIndex;
    /**
     * Also starts at -1, while groupTitleIndex starts at 0, so a new instance points at the first
     * title but at no selected item.
     */
    private int groupSelectIndex = -1;
    private BackgroundItemGroup backgroundItemGroup;
    private boolean addBlurry;
    private int backgroundImageAdjust;
    /**
     * Transient, so Java serialization and serializers that honor the modifier skip it; after
     * loading, this field is null and only imageUrl survives.
     */
    private transient Bitmap backgroundBitmap;
    private String imageUrl;

    public BackgroundType getResourceType() {
        return resourceType;
    }

    public void setResourceType(BackgroundType resourceType) {
        this.resourceType = resourceType;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getGroupGuid() {
        return groupGuid;
    }

    public void setGroupGuid(String groupGuid) {
        this.groupGuid = groupGuid;
    }

    public int getGroupTitleIndex() {
        return groupTitleIndex;
    }

    public void setGroupTitleIndex(int groupTitleIndex) {
        this.groupTitleIndex = groupTitleIndex;
    }

    public int getGroupSelectIndex() {
        return groupSelectIndex;
    }

    public void setGroupSelectIndex(int groupSelectIndex) {
        this.groupSelectIndex = groupSelectIndex;
    }

    public BackgroundItemGroup getBackgroundItemGroup() {
        return backgroundItemGroup;
    }

    public void setBackgroundItemGroup(BackgroundItemGroup backgroundItemGroup) {
        this.backgroundItemGroup = backgroundItemGroup;
    }

    public boolean isAddBlurry() {
        return addBlurry;
    }

    public void setAddBlurry(boolean addBlurry) {
        this.addBlurry = addBlurry;
    }

    public int getBackgroundImageAdjust() {
        return backgroundImageAdjust;
    }

    public void setBackgroundImageAdjust(int backgroundImageAdjust) {
        this.backgroundImageAdjust = backgroundImageAdjust;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
