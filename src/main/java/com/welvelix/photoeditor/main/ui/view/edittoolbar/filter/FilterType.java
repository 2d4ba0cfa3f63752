/*
 * Lists the built-in filters in declaration order, each with a preview drawable, a label, an
 * initial adjust value and a pro flag. A label is either a string resource id or a literal name,
 * set by one of two constructor pairs; the unused one keeps its default, so callers must check
 * which applies. Each three-argument constructor delegates with the pro flag false.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum FilterType {
    /**
     * The only entry labelled by a string resource, so its getTextName returns null; every other
     * entry has a getTextRes of 0.
     */
    NO_FILTER(R.drawable.filter_original, R.string.original,0),
    LOOKUP_BS01(R.drawable.filter_bs01_lookup_bright,"BRIGHT",0),
    LOOKUP_BS02(R.drawable.filter_bs02_lookup_warm,"WARM",0),
    LOOKUP_BS03(R.drawable.filter_bs03_lookup_cool,"COOl",0),
    LOOKUP_BS04(R.drawable.filter_bs04_lookup_dramatic,"DRAMATIC",0),
    LOOKUP_BS05(R.drawable.filter_bs05_lookup_dramatic_warm,"DM-WARM",0),
    LOOKUP_BS06(R.drawable.filter_bs06_lookup_dramatic_cool,"DM-COOl",0),
    LOOKUP_BS07(R.drawable.filter_bs07_lookup_moon,"MOON",0),
    LOOKUP_BS08(R.drawable.filter_bs08_lookup_silver_tone,"SILVER",0),
    LOOKUP_BS09(R.drawable.filter_bs09_lookup_noir,"NOIR",0),

    /**
     * These entries carry a nonzero adjust value, such as 48 for GAMMA, while the lookup and blend
     * entries use 0.
     */
    GAMMA(R.drawable.filter_mk01_gamma_48,"MK01",48),
    CONTRAST(R.drawable.filter_mk02_contrast_64,"MK02",64),
    POSTERIZE(R.drawable.filter_mk03_posterize_47,"MK03",47),
    /**
     * Passing true marks a pro resource; in this list only WHITE_BALANCE, SATURATION, SEPIA and
     * LOOKUP_FD1 to LOOKUP_FD5 do so.
     */
    WHITE_BALANCE(R.drawable.filter_mk04_white_balance_44,"MK04",44, true),
    SATURATION(R.drawable.filter_mk05_saturation_20,"MK05",20,true),
    SEPIA(R.drawable.filter_mk06_sepia_27,"MK06",27,true),

    LOOKUP_AMATORKA(R.drawable.filter_og01_lookup_amatorka,"OG01",0),
    BLEND_CHROMA_KEY(R.drawable.filter_og02_blend_chroma_key,"OG02",0),
    BLEND_LIGHTEN(R.drawable.filter_og03_blend_lighten,"OG03",0),
    BLEND_OVERLAY(R.drawable.filter_og04_blend_overlay,"OG04",0),
    BLEND_EXCLUSION(R.drawable.filter_og05_blend_exclusion,"OG05",0),
    BLEND_SCREEN(R.drawable.filter_og06_blend_screen,"OG06",0),

    LOOKUP_FD1(R.drawable.filter_fd01_lookup,"FD01",0,true),
    LOOKUP_FD2(R.drawable.filter_fd02_lookup,"FD02",0,true),
    LOOKUP_FD3(R.drawable.filter_fd03_lookup,"FD03",0,true),
    LOOKUP_FD4(R.drawable.filter_fd04_lookup,"FD04",0,true),
    LOOKUP_FD5(R.drawable.filter_fd05_lookup,"FD05",0,true),

    BILATERAL_BLUR(R.drawable.filter_hs01_bilateral_blur_50,"HS01",50),
    VIBRANCE(R.drawable.filter_hs02_vibrance_63,"HS02",63),
    BULGE_DISTORTION(R.drawable.filter_hs03_bulge_distortion_60,"HS03",60),
    GAUSSIAN_BLUR(R.drawable.filter_hs04_gaussian_blur_80,"HS04",80),
    PIXELATION(R.drawable.filter_hs05_pixelation_10,"HS05",10),
    ZOOM_BLUR(R.drawable.filter_hs06_zoom_blur,"HS06",0),

    TOON(R.drawable.filter_dw01_toon_20,"DW01",20),
    BLEND_ADD(R.drawable.filter_dw03_blend_add,"DW03",0),
    BLEND_COLOR(R.drawable.filter_dw04_blend_color,"DW04",0),
    SKETCH(R.drawable.filter_dw05_sketch,"DW05",0),
    CGA_COLORSPACE(R.drawable.filter_dw06_cga_color_space,"DW06",0),

    ;

    @DrawableRes
    private int imageRes;
    private String textName;
    @StringRes
    private int textRes;
    private int adjustValue;
    /**
     * The false initializer is always overwritten, since every constructor path reaches a
     * four-argument constructor that assigns the flag.
     */
    private boolean isProResource = false;

    FilterType(int imageRes, int textRes, int adjustValue) {
        this(imageRes, textRes, adjustValue, false);
    }

    FilterType(@DrawableRes int imageRes, int textRes, int adjustValue, boolean isProResource) {
        this.imageRes = imageRes;
        this.textRes = textRes;
        this.adjustValue = adjustValue;
        this.isProResource = isProResource;
    }

    /**
     * Used by every entry except NO_FILTER; textRes stays 0 for these.
     */
    FilterType(@DrawableRes int imageRes, String textName, int adjustValue) {
        this(imageRes, textName, adjustValue, false);
    }

    FilterType(@DrawableRes int imageRes, String textName, int adjustValue, boolean isProResource) {
        this.imageRes = imageRes;
        this.textName = textName;
        this.adjustValue = adjustValue;
        this.isProResource = isProResource;
    }

    /**
     * Returns the value fixed per constant, for example 80 for GAUSSIAN_BLUR and 0 for ZOOM_BLUR.
     */
    public int getAdjustValue() {
        return adjustValue;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTextName() {
        return textName;
    }

    public int getTextRes() {
        return textRes;
    }

    public boolean isProResource() {
        return isProResource;
    }
}
