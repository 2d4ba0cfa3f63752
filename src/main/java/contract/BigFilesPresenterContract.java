package contract;

import java.util.HashSet;

import mvp.Presenter;

/**
 * The big-file scanner's presenter: scans external storage for big files and deletes the chosen ones.
 */
public interface BigFilesPresenterContract extends Presenter {
    void startScan(int minSizeBytes, int maxSizeBytes);

    void deleteFiles(HashSet<String> filePaths);
}
