/*
 * Flat copy of a frame item's ids, URLs, flags and tags, filled either all at once through the
 * full constructor or field by field through setters. The empty constructor sits beside the full
 * one so a reflection-based deserializer can create a blank instance and then fill its fields.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The frame item of a draft, copied from the frame's FrameItemInfo so the frame can be rebuilt.
 */
@Keep
public class DraftFrameItemInfo {
    private String guid;
    private String groupGuid;
    private String thumbUrl;
    private String zipUrl;
    private String baseUrl;
    private boolean isLock;
    private boolean isPublish;
    private List<String> tagList;

    public DraftFrameItemInfo() {
    }

    /**
     * Stores every argument as given, with no null checks. tagList is kept by reference, so later
     * changes to the caller's list show through getTagList.
     */
    public DraftFrameItemInfo(String guid, String groupGuid, String thumbUrl, String zipUrl, String baseUrl, boolean isLock, boolean isPublish, List<String> tagList) {
        this.guid = guid;
        this.groupGuid = groupGuid;
        this.thumbUrl = thumbUrl;
        this.zipUrl = zipUrl;
        this.baseUrl = baseUrl;
        this.isLock = isLock;
        this.isPublish = isPublish;
        this.tagList = tagList;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGroupGuid() {
        return groupGuid;
    }

    public void setGroupGuid(String groupGuid) {
        this.groupGuid = groupGuid;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public boolean isPublish() {
        return isPublish;
    }

    public void setPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when neither the constructor nor
     * setTagList supplied a list.
     */
    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
