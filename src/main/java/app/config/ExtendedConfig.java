package app.config;

public final class ExtendedConfig extends BaseConfigFull {

    public final String extraOne;

    public final String extraTwo;

    public final String extraThree;

    public final String extraFour;

    /**
     * Adds four extra strings on top of BaseConfigFull. The first nine arguments go to the super
     * constructor in the same order, so any change to their positions must be made in both places.
     */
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
            final String extraOne,
            final String extraTwo,
            final String extraThree,
            final String extraFour) {
        super(versionCode, lowestSupportedVersionCode, rateUsVersionCode, rateUsIntervalFirstPhase, rateUsIntervalSecondPhase, rateUsTextOrStyle, tfliteFilterModelFileId, tfliteFilterModelFileType, tfliteFilterModelVersionCode);
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.extraFour = extraFour;
    }
}
