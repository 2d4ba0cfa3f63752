/*
 * Holds ad event enums: AdEventType has Loaded, Show and Close, and AdType has only Interstitial.
 */
package com.velvotra.director;

public final class AdEvent {
    public enum AdEventType {
        Loaded,
        Show,
        Close
    }

    public enum AdType {
        Interstitial,
    }
}
