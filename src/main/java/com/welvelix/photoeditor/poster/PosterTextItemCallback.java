/*
 * Relays events from a text item to its PosterView. Activation makes it the owner's
 * currentTextItemView and hands it to onTextViewTap, while onSelectQuiet records it without
 * notifying anyone. Edit, deselect, clear and delete events reach selectedListener only when one
 * is set.
 */
package com.welvelix.photoeditor.poster;

import java.util.Iterator;

import poster.PosterItemListener;

public final class PosterTextItemCallback implements PosterItemListener {

    public final PosterView owner;
    public final PosterItemTextView item;

    public PosterTextItemCallback(PosterView owner, PosterItemTextView item) {

        this.owner = owner;

        this.item = item;
    }

    @Override
    public final void onEnterEdit() {

        // Needs only some current text item, not necessarily this one.
        if (owner.currentTextItemView != null) {
            PosterView.OnPosterItemSelectedListener selectedListener = owner.selectedListener;
            if (selectedListener != null) {

                selectedListener.enterEditText();
            }
        }
    }

    @Override
    public final void onDeselect() {

        PosterView.OnPosterItemSelectedListener selectedListener = owner.selectedListener;
        if (selectedListener != null) {

            selectedListener.unSelectedText();
        }
    }

    @Override
    public final void onRelease() {}

    @Override
    public final void onSelect() {

        Iterator<PosterItemView> iterator = owner.itemViews.iterator();

        while (iterator.hasNext()) {
            PosterItemView next = iterator.next();
            // Every other item in the owner's list is switched off so that only this text stays in
            // use.
            if (next != item) {

                next.setUsing(false);

            }
        }
    }

    @Override
    public final void onActivate() {

        owner.currentTextItemView = item;

        PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
        if (listener != null) {
            // Passes the field just assigned, which is this callback's item.
            listener.onTextViewTap(owner.currentTextItemView);
        }
    }

    @Override
    public final void onSelectQuiet() {

        owner.currentTextItemView = item;
    }

    @Override
    public final void onClearSelection() {

        PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
        if (listener != null) {
            // Text items have no photo index, so -1 is reported.
            listener.selectIndex(-1);
        }
    }

    @Override
    public final void onDelete() {

        // Removal comes before the listener call, so the listener already sees the list without
        // this item.
        owner.itemViews.remove(item);

        PosterView.OnPosterItemSelectedListener listener = owner.selectedListener;
        if (listener != null) {
            listener.OnTextViewDelete();
        }
    }
}
