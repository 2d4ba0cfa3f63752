/*
 * Builds a j0_2 whose g field lists locale candidates from most to least specific:
 * language_country, then language, then country, so "pt" and "BR" give {"pt_BR", "pt", "BR"}.
 * Empty inputs are skipped, and when none remain, g keeps whatever the parent constructor set.
 */
package app.remoteconfig;

import android.text.TextUtils;

import com.google.android.play.core.assetpacks.j0_2;

import java.util.ArrayList;
import java.util.List;

public final class LanguageAssetPack extends j0_2 {
    public LanguageAssetPack(String name, String language, String[] assetFiles, String country) {
        super(name, assetFiles);
        List<String> bestMatchingAsset = new ArrayList<>();
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
            bestMatchingAsset.add(language + "_" + country);
        }
        if (!TextUtils.isEmpty(language)) {
            bestMatchingAsset.add(language);
        }
        if (!TextUtils.isEmpty(country)) {
            bestMatchingAsset.add(country);
        }
        if (bestMatchingAsset.size() > 0) {
            this.g = bestMatchingAsset.toArray(new String[0]);
        }
    }
}
