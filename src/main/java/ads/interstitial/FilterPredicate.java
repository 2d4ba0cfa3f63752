/*
 * A single Predicate class whose kind field picks one of five unrelated tests. The tests cover
 * serialized values, filter entries, store page data, label data and poster item views. test casts
 * its argument to the type that kind expects, so an argument of another type throws
 * ClassCastException. A null argument passes the cast but then gives false in the instanceof and
 * null-check branches. and, negate and or defer to the interface defaults in every branch, so
 * combined predicates call back into this test with the same kind.
 */
package ads.interstitial;

import ads.StoreCenterFontFragment;
import app.core.Logger2;

import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.ui.activity.MakerPosterActivity;
import com.welvelix.photoeditor.poster.PosterItemView;
import com.welvelix.photoeditor.poster.PosterView;

import java.util.function.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import photo.filter.ui.FilterEntry;

public final class FilterPredicate implements Predicate {
    public final int kind;

    public FilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object object) {
        // The kind is fixed at construction, so one instance always runs the same branch.
        switch (kind) {
            case 0: {
                Serializable serializable = (Serializable) object;
                final int position = RewardUnlockActivity.ResourcePickerDialog.initialPosition;
                // True only for an ArrayList; any other Serializable, or null, gives false.
                return serializable instanceof ArrayList;
            }

            case 1: {
                FilterEntry entry = (FilterEntry) object;
                final Logger2 logger = MakerPosterActivity.logger2;
                // Keeps entries whose original flag is false; a null entry throws
                // NullPointerException here.
                return !entry.original;
            }

            case 2: {
                StoreCenterFontFragment.PageData pageData = (StoreCenterFontFragment.PageData) object;
                // Kind 2 passes any non-null page data and rejects null.
                return pageData == null ? false : true;
            }

            case 3: {
                LabelData labelData = (LabelData) object;
                // Validity is decided entirely by LabelData.isValid, which receives null as it is.
                return LabelData.isValid(labelData);
            }

            default: {
                PosterItemView view = (PosterItemView) object;
                final Logger2 logger = PosterView.LOG;
                // Passes only views that also implement PhotoIndexProvider; null gives false.
                return view instanceof PosterItemView.PhotoIndexProvider;
            }
        }
    }

    @Override
    public Predicate and(Predicate other) {
        // Every kind gives the interface's default short-circuit and, so the branches differ only
        // in which test the result calls.
        switch (kind) {
            case 0: {
                return Predicate.super.and(other);
            }

            case 1: {
                return Predicate.super.and(other);
            }

            case 2: {
                return Predicate.super.and(other);
            }

            case 3: {
                return Predicate.super.and(other);
            }

            default: {
                return Predicate.super.and(other);
            }
        }
    }

    @Override
    public Predicate negate() {
        // The negated predicate still runs this instance's test and flips its answer.
        switch (kind) {
            case 0: {
                return Predicate.super.negate();
            }

            case 1: {
                return Predicate.super.negate();
            }

            case 2: {
                return Predicate.super.negate();
            }

            case 3: {
                return Predicate.super.negate();
            }

            default: {
                return Predicate.super.negate();
            }
        }
    }

    @Override
    public Predicate or(Predicate other) {
        // As with and, each branch returns the default or, which evaluates other only when this
        // test returns false.
        switch (kind) {
            case 0: {
                return Predicate.super.or(other);
            }

            case 1: {
                return Predicate.super.or(other);
            }

            case 2: {
                return Predicate.super.or(other);
            }

            case 3: {
                return Predicate.super.or(other);
            }

            default: {
                return Predicate.super.or(other);
            }
        }
    }
}
