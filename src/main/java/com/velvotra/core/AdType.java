/*
 * Six ad kinds, each carrying a full name and a short name fixed at construction.
 */
package com.velvotra.core;

/**
 * The kinds of ads, each with a full name and a one-letter short name (the first letter of the
 * scene names: I_..., R_..., N_..., B_...).
 */
public enum AdType {
    Interstitial("Interstitial", "I"),
    RewardedVideo("RewardedVideo", "R"),
    Native("Native", "N"),
    Banner("Banner", "B"),
    AppOpen("AppOpen", "O"),
    /**
     * The only two-letter short name, and it starts with the same letter as RewardedVideo's "R".
     */
    RewardedInterstitial("RewardedInterstitial", "RI");

    private final String name;
    private final String shortName;

    AdType(String name, String shortName) {
        this.name = name;
        this.shortName = shortName;
    }

    /**
     * Returns the stored full name, which for every constant matches its identifier, the text
     * Enum.name() returns.
     */
    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
