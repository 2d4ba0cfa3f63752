/*
 * Plain mutable holder with no logic; fields keep Java defaults (null strings, zero numbers) until
 * assigned.
 */
package app.remoteconfig;

/**
 * What the remote config conditions are matched against: where and how the app was installed,
 * and the user's fixed random number.
 */
public final class ConfigSettings {
    public String country;
    public String region;
    public String buildChannel;
    public String firstOpenChannel;
    /**
     * A number fixed for this install, which weighted choices and range conditions use.
     */
    public int randomNumber;
    public long freshInstallTime;
    public int freshInstallVersionCode;
}
