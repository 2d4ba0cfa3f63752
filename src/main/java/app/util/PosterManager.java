/*
 * Groups loaded posters into named categories and publishes them through a lazily created
 * singleton. PosterTagLoadTask builds, in the background, an "all" category plus one category per
 * size name and per tag, and passes the list to its TagLoadListener. defaultListener then keeps
 * "all" and the categories that match a poster tag from TagDataController. It stores them in
 * posterTags and notifies the optional OnSuccessListener2.
 */
package app.util;

import android.os.AsyncTask;

import app.core.Logger2;
import com.welvelix.photoeditor.main.model.tag.TagData;
import model.CategoryItem;
import model.PosterItem;
import model.PosterSize;
import tag.TagDataController;

import java.util.ArrayList;
import java.util.List;

public final class PosterManager {
    public static volatile PosterManager INSTANCE = null;

    public volatile List<CategoryItem> posterTags;
    public static final Logger2 LOG = Logger2.forClass(PosterManager.class);

    public OnSuccessListener2 listener;
    /**
     * Runs from onPostExecute with the grouped list. Output starts with "all", followed by matches
     * in TagDataController's tag order. Matching ignores case, and each new item is named by the
     * tag id but shares the result's poster list.
     */
    public final PosterTagLoadTask.TagLoadListener defaultListener = new PosterTagLoadTask.TagLoadListener() {
        @Override
        public void onTagsLoaded(List<CategoryItem> result) {
            PosterManager posterManager = PosterManager.this;
            List<TagData> tagDataList = TagDataController.getInstance().tagDataList;
            ArrayList<TagData> tagDataList2 = new ArrayList<>();
            final ArrayList<CategoryItem> categoryItems = new ArrayList<>();
            for (TagData tagData : tagDataList) {
                // Only tags whose type is "poster", in any letter case, take part.
                if (tagData.getTagType().equalsIgnoreCase("poster")) {
                    tagDataList2.add(tagData);
                }
            }
            // This is the same list object as categoryItems, so the removals below change what
            // lands in posterTags.
            ArrayList<CategoryItem> tempCategoryItem = categoryItems;
            for (int i = 0; i < result.size(); ++i) {
                // Any result named "all", in any case, is kept; doInBackground puts one first.
                if (result.get(i).name.equalsIgnoreCase("all")) {
                    categoryItems.add(result.get(i));
                }
            }

            for (int j = 0; j < tagDataList2.size(); ++j) {
                for (int i = 0; i < result.size(); ++i) {
                    if (tagDataList2.get(j).getTagId()
                            .equalsIgnoreCase(result.get(i).name)) {
                        categoryItems.add(new CategoryItem(tagDataList2.get(j).getTagId(), result.get(i).posters));
                    }
                }
            }
            for (int j = 0; j < tempCategoryItem.size(); ++j) {
                // Removal is case-sensitive, unlike the matching above: a tag id "story" stays
                // while "Story" is dropped.
                if (tempCategoryItem.get(j).name.equals("Story") || tempCategoryItem.get(j).name.equals("Frame")) {
                    tempCategoryItem.remove(tempCategoryItem.get(j));
                    // The next item has moved into this index, so check it again.
                    j--;
                }
            }


            // The volatile field is replaced with the whole new list, so readers see either the
            // old list or the new one.
            posterManager.posterTags = categoryItems;
            OnSuccessListener2 successListener = posterManager.listener;
            if (successListener != null) {
                successListener.onSuccess();
            }
        }
    };

    /**
     * Double-checked locking on the volatile INSTANCE creates at most one manager, even under
     * concurrent first calls.
     */
    public static PosterManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PosterManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PosterManager();
                }
            }
        }
        return INSTANCE;
    }

    public interface OnSuccessListener2 {
        void onSuccess();
    }

    public static final class PosterTagLoadTask extends AsyncTask<Void, Void, List<CategoryItem>> {
        public interface TagLoadListener {
            void onTagsLoaded(List<CategoryItem> categoryItems);
        }

        /**
         * The caller's list is held as given, not copied, until doInBackground reads it.
         */
        public final List<PosterItem> posters;
        public TagLoadListener listener;

        public PosterTagLoadTask(List<PosterItem> posterList) {
            posters = posterList;
        }

        @Override
        public final List<CategoryItem> doInBackground(Void[] params) {
            ArrayList<CategoryItem> categoryItems = new ArrayList<>();
            // The "all" category takes a copy of the input, including any null entries.
            categoryItems.add(new CategoryItem("all", new ArrayList<>(posters)));
            // Sizes and tags share one list of known category names.
            List<String> categoryNames = new ArrayList<>();
            for (PosterItem poster : posters) {
                // Null posters are skipped; posters with no size are left out of size grouping only.
                if (poster == null) {
                    continue;
                }
                PosterSize sizeInfo = poster.size;
                if (sizeInfo == null) {
                    continue;
                }
                String size = sizeInfo.name;
                if (!categoryNames.contains(size)) {
                    categoryNames.add(size);
                    ArrayList<PosterItem> posterList = new ArrayList<>();
                    posterList.add(poster);
                    categoryItems.add(new CategoryItem(size, posterList));
                } else {
                    // Adds the poster to the first category whose name equals the size.
                    for (CategoryItem categoryItem : categoryItems) {
                        if (categoryItem.name.equals(size)) {
                            categoryItem.posters.add(poster);
                            break;
                        }
                    }
                }
            }
            // Tag pass: posters without a size still add their tags, and a null tag list is
            // skipped.
            for (PosterItem poster : posters) {
                if (poster == null) {
                    continue;
                }
                List<String> posterTags = poster.tags;
                if (posterTags != null) {
                    for (String tag : posterTags) {
                        // A tag equal to a size name adds to that size category. Example: A (size
                        // S, tag x) and B (size S, tag S) give all[A,B], S[A,B,B], x[A].
                        if (!categoryNames.contains(tag)) {
                            categoryNames.add(tag);
                            ArrayList<PosterItem> posterList = new ArrayList<>();
                            posterList.add(poster);
                            categoryItems.add(new CategoryItem(tag, posterList));
                        } else {
                            for (CategoryItem categoryItem : categoryItems) {
                                if (categoryItem.name.equals(tag)) {
                                    categoryItem.posters.add(poster);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            return categoryItems;
        }

        @Override
        public final void onPreExecute() {
            TagLoadListener tagLoadListener = listener;
            if (tagLoadListener != null) {
            }
        }

        @Override
        public final void onPostExecute(List<CategoryItem> result) {
            // If no listener was set, the computed categories are dropped.
            TagLoadListener tagLoadListener = listener;
            if (tagLoadListener != null) {
                tagLoadListener.onTagsLoaded(result);
            }
        }
    }
}
