/*
 * A global switch for loading ads, plus a gate for each ad type and scene whose arguments must be
 * non-null.
 */
package adsupport;

import androidx.annotation.NonNull;

import com.velvotra.core.AdType;

/**
 * Decides whether ads may load at all and whether one ad type may show in a scene.
 */
public interface FilterResultCallback {
    boolean isAdsEnabled();

    boolean shouldShowAd(@NonNull AdType adType, @NonNull String scene);
}
