/*
 * Single boolean callback over a File, with no state of its own.
 */
package state;

import java.io.File;

/**
 * Tells whether a kept file is too old to use.
 */
public interface StateListener {
    boolean isFileStale(File mappedFile);
}
