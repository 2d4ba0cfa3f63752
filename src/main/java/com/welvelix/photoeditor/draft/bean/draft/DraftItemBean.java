/*
 * Root object of a saved draft. It gathers one section object per editing feature and four lists
 * of per-item entries, with nothing but plain getters and setters. No method copies or validates
 * anything: getters return the stored objects, so changes made through them alter this draft
 * directly, and every setter accepts null.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything a draft saves, one section per edit tool. Sections are null until the tool is used;
 * the lists are never null.
 */
@Keep
public class DraftItemBean {
    /**
     * The only section built eagerly, so getBaseInfo returns non-null on a new instance until
     * setBaseInfo replaces it.
     */
    private DraftBaseInfo baseInfo = new DraftBaseInfo();
    /**
     * This field and the section fields down to globalFilterInfo start null, so every read of them
     * needs a null check before use.
     */
    private DraftFitInfo fitInfo;
    private DraftLayoutInfo layoutInfo;
    private DraftBorderInfo borderData;
    private DraftRatioInfo ratioInfo;
    private BackgroundDraftInfo backgroundInfo;
    private GlobalFilterDraftInfo globalFilterInfo;
    /**
     * The four lists start as empty ArrayLists so entries can be appended without a null check.
     * Passing null to their setters removes that guarantee.
     */
    private List<SingleFilterDraftInfo> singleFilterInfoList = new ArrayList<>();
    private List<StickerDraftInfo> stickerInfoList = new ArrayList<>();
    private List<TextDraftInfo> textInfoList = new ArrayList<>();
    private List<FloatImageDraftInfo> floatImageInfoList = new ArrayList<>();
    /**
     * Frame state is split three ways: frameItemInfo holds the chosen frame and its adjust
     * progress, draftFrameBorderInfo its border and shadow values, and scrapbookLayoutInfo the
     * chosen style index. Each one can be null independently of the others.
     */
    private FrameDraftInfo frameItemInfo;
    private DraftFrameBorderInfo draftFrameBorderInfo;
    private DraftScrapbookLayoutInfo scrapbookLayoutInfo;
    /**
     * Null by default. Its bitmap is transient, so only its imageUrl becomes part of a serialized
     * draft.
     */
    private DraftGraffitiInfo graffitiInfo;

    public DraftBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(DraftBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public DraftFitInfo getFitInfo() {
        return fitInfo;
    }

    public void setFitInfo(DraftFitInfo fitInfo) {
        this.fitInfo = fitInfo;
    }

    public DraftLayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    public void setLayoutInfo(DraftLayoutInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
    }

    public DraftBorderInfo getBorderData() {
        return borderData;
    }

    public void setBorderData(DraftBorderInfo borderData) {
        this.borderData = borderData;
    }

    public DraftRatioInfo getRatioInfo() {
        return ratioInfo;
    }

    public void setRatioInfo(DraftRatioInfo ratioInfo) {
        this.ratioInfo = ratioInfo;
    }

    public BackgroundDraftInfo getBackgroundInfo() {
        return backgroundInfo;
    }

    public void setBackgroundInfo(BackgroundDraftInfo backgroundInfo) {
        this.backgroundInfo = backgroundInfo;
    }

    public GlobalFilterDraftInfo getGlobalFilterInfo() {
        return globalFilterInfo;
    }

    public void setGlobalFilterInfo(GlobalFilterDraftInfo globalFilterInfo) {
        this.globalFilterInfo = globalFilterInfo;
    }

    /**
     * Returns the live list, so adding to it changes the draft without a call to the setter.
     */
    public List<SingleFilterDraftInfo> getSingleFilterInfoList() {
        return singleFilterInfoList;
    }

    public void setSingleFilterInfoList(List<SingleFilterDraftInfo> singleFilterInfoList) {
        this.singleFilterInfoList = singleFilterInfoList;
    }

    public List<StickerDraftInfo> getStickerInfoList() {
        return stickerInfoList;
    }

    public void setStickerInfoList(List<StickerDraftInfo> stickerInfoList) {
        this.stickerInfoList = stickerInfoList;
    }

    public List<TextDraftInfo> getTextInfoList() {
        return textInfoList;
    }

    public void setTextInfoList(List<TextDraftInfo> textInfoList) {
        this.textInfoList = textInfoList;
    }

    public List<FloatImageDraftInfo> getFloatImageInfoList() {
        return floatImageInfoList;
    }

    public void setFloatImageInfoList(List<FloatImageDraftInfo> floatImageInfoList) {
        this.floatImageInfoList = floatImageInfoList;
    }

    public FrameDraftInfo getFrameItemInfo() {
        return frameItemInfo;
    }

    public void setFrameItemInfo(FrameDraftInfo frameItemInfo) {
        this.frameItemInfo = frameItemInfo;
    }

    public DraftFrameBorderInfo getDraftFrameBorderInfo() {
        return draftFrameBorderInfo;
    }

    public void setDraftFrameBorderInfo(DraftFrameBorderInfo draftFrameBorderInfo) {
        this.draftFrameBorderInfo = draftFrameBorderInfo;
    }

    public DraftScrapbookLayoutInfo getScrapbookLayoutInfo() {
        return scrapbookLayoutInfo;
    }

    public void setScrapbookLayoutInfo(DraftScrapbookLayoutInfo scrapbookLayoutInfo) {
        this.scrapbookLayoutInfo = scrapbookLayoutInfo;
    }

    public DraftGraffitiInfo getGraffitiInfo() {
        return graffitiInfo;
    }

    public void setGraffitiInfo(DraftGraffitiInfo graffitiInfo) {
        this.graffitiInfo = graffitiInfo;
    }
}
