/*
 * Declares the two calls a big-file screen makes on its presenter: a scan with two filter indexes,
 * and deletion of a set of file paths.
 */
package contract;

import java.util.HashSet;

import mvp.Presenter;

/**
 * The big-file scanner's presenter: scans external storage for big files (by the size and time
 * filters' indexes, see FileTypeFormatter) and deletes the chosen ones.
 */
public interface BigFilesPresenterContract extends Presenter {
    void startScan(int sizeFilter, int timeFilter);

    void deleteFiles(HashSet<String> filePaths);
}
