package com.welvelix.photoeditor.splicing;

import android.view.View;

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
        // Selection is updated before the listener hears of it.
        container.scrollView.setCurrentView(pieceView);
        if (container.itemSelectedListener != null) {
            container.itemSelectedListener.onItemSelected(index);
        }
    }
}
