/*
 * Per-path hook called on the reading thread, while the rest of the file is still being parsed.
 */
package app.graphics;

import android.graphics.Path;

/**
 * Receives every shape of a source, in the file's order, while the source is read.
 */
public interface SourceCallback {
    void onShape(Path path);
}
