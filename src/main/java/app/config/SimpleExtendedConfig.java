package app.config;

public final class SimpleExtendedConfig extends BaseConfig {

    public final String description;

    public SimpleExtendedConfig(
            final String versionCode,
            final String lowestSupportedVersionCode,
            final String rateUsVersionCode,
            final String rateUsIntervalFirstPhase,
            final String rateUsIntervalSecondPhase,
            final String rateUsTextOrStyle,
            final String tfliteFilterModelFileId,
            final String tfliteFilterModelFileType,
            final String description) {
        // The first eight arguments go to BaseConfig in order, and only the description is kept here.
        // Unlike ExtendedConfig, there is no model version code argument.
        super(versionCode, lowestSupportedVersionCode, rateUsVersionCode, rateUsIntervalFirstPhase, rateUsIntervalSecondPhase, rateUsTextOrStyle, tfliteFilterModelFileId, tfliteFilterModelFileType);

        this.description = description;
    }
}
