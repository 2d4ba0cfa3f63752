/*
 * Callbacks from the similar-photo presenter to its screen. They cover the scan lifecycle (start,
 * progress as total and done counts, groups, completion with storage usage, stop) and deleting and
 * cleaning (progress, and completion with the updated groups). getContext gives the presenter a
 * Context.
 */
package contract;

import android.content.Context;

import app.model.PhotoGroup;

import java.util.ArrayList;
import java.util.List;

import mvp.view.MvpView;

/**
 * The similar-photo cleaner's screen, as its presenter sees it.
 */
public interface PhotoMainView extends MvpView {
    Context getContext();

    void onScanStart();

    void onScanProgress(int total, int done);

    void onGroupsLoaded(List<PhotoGroup> groups);

    void onScanComplete(List<PhotoGroup> groups, long usage);

    void onScanStopped();

    void onDataChanged();

    void onDeleteProgress(int deleted);

    void onDeleteComplete(int count, ArrayList<PhotoGroup> groups);

    void onCleanComplete(ArrayList<PhotoGroup> groups, int numberOfFiles, long usage);

    void showDeleteProgress(int count, String tag);
}
