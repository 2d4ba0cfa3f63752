package app.remoteconfig;

/**
 * The application that hosts the remote config and is told when it is ready or refreshed.
 */
public interface ConfigHost {
}
