package app.remoteconfig;

/**
 * Where the remote config of the app comes from.
 */
public interface ConfigSource {
}
