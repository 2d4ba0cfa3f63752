/*
 * Builds the feedback reason lists once, in a static block, and opens the feedback screen.
 * categories maps each rating band to its ordered reasons. feedbackTypes flattens the three bands
 * into one list without repeats, and sendFeedback starts FeedbackActivity with the caller's source
 * as an extra.
 */
package com.welvelix.photoeditor.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import feedbackinfo.FeedbackType;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * Opens the feedback screen, telling it where the user came from.
 */
public final class FeedbackHelper {

    /** The reasons the rate dialog offers, by rating: LowRate (1-2 stars), MediumRate (3), HighRate (4-5). */
    public static final Map<String, Category> categories = new HashMap<>();

    static {
        // The same Pair objects are shared between bands, so a reason keeps one id everywhere it
        // appears.
        Pair<String, Integer> crash = new Pair<>("Crash", R.string.feedback_reason_crash);
        Pair<String, Integer> ads = new Pair<>("TooManyAds", R.string.feedback_reason_too_many_ads);
        Pair<String, Integer> hardToUse = new Pair<>("HardToUse", R.string.feedback_reason_hard_to_use);
        Pair<String, Integer> features = new Pair<>("MoreFeatures", R.string.feedback_reason_more_features);
        Pair<String, Integer> resources = new Pair<>("MoreResources", R.string.feedback_reason_more_resources);
        // "Others" opens the dialog's free-text field.
        Pair<String, Integer> others = new Pair<>("Others", R.string.feedback_reason_others);
        // Arrays.asList gives fixed-size lists, so adding to a band's list later throws.
        categories.put("LowRate", new Category(Arrays.asList(crash, ads, hardToUse, others)));
        categories.put("MediumRate", new Category(Arrays.asList(ads, hardToUse, features, others)));
        categories.put("HighRate", new Category(Arrays.asList(features, resources, others)));
    }

    /** One rating's reasons: (reason id, its string). */
    public static final class Category {
        public final List<Pair<String, Integer>> issuePairList;

        public Category(List<Pair<String, Integer>> issuePairList) {
            this.issuePairList = issuePairList;
        }
    }

    private FeedbackHelper() {
    }

    /** Every reason once, as the feedback types the feedback screen offers. */
    public static List<FeedbackType> feedbackTypes(Context context) {
        List<FeedbackType> types = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Bands are read in a fixed order instead of by iterating the HashMap, whose order is
        // undefined, so the result is stable: Crash, TooManyAds, HardToUse, Others, MoreFeatures,
        // MoreResources.
        for (String key : new String[]{"LowRate", "MediumRate", "HighRate"}) {
            for (Pair<String, Integer> reason : categories.get(key).issuePairList) {
                // Duplicates are matched by id, so a reason shared by several bands is added only
                // at its first band.
                if (!ids.contains(reason.first)) {
                    ids.add(reason.first);
                    types.add(new FeedbackType(reason.first, context.getString(reason.second)));
                }
            }
        }
        return types;
    }

    public static void sendFeedback(Activity activity, String source) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("feedback_source", source);
        activity.startActivity(intent);
    }
}
