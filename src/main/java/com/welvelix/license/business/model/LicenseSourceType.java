/*
 * Stores each source as an int code and maps codes back to sources.
 */
package com.welvelix.license.business.model;

/**
 * Where a license came from: none (free), or a Google Play in-app / subscription purchase.
 */
public enum LicenseSourceType {
    NONE(0),
    PLAY_PRO_IAB(1);

    private final int mValue;

    LicenseSourceType(int value) {
        mValue = value;
    }

    /**
     * 1 gives PLAY_PRO_IAB; every other value, unknown ones included, gives NONE.
     */
    public static LicenseSourceType valueOf(int value) {
        return value == 1 ? PLAY_PRO_IAB : NONE;
    }

    public int getValue() {
        return mValue;
    }
}
