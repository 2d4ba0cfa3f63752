/*
 * Relays events from one photo item to its PosterView. Most events make the item the owner's
 * currentPhotoItemView and report its index to selectedListener, with -1 meaning no photo.
 * onSelect switches other items off, and onDelete drops the item from the owner's list and
 * index-keyed photo map.
 */
package com.welvelix.photoeditor.poster;

import java.util.Iterator;

import poster.PosterItemListener;

public final class PosterPhotoCallback implements PosterItemListener {

    public final PosterView owner;

    public final PosterItemPhotoView item;
    public final int index;

    public PosterPhotoCallback(PosterView owner, PosterItemPhotoView item, int index) {

        this.owner = owner;

        this.item = item;
        this.index = index;
    }

    @Override
    public final void onEnterEdit() {}

    @Override
    public final void onDeselect() {

        // Sends -1 only when no photo item is current, so deselecting while another photo is
        // current reports nothing.
        if (owner.currentPhotoItemView == null) {
            PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
            if (listener != null) {
                listener.filterListener(-1);
            }
        }
    }

    @Override
    public final void onRelease() {}

    @Override
    public final void onSelect() {

        owner.currentPhotoItemView = item;

        // Every other item, of any kind, gets setUsing(false), while this item's own state is left
        // as it is.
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

        owner.currentPhotoItemView = item;

        PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
        if (listener != null) {
            listener.filterListener(index);
        }
    }

    @Override
    public final void onSelectQuiet() {

        owner.currentPhotoItemView = item;

        PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
        if (listener != null) {

            // The -1 index is never forwarded to onSelect.
            if (index != -1) {
                listener.onSelect(index);
            }
        }
    }

    @Override
    public final void onClearSelection() {

        owner.currentPhotoItemView = item;

        PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
        if (listener != null) {
            // The listener hears selectIndex before onPosterItemSelected, both with the same
            // index.
            listener.selectIndex(index);
            listener.onPosterItemSelected(index);
        }
    }

    @Override
    public final void onDelete() {

        owner.itemViews.remove(item);
        owner.photoViewMap.remove(Integer.valueOf(index));

        // Cleared unconditionally, whichever photo item was current.
        owner.currentPhotoItemView = null;
    }
}
