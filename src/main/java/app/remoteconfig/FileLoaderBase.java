/*
 * Declares a final subclass of ConfigBackend that adds no members and inherits all its behaviour.
 */
package app.remoteconfig;

import app.configbackend.ConfigBackend;

public final class FileLoaderBase extends ConfigBackend {
}
