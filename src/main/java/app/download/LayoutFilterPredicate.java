/*
 * One Predicate class whose test behaviour is chosen by the int given to the constructor. 0
 * accepts layout items that are not local_layout, 1 accepts poster item views that implement
 * PosterItemView.PhotoIndexProvider, 2 accepts any non-null object, 3 reads a view's using flag,
 * and any other value accepts PosterItemPhotoView instances. and, negate and or fall through to
 * the Predicate defaults for every id, so composition does not depend on the id.
 */
package app.download;

import app.core.Logger2;

import com.welvelix.photoeditor.main.ui.activity.MakerPosterActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;
import com.welvelix.photoeditor.poster.PosterItemPhotoView;
import com.welvelix.photoeditor.poster.PosterItemView;
import com.welvelix.photoeditor.poster.PosterView;

import java.util.function.Predicate;

/**
 *  文件名 : LayoutFilterPredicate
 */
public final class LayoutFilterPredicate implements Predicate {
    // Selects which of the merged predicates this instance runs.
    public final int lambdaId;

    public LayoutFilterPredicate(int i) {
        lambdaId = i;
    }

    @Override
    public Predicate and(Predicate predicate) {
        switch (lambdaId) {
            case 0:
                return Predicate.super.and(predicate);
            case 1:
                return Predicate.super.and(predicate);
            case 2:
                return Predicate.super.and(predicate);
            case 3:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override
    public Predicate negate() {
        switch (lambdaId) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public Predicate or(Predicate predicate) {
        switch (lambdaId) {
            case 0:
                return Predicate.super.or(predicate);
            case 1:
                return Predicate.super.or(predicate);
            case 2:
                return Predicate.super.or(predicate);
            case 3:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Ids 0, 1, 3 and the default cast the argument, so an object of another type throws
        // ClassCastException. A null argument gives false for id 1, id 2 and the default, but ids
        // 0 and 3 dereference it and throw.
        switch (lambdaId) {
            case 0:
                LayoutDataItem layoutDataItem = (LayoutDataItem) obj;
                {
                    // For example, a subt of LOCAL_LAYOUT is rejected, and any other value is
                    // accepted.
                    return !layoutDataItem.getSubt().equalsIgnoreCase("local_layout");
                }
            case 1:
                {
                    PosterItemView posterItemView = (PosterItemView) obj;
                    Logger2 activityLog = MakerPosterActivity.logger2;
                    // The view is cast first, so this instanceof only separates PosterItemView
                    // subtypes from one another.
                    return posterItemView instanceof PosterItemView.PhotoIndexProvider;
                }
            case 2:
                return obj != null;
            case 3:
                // Case 3: true for views in the using (selected) state.
                return ((PosterItemView) obj).using;
            default:
                {
                    PosterItemView posterItemView = (PosterItemView) obj;
                    Logger2 posterLog = PosterView.LOG;
                    return posterItemView instanceof PosterItemPhotoView;
                }
        }
    }
}
