/*
 * Holds one image filter's description: ids, display name, sort priority, pro and local flags,
 * adjustment entries, tags, asset URLs and the pair of GLSL shaders that draw it. Items sort by
 * priority alone through compareTo, lower values first. The shader fields start as a pass-through
 * pair, and the setters keep the current shader whenever an empty string is passed. The two lists
 * are made empty for each instance and handed out by reference, so a caller who edits a returned
 * list changes this object.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class FilterItemInfo implements Comparable<FilterItemInfo>, Serializable {
    @NonNull
    private final String id;
    @NonNull
    private String guid;
    @NonNull
    private String type;
    @NonNull
    private String name;
    /**
     * This is the only sort key in compareTo, so two filters with equal priority compare as 0 even
     * when their ids differ.
     */
    private int priority;
    private boolean isPro;
    private boolean isLocal;

    @NonNull
    private List<FilterAdjustInfo> adjustInfoList;
    @NonNull
    private List<String> tags;

    /**
     * By default the vertex stage passes the position through and gives the xy of
     * inputTextureCoordinate to the fragment stage as textureCoordinate.
     */
    @NonNull
    private String vertexShader = "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * By default the fragment stage samples inputImageTexture at textureCoordinate and outputs the
     * colour unchanged, so a filter with no shader set shows the image as it is.
     */
    @NonNull
    private String fragmentShader = "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    private String baseUrl;

    private boolean canAdjust = false;
    @NonNull
    private String thumbUrl = "";

    private boolean hasRawImg = false;
    @NonNull
    private String rawImgUrl = "";
    @Nullable
    private String extra = null;

    public FilterItemInfo(@NonNull String id, @NonNull String guid, @NonNull String type, @NonNull String name, int priority, boolean isPro, boolean isLocal) {
        this.id = id;
        this.guid = guid;
        this.type = type;
        this.name = name;
        this.priority = priority;
        this.isPro = isPro;
        this.isLocal = isLocal;

        // Each instance gets its own lists, so filters share adjustment or tag storage only if a
        // setter installs the same list in both.
        this.adjustInfoList = new ArrayList<>();
        this.tags = new ArrayList<>();
    }

    @Override
    public int compareTo(FilterItemInfo o) {
        // The identity check returns 0 early. Otherwise, priorities 3 and 7 give a negative
        // result, which puts this item first in ascending order.
        if (o == this) {
            return 0;
        }

        return Integer.compare(this.getPriority(), o.getPriority());
    }

    /**
     * Returns the live list, not a copy, so entries a caller adds show up here.
     */
    @NonNull
    public List<FilterAdjustInfo> getAdjustInfoList() {
        return adjustInfoList;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    @Nullable
    public String getExtra() {
        return extra;
    }

    @NonNull
    public String getFragmentShader() {
        return fragmentShader;
    }

    @NonNull
    public String getGuid() {
        return guid;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    @NonNull
    public String getRawImgUrl() {
        return rawImgUrl;
    }

    @NonNull
    public List<String> getTags() {
        return tags;
    }

    @NonNull
    public String getThumbUrl() {
        return thumbUrl;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public String getVertexShader() {
        return vertexShader;
    }

    public boolean isCanAdjust() {
        return canAdjust;
    }

    public boolean isHasRawImg() {
        return hasRawImg;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isPro() {
        return isPro;
    }

    public void setAdjustInfoList(@NonNull List<FilterAdjustInfo> adjustInfoList) {
        this.adjustInfoList = adjustInfoList;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCanAdjust(boolean canAdjust) {
        this.canAdjust = canAdjust;
    }

    public void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    public void setFragmentShader(@NonNull String fragmentShader) {
        // An empty string is ignored and the current shader stays, so the shader can never be
        // cleared to empty.
        if (!fragmentShader.isEmpty()) {
            this.fragmentShader = fragmentShader;
        }
    }

    public void setGuid(@NonNull String guid) {
        this.guid = guid;
    }

    public void setHasRawImg(boolean hasRawImg) {
        this.hasRawImg = hasRawImg;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setRawImgUrl(@NonNull String rawImgUrl) {
        this.rawImgUrl = rawImgUrl;
    }

    public void setTags(@NonNull List<String> tags) {
        this.tags = tags;
    }

    public void setThumbUrl(@NonNull String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public void setVertexShader(@NonNull String vertexShader) {
        // This uses the same guard as setFragmentShader: an empty vertex shader leaves the
        // existing one in place.
        if (!vertexShader.isEmpty()) {
            this.vertexShader = vertexShader;
        }
    }

}
