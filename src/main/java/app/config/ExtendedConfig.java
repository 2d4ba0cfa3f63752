/*
 * Immutable configuration value that adds four free-form strings (description, details, resource
 * info and payload) to the nine version, rate-prompt and filter-model strings held by
 * BaseConfigFull. All thirteen values are given once to the constructor, and every field here is
 * final.
 */
package app.config;

public final class ExtendedConfig extends BaseConfigFull {

    public final String description;

    public final String details;

    public final String resourceInfo;

    public final String payload;

    public ExtendedConfig(
            final String versionCode,
            final String lowestSupportedVersionCode,
            final String rateUsVersionCode,
            final String rateUsIntervalFirstPhase,
            final String rateUsIntervalSecondPhase,
            final String rateUsTextOrStyle,
            final String tfliteFilterModelFileId,
            final String tfliteFilterModelFileType,
            final String tfliteFilterModelVersionCode,
            final String description,
            final String details,
            final String resourceInfo,
            final String payload) {
        // The first nine arguments go to the parent in the order received, so swapping any two
        // would mix up those settings without an error.
        super(versionCode, lowestSupportedVersionCode, rateUsVersionCode, rateUsIntervalFirstPhase, rateUsIntervalSecondPhase, rateUsTextOrStyle, tfliteFilterModelFileId, tfliteFilterModelFileType, tfliteFilterModelVersionCode);
        this.description = description;
        this.details = details;
        this.resourceInfo = resourceInfo;
        this.payload = payload;
    }
}
