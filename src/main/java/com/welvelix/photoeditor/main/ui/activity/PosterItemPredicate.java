package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.poster.PosterItemView;
import com.welvelix.photoeditor.poster.PosterView;

import app.festival.model.MainItemWrapper;

import java.util.function.Predicate;

public final class PosterItemPredicate implements Predicate<Object> {
    public final int type;
    public final Object target;

    public PosterItemPredicate(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Predicate and(Predicate and) {
        return Predicate.super.and(and);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate or) {
        return Predicate.super.or(or);
    }

    @Override
    public boolean test(Object obj) {
        switch (this.type) {
            case 0: {
                MainItemWrapper item = (MainItemWrapper) this.target;
                MainItemWrapper other = (MainItemWrapper) obj;
                // The other item's id must not be null because equals is called on it. The
                // target's id may be null.
                return other.id.equals(item.id);
            }
            default: {
                // For example, an item in use but not hovered gives true != false, so it
                // passes. So does a hovered item that is not in use.
                PosterView posterView = (PosterView) this.target;
                PosterItemView itemView = (PosterItemView) obj;
                // Matches items whose using flag disagrees with being the hovered photo item
                return itemView.using != (posterView.currentPhotoItemView == itemView);
            }
        }
    }
}
