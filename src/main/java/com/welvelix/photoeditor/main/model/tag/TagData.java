/*
 * Describes a poster tag. The id and display text are fixed, while the type, color and home-page
 * flag come from the full constructor or keep their defaults.
 */
package com.welvelix.photoeditor.main.model.tag;

/**
 * A poster tag: its value (the id), the text shown for it, its type and color, and whether it
 * shows on the home plus page.
 */
public class TagData {
    private final String tagId;
    private final String tagDisplayValue;
    private String tagType;
    /**
     * This stays null for tags built by the short constructor.
     */
    private String tagColor;
    private boolean isHomePage;

    /** A tag of the app's own (the "all" tag), shared by the store's sticker and background pages. */
    public TagData(String tagId, String tagDisplayValue) {
        this.tagId = tagId;
        this.tagDisplayValue = tagDisplayValue;
        this.tagType = "shared";
    }

    /**
     * Chains to the short constructor first, so the "shared" type set there is then overwritten by
     * tagType.
     */
    public TagData(String tagId, String tagDisplayValue, String tagType, String tagColor, boolean isHomePage) {
        this(tagId, tagDisplayValue);
        this.tagType = tagType;
        this.tagColor = tagColor;
        this.isHomePage = isHomePage;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagDisplayValue() {
        return tagDisplayValue;
    }

    public String getTagType() {
        return tagType;
    }

    public String getTagColor() {
        return tagColor;
    }
}
