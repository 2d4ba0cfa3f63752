/*
 * Immutable canvas description: width and height as floats, how many photos it takes, the layout
 * type, and the list of elements placed on the canvas, stored as passed.
 */
package model;

import com.welvelix.photoeditor.poster.PosterLayoutType;

import app.editor.item.PosterElement;

import java.util.ArrayList;

/**
 * The "data" part of a poster template: its canvas size, photo count, layout type and elements.
 */
public final class PosterSize {
    public final String name;
    public final String groupName;
    public final float width;
    public final float height;
    public final int photoCount;
    public final PosterLayoutType layoutType;
    public final ArrayList<PosterElement> elements;

    public PosterSize(String name, String groupName, float width, float height, int photoCount, PosterLayoutType layoutType, ArrayList<PosterElement> elements) {
        this.name = name;
        this.groupName = groupName;
        this.width = width;
        this.height = height;
        this.photoCount = photoCount;
        this.layoutType = layoutType;
        this.elements = elements;
    }
}
