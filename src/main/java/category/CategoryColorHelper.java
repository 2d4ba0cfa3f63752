/*
 * Looks up a tool item's colour from loaded tag data. The tags are walked in their own order, and
 * for each the categories are searched for an entry whose type and id both match and that has a
 * colour. The first hit is parsed and returned.
 */
package category;

import android.graphics.Color;
import android.text.TextUtils;

import com.welvelix.photoeditor.main.model.tag.TagData;

import java.util.List;

/**
 * Colours of the resource tags: a tool item takes the colour of the first of its tags that the
 * loaded tag data (TagDataController) lists under the tool's tag type.
 */
public final class CategoryColorHelper {

    /**
     * The colour of the first tag in tags that has an entry of type tagType in categories ("#RRGGBB"),
     * or -1 when none has one with a colour.
     */
    public static int getCategoryColor(String tagType, List<?> categories, List<String> tags) {
        if (categories == null || tags == null) {
            return -1;
        }
        // Tag order sets priority. Example: with tags ["b", "a"], both coloured, b's colour wins.
        for (String tag : tags) {
            for (Object category : categories) {
                // Every category element must be a TagData, or the cast throws ClassCastException.
                TagData tagData = (TagData) category;
                if (tagType.equals(tagData.getTagType()) && TextUtils.equals(tag, tagData.getTagId())
                        && !TextUtils.isEmpty(tagData.getTagColor())) {
                    // parseColor throws IllegalArgumentException for a string that is not a valid
                    // colour.
                    return Color.parseColor(tagData.getTagColor());
                }
            }
        }
        return -1;
    }
}
