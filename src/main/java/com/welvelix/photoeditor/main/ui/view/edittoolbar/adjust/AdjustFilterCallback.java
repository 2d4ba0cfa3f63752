/*
 * Pairs an AdjustModelItem with its FragmentActivity as a FilterModelItem single-item listener.
 * The class only stores the two non-null references and overrides no listener method.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;

public final class AdjustFilterCallback implements FilterModelItem.OnFilterSingleItemListener {

    @NonNull
    public final AdjustModelItem adjustEditor;
    @NonNull
    public final FragmentActivity activity;

    public AdjustFilterCallback(@NonNull AdjustModelItem adjustEditor, @NonNull FragmentActivity activity) {
        this.adjustEditor = adjustEditor;
        this.activity = activity;
    }
}
