/*
 * Lists the kinds of home banner. Each constant pairs a lowercase key string with a color int
 * computed once, when the enum is first loaded.
 */
package com.welvelix.photoeditor.main.ui.view.homebanner;

import android.graphics.Color;

public enum BannerType {
    AD("ad", -1),
    BACKGROUND("background", Color.parseColor("#FF87AF")),
    POSTER("poster", Color.parseColor("#FFAF00")),
    FONT("font", Color.parseColor("#FFAF00")),
    STICKER("sticker", Color.parseColor("#4E43C2"));

    /**
     * Returned by getName. It is separate from Enum.name(), which gives the uppercase constant
     * name, for example "AD" rather than "ad".
     */
    private final String name;
    private final int color;

    BannerType(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
