/*
 * Connects five layouts to the binding classes that wrap their inflated views. The layout resource
 * id is first turned into a local index from 1 to 5 through layoutIds. getDataBinder then checks
 * the view's tag against the one expected string for that layout before it builds the matching
 * binding. getLayoutId runs the other way, from a tag string back to a resource id, and
 * convertBrIdToString turns a BR index into a property name. Layouts missing from these tables get
 * null or 0, which leaves them to the mappers that collectDependencies returns.
 */
package com.welmero.photoeditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmero.photoeditor.databinding.ActivityResourceSearchBindingImpl;
import com.welmero.photoeditor.databinding.DialogFragmentAppRateBindingImpl;
import com.welmero.photoeditor.databinding.DialogGuideMessageBindingImpl;
import com.welmero.photoeditor.databinding.FragmentCustomStickerBindingImpl;
import com.welmero.photoeditor.databinding.ItemBgColorPickerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are local indices 1 to 5. SparseIntArray.get returns
     * 0 for an absent key, so every "> 0" check below means "one of this mapper's layouts".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        layoutIds.put(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.activity_resource_search, 1);
        layoutIds.put(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.dialog_fragment_app_rate, 2);
        layoutIds.put(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.dialog_guide_message, 3);
        layoutIds.put(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.fragment_custom_sticker, 4);
        layoutIds.put(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.item_bg_color_picker, 5);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view, int layoutId) {
        // For example, the id of activity_resource_search gives 1 and goes to case 1. A layout
        // that is not in the table gives 0 and falls through to return null.
        int localizedLayoutId = DataBinderMapperImpl.layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A tag is required once the layout is known, so an untagged view fails here rather
            // than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1:{
                    // Only the exact string with the _0 suffix is accepted. Any other tag value,
                    // including a different suffix, throws IllegalArgumentException instead of
                    // falling back to null.
                    if ("layout/activity_resource_search_0".equals(tag)) {
                        return new ActivityResourceSearchBindingImpl(mBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_resource_search is invalid. Received: " + tag);
                }
                case  2:{
                    if ("layout/dialog_fragment_app_rate_0".equals(tag)) {
                        return new DialogFragmentAppRateBindingImpl(mBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_app_rate is invalid. Received: " + tag);
                }
                case  3:{
                    if ("layout/dialog_guide_message_0".equals(tag)) {
                        return new DialogGuideMessageBindingImpl(mBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_guide_message is invalid. Received: " + tag);
                }
                case  4:{
                    if ("layout/fragment_custom_sticker_0".equals(tag)) {
                        return new FragmentCustomStickerBindingImpl(mBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_custom_sticker is invalid. Received: " + tag);
                }
                case  5:{
                    if ("layout/item_bg_color_picker_0".equals(tag)) {
                        return new ItemBgColorPickerBindingImpl(mBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bg_color_picker is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id maps to 0. The switch covers every index the table can
        // produce.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = DataBinderMapperImpl.layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked, and no branch builds a binding here. A known
            // layout whose first view has a tag still ends in null.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same answer as an unknown tag, so callers cannot tell the two
        // apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes the stored resource id. A missing key gives 0 rather than throwing.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for any index outside 0 to 11.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a new list and new mapper instances on every call, with capacity 2 for the two
        // entries.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welvelix.feedback.DataBinderMapperImpl());
        return result;
    }

    public static final class InnerBrLookup {
        /**
         * Index 0 is "_all" and indices 1 to 11 are property names in alphabetical order, so the
         * number a name maps to depends on where it sorts.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(12);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "hasHistory");
            sKeys.put(2, "hasPopular");
            sKeys.put(3, "hasRecommend");
            sKeys.put(4, "horizontalBias");
            sKeys.put(5, "inputText");
            sKeys.put(6, "isEmpty");
            sKeys.put(7, "isOthersSelected");
            sKeys.put(8, "score");
            sKeys.put(9, "selected");
            sKeys.put(10, "state");
            sKeys.put(11, "verticalBias");
        }
    }

    public static final class InnerLayoutIdLookup {
        /**
         * The inverse of layoutIds, keyed by the same tag strings that getDataBinder compares
         * against. Tag strings and resource ids must stay in step between the two tables.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_resource_search_0", collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.activity_resource_search);
            sKeys.put("layout/dialog_fragment_app_rate_0", collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.dialog_fragment_app_rate);
            sKeys.put("layout/dialog_guide_message_0", collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.dialog_guide_message);
            sKeys.put("layout/fragment_custom_sticker_0", collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.fragment_custom_sticker);
            sKeys.put("layout/item_bg_color_picker_0", collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.item_bg_color_picker);
        }
    }


}
