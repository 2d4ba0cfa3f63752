/*
 * Clears one grid cell's selection: each callback makes the label visible, hides the marker and
 * stores false under the image view's id in the map it was given. Both callbacks run identical
 * steps, so which one fires makes no difference.
 */
package com.welvelix.photoeditor.tools.ninegrid.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Map;

public final class SelectedCellListener implements NineGridResultActivity.ResultCallback {
    public final AppCompatTextView textView;
    public final AppCompatImageView imageView;
    /**
     * A raw Map, so whatever key and value types the caller's map uses are not checked.
     */
    public final Map cellStates;
    public final AppCompatImageView cellImage;

    public SelectedCellListener(AppCompatTextView textView, AppCompatImageView imageView, Map cellStates, AppCompatImageView cellImage) {
        this.textView = textView;
        this.imageView = imageView;
        this.cellStates = cellStates;
        this.cellImage = cellImage;
    }

    @Override
    public void onShareCellReset() {
        textView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        cellStates.put(cellImage.getId(), false);
    }

    @Override
    public void onShareCellCleared() {
        textView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        // Writes false whether or not the entry was there before, so a missing id gets a new
        // entry.
        cellStates.put(cellImage.getId(), false);
    }
}
