/*
 * Maps tag ids to display names: five fixed ids resolve through string resources, and any other id
 * is looked up among poster tags from TagDataController, falling back to the id itself.
 */
package app.purchase;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.tag.TagData;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AppGlobals;
import tag.TagDataController;

public final class TagNameResolver {
   public static volatile TagNameResolver instance;
   public static HashMap nameMap;
   public static final HashMap tagNameCache = new HashMap();

   public TagNameResolver() {
      // nameMap is static but filled by this constructor, so resolveName depends on an instance
      // having been created first.
      nameMap = new HashMap();
      nameMap.put("all", R.string.all);
      nameMap.put("decorate", R.string.decorate);
      nameMap.put("simplicity", R.string.simplicity);
      nameMap.put("Story", R.string.story);
      nameMap.put("Frame", R.string.frame);
   }

   public static String resolveName(String tagId) {
      if (nameMap.containsKey(tagId)) {
         Integer resId = (Integer)nameMap.get(tagId);
         if (resId == null) {
            return tagId;
         } else {
            return AppGlobals.application.getString(resId.intValue());
         }
      } else {
         HashMap cache = tagNameCache;
         // The cache is filled once, on the first miss; if no poster tags are available it stays
         // empty and the fill is tried again on the next call.
         if (cache.isEmpty()) {
            ArrayList tagDataList = TagDataController.getInstance().tagDataList;
            if (tagDataList != null) {
               for (TagData data : (ArrayList<TagData>)tagDataList) {
                  if ("poster".equals(data.getTagType())) {
                     cache.put(data.getTagId(), data);
                  }
               }
            }
         }

         TagData data = (TagData)cache.get(tagId);
         return data != null ? data.getTagDisplayValue() : tagId;
      }
   }
}
