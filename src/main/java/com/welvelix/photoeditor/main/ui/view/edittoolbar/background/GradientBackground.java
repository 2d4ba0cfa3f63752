/*
 * Holds one gradient background definition and converts it into an AngleGradientDrawable. Gson
 * reads it from JSON using the serialized names, and @Keep stops code shrinkers from removing or
 * renaming it. toDrawable parses the colour strings, then sets either explicit colour stops or a
 * centre point, then an orientation taken from the angle together with the raw angle.
 * angleToOrientation maps only the eight multiples of 45 from 0 to 315 to preset orientations.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.graphics.Color;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The model for gradient background
 */
@Keep
public class GradientBackground implements Serializable {

    private String id;
    private String name;
    private String type;
    @SerializedName("is_pro")
    private boolean isPro;
    @SerializedName("is_local")
    private boolean isLocal;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("color_list")
    private List<String> colorList; // Colors of this gradient background
    private float[] positions; // Color positions in this gradient
    private int priority;
    private int angle; // Gradient angle
    // Center position of the gradient, used when no positions are given
    private float centerX;
    private float centerY;
    private String impl;

    public List<String> getColorList() {
        return colorList;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public float[] getPositions() {
        return positions;
    }

    public void setPositions(float[] positions) {
        this.positions = positions;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public String getImpl() {
        return impl;
    }

    public void setImpl(String impl) {
        this.impl = impl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public boolean isPro() {
        return isPro;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    /**
     * Converts {@link GradientBackground} to {@link AngleGradientDrawable}
     *
     * @param background GradientBackground
     * @return the drawable for the gradient background
     */
    public static AngleGradientDrawable toDrawable(GradientBackground background) {
        // Each entry must be a string that Color.parseColor accepts, such as "#FF0000"; an
        // unparsable entry throws IllegalArgumentException, and a null colour list throws
        // NullPointerException.
        int[] colors = background.getColorList().stream()
                .map(Color::parseColor).mapToInt(color -> color).toArray();

        // The Orientation is the preset position in angle gradient drawable
        // We would first set orientation to NONE, and set other attrs in angle gradient separately
        AngleGradientDrawable drawable = new AngleGradientDrawable(
                new AngleGradientDrawable.GradientState(AngleGradientDrawable.Orientation.NONE), null);
        // Each change to the gradient state marks the gradient dirty and invalidates the drawable,
        // so it is redrawn from the latest state.
        drawable.gradientState.setColors(colors);
        drawable.gradientIsDirty = true;
        drawable.invalidateSelf();

        // Non-empty positions take priority, and the centre values are then not applied; a null or
        // empty array falls back to centerX and centerY.
        if (background.getPositions() != null && background.getPositions().length > 0) {
            float[] centerPoints = background.getPositions();
            drawable.gradientState.positions = centerPoints;
            drawable.gradientIsDirty = true;
            drawable.invalidateSelf();
        } else {
            float centerX = background.getCenterX();
            float centerY = background.getCenterY();
            drawable.gradientState.centerX = centerX;
            drawable.gradientState.centerY = centerY;
            drawable.gradientIsDirty = true;
            drawable.invalidateSelf();
        }

        // Both the preset orientation and the raw angle are stored: 90 gives LEFT_RIGHT with angle
        // 90, while 30 gives NONE with angle 30.
        AngleGradientDrawable.Orientation orientation = angleToOrientation(background.getAngle());
        drawable.gradientState.orientation = orientation;
        drawable.gradientIsDirty = true;
        drawable.invalidateSelf();
        drawable.gradientState.angle = background.getAngle();
        drawable.gradientIsDirty = true;
        drawable.invalidateSelf();

        return drawable;
    }

    /**
     * Convert the angel to orientation
     *
     * @param angle the angle of drawable
     * @return the orientation for AngleGradientDrawable
     */
    public static AngleGradientDrawable.Orientation angleToOrientation(int angle) {
        // Only exact matches count: 0 gives BOTTOM_TOP and 135 gives TL_BR, while 360, -45 or 50
        // give NONE, because angles are not normalised.
        return switch (angle) {
            case 0 -> AngleGradientDrawable.Orientation.BOTTOM_TOP;
            case 45 -> AngleGradientDrawable.Orientation.BL_TR;
            case 90 -> AngleGradientDrawable.Orientation.LEFT_RIGHT;
            case 135 -> AngleGradientDrawable.Orientation.TL_BR;
            case 180 -> AngleGradientDrawable.Orientation.TOP_BOTTOM;
            case 225 -> AngleGradientDrawable.Orientation.TR_BL;
            case 270 -> AngleGradientDrawable.Orientation.RIGHT_LEFT;
            case 315 -> AngleGradientDrawable.Orientation.BR_TL;
            default -> AngleGradientDrawable.Orientation.NONE;
        };
    }

}
