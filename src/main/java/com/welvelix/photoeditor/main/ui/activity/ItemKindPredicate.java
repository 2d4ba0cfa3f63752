/*
 * Raw Predicate selected by mode. Mode 0 keeps poster items that are PosterItemPhotoView. Modes 1
 * and 2 keep non-null font pages and non-null label data. Mode 3 keeps strings that are not empty.
 * Any other mode keeps poster items that implement PosterItemView.PhotoIndexProvider. The and,
 * negate and or overrides return the Predicate defaults whatever the mode.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.poster.PosterItemPhotoView;
import com.welvelix.photoeditor.poster.PosterItemView;
import com.welvelix.photoeditor.poster.PosterView;

import java.util.function.Predicate;

import app.core.Logger2;
import ads.StoreCenterFontFragment;

public final class ItemKindPredicate implements Predicate {
    public final int mode;

    public ItemKindPredicate(int mode) {
        this.mode = mode;
    }

    /**
     * Every branch returns the same default, so the switch does not change the composed predicate.
     */
    @Override
    public final Predicate and(Predicate predicate) {
        switch (mode) {
            case 3: {
                return Predicate.super.and(predicate);
            }
            case 2: {
                return Predicate.super.and(predicate);
            }
            case 1: {
                return Predicate.super.and(predicate);
            }
            case 0: {
                return Predicate.super.and(predicate);
            }
        }
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        switch (mode) {
            case 3: {
                return Predicate.super.negate();
            }
            case 2: {
                return Predicate.super.negate();
            }
            case 1: {
                return Predicate.super.negate();
            }
            case 0: {
                return Predicate.super.negate();
            }
        }
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (mode) {
            case 3: {
                return Predicate.super.or(predicate);
            }
            case 2: {
                return Predicate.super.or(predicate);
            }
            case 1: {
                return Predicate.super.or(predicate);
            }
            case 0: {
                return Predicate.super.or(predicate);
            }
        }
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object object) {
        switch (mode) {
            case 0: {
                PosterItemView view = (PosterItemView) object;
                Logger2 logger2 = MakerPosterActivity.logger2;
                return view instanceof PosterItemPhotoView;
            }
            case 1:
                // The cast only fixes the expected type. A null argument passes the cast and
                // yields false, while a non-null object of another class throws
                // ClassCastException.
                return (StoreCenterFontFragment.PageData) object != null;
            case 2:
                return (LabelData) object != null;
            case 3:
                // StringUtils.isEmpty rejects both null and "". The string is not trimmed, so " "
                // (a single space) is kept.
                return !com.blankj.utilcode.util.StringUtils.isEmpty((String) object);
            // Broader than mode 0: any item implementing PhotoIndexProvider passes here, not only
            // PosterItemPhotoView.
            default: {
                PosterItemView view = (PosterItemView) object;
                Logger2 logger2 = PosterView.LOG;
                return view instanceof PosterItemView.PhotoIndexProvider;
            }
        }
    }
}
