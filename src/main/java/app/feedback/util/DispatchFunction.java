/*
 * Single Function implementation that holds several unrelated one-argument conversions and runs
 * the one selected by the $id fixed at construction. Each branch casts its Object input to the
 * type it expects. andThen and compose defer to the interface defaults in every branch, so
 * chaining behaves the same for each id. FeedbackSender uses id 0 to map feedback types to their
 * names. The other branches turn intents, labels, pairs, paths, views and filter entries into
 * strings, collections, bitmaps, adapters or view holders.
 */
package app.feedback.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.transition.TransitionValues;

import app.core.Logger2;
import feedbackinfo.FeedbackType;
import photo.filter.ui.FilterEntry;
import app.widget.BindingViewHolder;

import com.welmero.photoeditor.databinding.HolderSearchImageBinding;
import com.welvelix.photoeditor.main.model.data.CustomStickerData;
import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.ui.activity.MakerCutPreActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.activity.TutorialActivity;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

import java.util.function.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Function whose body is chosen by {@code $id}.
 */
public final class DispatchFunction implements Function {
    /**
     * Read on every call to apply; a wrong id for the input type ends in a ClassCastException from
     * that branch's cast.
     */
    public final int $id;

    public DispatchFunction(int id) {
        $id = id;
    }

    @Override
    public final Function andThen(Function after) {
        switch ($id) {
            case 0:
                return Function.super.andThen(after);
            case 1:
                return Function.super.andThen(after);
            case 2:
                return Function.super.andThen(after);
            case 3:
                return Function.super.andThen(after);
            case 4:
                return Function.super.andThen(after);
            case 5:
                return Function.super.andThen(after);
            case 6:
                return Function.super.andThen(after);
            case 7:
                return Function.super.andThen(after);
            case 8:
                return Function.super.andThen(after);
            case 9:
                return Function.super.andThen(after);
            case 10:
                return Function.super.andThen(after);
            case 11:
                return Function.super.andThen(after);
            case 12:
                return Function.super.andThen(after);
            default:
                return Function.super.andThen(after);
        }
    }

    @Override
    public final Function compose(Function before) {
        switch (this.$id) {
            case 0:
                return Function.super.compose(before);
            case 1:
                return Function.super.compose(before);
            case 2:
                return Function.super.compose(before);
            case 3:
                return Function.super.compose(before);
            case 4:
                return Function.super.compose(before);
            case 5:
                return Function.super.compose(before);
            case 6:
                return Function.super.compose(before);
            case 7:
                return Function.super.compose(before);
            case 8:
                return Function.super.compose(before);
            case 9:
                return Function.super.compose(before);
            case 10:
                return Function.super.compose(before);
            case 11:
                return Function.super.compose(before);
            case 12:
                return Function.super.compose(before);
            default:
                return Function.super.compose(before);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The unused static reads below keep the owning classes initialized.
        int i = this.$id;
        if (i == 0) {
            return ((FeedbackType) obj).name;
        }
        if (i == 1) {
            // The value is only cast, not copied, so it must already be an ArrayList or the cast
            // fails.
            Serializable serializable = (Serializable) obj;
            return (ArrayList) serializable;
        }
        if (i == 2) {
            return ((CustomStickerData) obj).getPath();
        }
        if (i == 3) {
            Intent intent = (Intent) obj;
            Logger2 logger = MakerCutPreActivity.LOG5;
            // Yields null when the intent carries no such extra.
            return intent.getStringExtra("keyOfResultUsage");
        }
        if (i != 4) {
            if (i != 5) {
                if (i == 6) {
                    Intent intent = (Intent) obj;
                    int guideType = TutorialActivity.INITIAL_INDEX;
                    return intent.getStringExtra("guide_source");
                }
                if (i != 7) {
                    if (i == 8) {
                        String filePath = (String) obj;
                        // The decoded image is used only for its size: the result is a new, empty
                        // ARGB_4444 bitmap with the same width and height.
                        Bitmap bitmapSrc = BitmapFactory.decodeFile(filePath);
                        Bitmap blankBitmap = Bitmap.createBitmap(bitmapSrc.getWidth(), bitmapSrc.getHeight(), Bitmap.Config.ARGB_4444);
                        return blankBitmap;
                    } else if (i != 9) {
                        if (i == 10) {
                            TransitionValues values = (TransitionValues) obj;
                            return values.view;
                        }
                        if (i == 11) {
                            // Collects the lower-case two-letter pieces of the label value
                            LabelData labelData = (LabelData) obj;
                            Set<String> ngrams = new HashSet<>();
                            // Values of at most two characters are kept whole, so "Ok" gives
                            // {"ok"} and an empty value gives {""}.
                            if (labelData.getValue().length() <= 2) {
                                ngrams.add(labelData.getValue().toLowerCase());
                            } else {
                                // Slides a two-character window one step at a time, so "Cats"
                                // yields "ca", "at" and "ts". The set drops repeats, so "aaa"
                                // gives only one "aa".
                                for (int start = 0; start < labelData.getValue().length() - 1; start++) {
                                    ngrams.add(labelData.getValue().substring(start, start + 2).toLowerCase());
                                }
                            }
                            // Returns the grams as a LinkedList, in the HashSet's unspecified
                            // order, paired with the label itself.
                            return new android.util.Pair(new LinkedList(ngrams), labelData);
                        } else if (i != 12) {
                            // Reached by id 13 and above and by negative ids too, all of which
                            // read the input as LabelData.
                            return ((LabelData) obj).getValue();
                        } else {
                            // Shallow copy into a new LinkedList, so later adds or removes on
                            // either list leave the other unchanged.
                            return new LinkedList((List) obj);
                        }
                    } else {
                        RecyclerTabLayout tabLayout = (RecyclerTabLayout) obj;
                        return tabLayout.getAdapter();
                    }
                } else {
                    Pair<String, String> simpleRes = (Pair) obj;
                    // Starts a new mutable builder holding the pair's first value.
                    return new StringBuilder(simpleRes.first);
                }
            } else {
                int searchType = ResourceSearchActivity.DEFAULT_SEARCH_TYPE;
                // Inflates the search image binding with the parent's context without attaching it
                // to the parent, then wraps it in a view holder.
                return BindingViewHolder.create(HolderSearchImageBinding.inflate(LayoutInflater.from(((ViewGroup) obj).getContext())));
            }
        } else {
            FilterEntry filterEntry = (FilterEntry) obj;
            return filterEntry.bitmap;
        }
    }
}
