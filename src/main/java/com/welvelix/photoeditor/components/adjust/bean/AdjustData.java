/*
 * Holds six integer progress values for image adjustments, all zero by default. They are set one
 * by one through setters or in a batch from a list of AdjustItemInfo entries. The batch update
 * ties each field to a fixed list position, so the list must follow the order brightness,
 * contrast, warmth, saturation, hue, sharpen. clearAdjustData puts every value back to zero.
 */
package com.welvelix.photoeditor.components.adjust.bean;

import androidx.annotation.Keep;

import java.util.List;

import app.adjust2.AdjustItemInfo;

/**
 * Marked so that the class is kept when the app is minified.
 */
@Keep
public class AdjustData {
    /**
     * Values are stored as given; no range is enforced in this class.
     */
    private int brightnessProgress;
    private int contrastProgress;
    private int warmthProgress;
    private int saturationProgress;
    private int hueProgress;
    private int sharpenProgress;

    public AdjustData(int brightBase, int conBase,
                      int warmthBase, int satuBase,
                      int hueBase, int sharpenBase){
        this.brightnessProgress = brightBase;
        this.contrastProgress = conBase;
        this.warmthProgress = warmthBase;
        this.saturationProgress = satuBase;
        this.hueProgress = hueBase;
        this.sharpenProgress = sharpenBase;
    }

    public AdjustData(){
        // Starts with zero for every value, the same state clearAdjustData restores.
        this(0,0,0,0,0,0);
    }

    public int getBrightnessProgress() {
        return brightnessProgress;
    }

    public void setBrightnessProgress(int brightnessProgress) {
        this.brightnessProgress = brightnessProgress;
    }

    public int getContrastProgress() {
        return contrastProgress;
    }

    public void setContrastProgress(int contrastProgress) {
        this.contrastProgress = contrastProgress;
    }

    public int getWarmthProgress() {
        return warmthProgress;
    }

    public void setWarmthProgress(int warmthProgress) {
        this.warmthProgress = warmthProgress;
    }

    public int getSaturationProgress() {
        return saturationProgress;
    }

    public void setSaturationProgress(int saturationProgress) {
        this.saturationProgress = saturationProgress;
    }

    public int getHueProgress() {
        return hueProgress;
    }

    public void setHueProgress(int hueProgress) {
        this.hueProgress = hueProgress;
    }

    public int getSharpenProgress() {
        return sharpenProgress;
    }

    public void setSharpenProgress(int sharpenProgress) {
        this.sharpenProgress = sharpenProgress;
    }

    public void clearAdjustData(){
        setBrightnessProgress(0);
        setContrastProgress(0);
        setWarmthProgress(0);
        setSaturationProgress(0);
        setHueProgress(0);
        setSharpenProgress(0);
    }

    public void updateAdjustData(List<AdjustItemInfo> adjustItemInfoList) {

        // An empty list changes nothing, and a list shorter than six leaves the later fields with
        // their previous values.
        for (int i = 0; i < adjustItemInfoList.size(); i++) {
            AdjustItemInfo itemInfo = adjustItemInfoList.get(i);
            switch (i) {
                case 0:
                    setBrightnessProgress(itemInfo.progress);
                    break;
                case 1:
                    setContrastProgress(itemInfo.progress);
                    break;
                case 2:
                    setWarmthProgress(itemInfo.progress);
                    break;
                case 3:
                    setSaturationProgress(itemInfo.progress);
                    break;
                case 4:
                    setHueProgress(itemInfo.progress);
                    break;
                case 5:
                // Index 5 and every index after it write sharpen, so for a list of eight items
                // only the last item's progress remains.
                default:
                    setSharpenProgress(itemInfo.progress);
                    break;
            }
        }
    }
}
