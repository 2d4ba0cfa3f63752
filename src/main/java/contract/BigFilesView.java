/*
 * Callbacks a big-file presenter sends to its screen: scan started, results, deletion done and
 * filter changes. getContext gives the presenter a Context to work with.
 */
package contract;

import android.content.Context;

import com.welvelix.photoeditor.tools.elvifen.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

import mvp.view.MvpView;

/**
 * The big-file scanner's screen, as its presenter sees it.
 */
public interface BigFilesView extends MvpView {
    Context getContext();

    void onScanStarted();

    void onScanComplete(List<FileInfo> files);

    void onFilesDeleted();

    void onDataChanged(int dataTypeFilter, ArrayList filterArgsList);
}
