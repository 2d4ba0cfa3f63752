/*
 * Declares the four offer modes as constants, with NORMAL listed first.
 */
package com.welvelix.photoeditor.pro.abtest;

/**
 * How pro resources are offered: by download trial, by rewarded video, both, or only by buying
 * VIP.
 */
public enum TestModeMenu {
    NORMAL,
    ONLY_DOWNLOAD,
    DOWNLOAD_AND_REWARD,
    ONLY_BUY_VIP
}
