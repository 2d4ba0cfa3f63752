package app.remoteconfig;

import loader.LoaderBase;

public final class FileLoaderBase extends LoaderBase {
}
