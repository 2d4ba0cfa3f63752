package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.poster.PosterItemView;

import app.editor.EraserStickerView;

import java.util.function.Predicate;

public final class PosterPredicate implements Predicate<Object> {
    public final int type;

    public PosterPredicate(int type) {
        this.type = type;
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
        // Type 0 expects an EraserStickerView and passes those with at least one draw path. Any
        // other type expects a PosterItemView and passes those still locked (placeholder not replaced).
        switch (this.type) {
            case 0:
                return !((EraserStickerView) obj).erasePaths.isEmpty();
            default:
                return ((PosterItemView) obj).locked;
        }
    }
}
