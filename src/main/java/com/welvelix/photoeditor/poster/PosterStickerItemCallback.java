/*
 * Relays events from a sticker item to its PosterView. Unlike the photo and text callbacks, it
 * never records a current item on the owner. Activation and clearing selection both report -1, so
 * listeners treat no photo as chosen. Deleting removes the sticker from the owner's item list
 * only.
 */
package com.welvelix.photoeditor.poster;

import java.util.Iterator;

import poster.PosterItemListener;

public final class PosterStickerItemCallback implements PosterItemListener {

    public final PosterView owner;
    public final PosterIconModifyItemView item;

    public PosterStickerItemCallback(PosterView owner, PosterIconModifyItemView item) {

        this.owner = owner;

        this.item = item;
    }

    @Override
    public final void onEnterEdit() {}

    @Override
    public final void onDeselect() {}

    @Override
    public final void onRelease() {}

    @Override
    public final void onSelect() {

        // Turns off every other item in the owner's list, leaving this sticker as the only one in
        // use.
        Iterator<PosterItemView> iterator = owner.itemViews.iterator();

        while (iterator.hasNext()) {
            PosterItemView next = iterator.next();
            if (next != item) {

                next.setUsing(false);

            }
        }
    }

    @Override
    public final void onActivate() {

        PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
        if (listener != null) {
            listener.filterListener(-1);
        }
    }

    @Override
    public final void onSelectQuiet() {

        PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
    }

    @Override
    public final void onClearSelection() {

        PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
        if (listener != null) {
            // -1 is sent because stickers have no photo index.
            listener.selectIndex(-1);
        }
    }

    @Override
    public final void onDelete() {

        owner.itemViews.remove(item);
    }
}
