/*
 * License kinds with integer codes from -1 to 3. valueOf(int) turns a stored code back into a type
 * and throws IllegalArgumentException outside that range, while getValue goes the other way.
 */
package com.welvelix.license.business.model;

public enum LicenseType {
    Unknown(-1),
    Free(0),
    ProLifetime(1),
    ProSubs(2),
    Trial(3);

    private int mValue;

    LicenseType(int value) {
        mValue = value;
    }

    public static LicenseType valueOf(int value) {
        switch (value) {
            case -1:
                return Unknown;
            case 0:
                return Free;
            case 1:
                return ProLifetime;
            case 2:
                return ProSubs;
            case 3:
                return Trial;
            default:
                throw new IllegalArgumentException("Unexpected LicenseType value, value: " + value);
        }
    }

    /**
     * Only ProLifetime and ProSubs count as Pro; Trial, Free, Unknown and null all give false.
     */
    public static boolean isProLicenseType(LicenseType licenseType) {
        return licenseType == ProLifetime || licenseType == ProSubs;
    }

    /**
     * Returns "Unknown" for Unknown; every other type maps to its own constant name.
     */
    public static String getLicenseName(LicenseType licenseType) {
        switch (licenseType) {
            case Free:
                return "Free";
            case Trial:
                return "Trial";
            case ProSubs:
                return "ProSubs";
            case ProLifetime:
                return "ProLifetime";
            default:
                return "Unknown";
        }
    }

    public int getValue() {
        return mValue;
    }

    public boolean isPro() {
        return isProLicenseType(this);
    }
}
