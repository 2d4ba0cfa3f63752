package com.welvelix.photoeditor.splicing;

import android.view.View;

import com.welvelix.photoeditor.main.ui.activity.MakerSplicingActivity;

import splicing.SplicingItemView;

public final class PieceClickListener implements View.OnClickListener {
    public final SplicingItemView pieceView;
    public final SplicingContainer container;
    /**
     * The index is fixed when the listener is made and is not updated if pieces move.
     */
    public final int index;

    public PieceClickListener(SplicingContainer container, SplicingItemView pieceView, int index) {
        this.container = container;
        this.pieceView = pieceView;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Selection is updated before the listener hears of it. The listener must be a
        // MakerSplicingActivity.ItemSelectedListener or the cast throws.
        container.scrollView.setCurrentView(pieceView);
        if (container.itemSelectedListener != null) {
            ((MakerSplicingActivity.ItemSelectedListener) container.itemSelectedListener).this$0.selectSplicingItem(index);
        }
    }
}
