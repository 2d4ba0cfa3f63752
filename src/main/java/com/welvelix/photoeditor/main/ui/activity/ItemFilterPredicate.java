/*
 * Raw Predicate whose test depends on the mode chosen when it is built. Mode 0 keeps filter
 * entries that are not original. Mode 1 keeps font pages that have a non-empty font list. Mode 2
 * keeps text types other than WATERMARK. Mode 3 keeps poster items whose using flag is set. Any
 * other mode keeps poster items that are PosterItemPhotoView instances. The and, negate and or
 * overrides use the interface defaults in every mode, so combined predicates still dispatch
 * through this test.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextType;
import com.welvelix.photoeditor.poster.PosterItemPhotoView;
import com.welvelix.photoeditor.poster.PosterItemView;
import com.welvelix.photoeditor.poster.PosterView;

import java.util.function.Predicate;

import photo.filter.ui.FilterEntry;
import app.core.Logger2;
import ads.StoreCenterFontFragment;
import app.textedit.EditTextToolBar;

public final class ItemFilterPredicate implements Predicate {
    public final int mode;

    public ItemFilterPredicate(int mode) {
        this.mode = mode;
    }

    /**
     * Each case returns the same default composition, so the mode has no effect on and, negate or
     * or.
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
        // Each mode casts its argument to a different type. An object of the wrong type for the
        // mode throws ClassCastException instead of returning false.
        switch (mode) {
            case 0: {
                FilterEntry entry = (FilterEntry) object;
                Logger2 logger2 = MakerPosterActivity.logger2;
                return !entry.original;
            }
            case 1:
                // CollectionUtils.isNotEmpty is false for a null list as well as an empty one, so
                // pages without fonts are filtered out either way.
                return com.blankj.utilcode.util.CollectionUtils.isNotEmpty(((StoreCenterFontFragment.PageData) object).fonts);
            case 2: {
                TextType type = (TextType) object;
                Logger2 logger2 = EditTextToolBar.LOG;
                return type != TextType.WATERMARK;
            }
            case 3:
                return ((PosterItemView) object).using;
            // Reached by any mode outside 0 to 3. For example, mode 4 returns true for a
            // PosterItemPhotoView and false for any other PosterItemView.
            default: {
                PosterItemView view = (PosterItemView) object;
                Logger2 logger2 = PosterView.LOG;
                return view instanceof PosterItemPhotoView;
            }
        }
    }
}
