/*
 * License status with a stable integer form: getValue gives 1 or 2, and valueOf(int) maps those
 * back, throwing IllegalArgumentException for any other number.
 */
package com.welvelix.license.business.model;

public enum LicenseStatus {
    OK(1),
    PENDING(2);

    private int mValue;

    LicenseStatus(int value) {
        mValue = value;
    }

    public static LicenseStatus valueOf(int value) {
        switch (value) {
            case 1:
                return OK;
            case 2:
                return PENDING;
            default:
                throw new IllegalArgumentException("Unexpected LicenseStatus value, value: " + value);
        }
    }

    public int getValue() {
        return mValue;
    }
}
