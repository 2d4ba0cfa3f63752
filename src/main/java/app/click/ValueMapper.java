/*
 * Provides a Function whose apply converts its input according to the type given at construction.
 * It can check a text length, read photo, flag or file-path extras, build a search image holder,
 * take the font tabs view from a binding, turn a tag into font page data, parse a color, decode
 * bytes or read a paging state's enabled value. andThen and compose end in the interface defaults
 * for every type.
 */
package app.click;

import ads.StoreCenterFontFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.resource.CustomStickerViewModel;
import app.widget.BindingViewHolder;

import com.welmero.photoeditor.databinding.FragmentStoreCenterFontBinding;
import com.welmero.photoeditor.databinding.HolderSearchImageBinding;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.tag.TagData;

import java.util.function.Function;

import java.util.ArrayList;

public final class ValueMapper implements java.util.function.Function {
    // Selects which mapping apply() performs
    public final int type;

    public ValueMapper(int type) {
        this.type = type;
    }

    @Override // java.util.function.Function
    public final java.util.function.Function andThen(java.util.function.Function after) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
        }
        return Function.super.andThen(after);
    }

    @Override // java.util.function.Function
    public final java.util.function.Function compose(java.util.function.Function before) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
        }
        return Function.super.compose(before);
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        // Each case casts input to a fixed class, so the wrong kind throws ClassCastException. Any
        // type outside 0 to 9 reads a paging state.
        switch (this.type) {
            case 0:
                Editable text = (Editable) input;
                // Gives true once the text has at least six characters, e.g. "abcde" gives false
                // and "abcdef" gives true.
                return Boolean.valueOf(text.length() >= 6);
            case 1:
                Intent entryIntent = (Intent) input;
                // Returns null when the intent has no "request_photo" extra. Cases 1 and 2 read
                // the same key.
                return (Photo) entryIntent.getParcelableExtra("request_photo");
            case 2:
                Intent layoutIntent = (Intent) input;
                return (Photo) layoutIntent.getParcelableExtra("request_photo");
            case 3:
                Intent searchIntent = (Intent) input;
                // A missing extra reads as false.
                return Boolean.valueOf(searchIntent.getBooleanExtra("is_search_for_use", false));
            case 4:
                ViewGroup parent = (ViewGroup) input;
                return BindingViewHolder.create(HolderSearchImageBinding.inflate(LayoutInflater.from(parent.getContext())));
            case 5:
                Bundle bundle = (Bundle) input;
                return bundle.getString("key_file_path");
            case 6:
                FragmentStoreCenterFontBinding binding = (FragmentStoreCenterFontBinding) input;
                return binding.rtlFontTabs;
            case 7:
                TagData tagData = (TagData) input;
                // The last argument is 0 for the tag id "all" in any letter case, such as "ALL",
                // and 3 for every other id. Each page starts with a new empty list.
                return new StoreCenterFontFragment.PageData(tagData.getTagId(), new ArrayList(), tagData.getTagDisplayValue(), !"all".equalsIgnoreCase(tagData.getTagId()) ? 3 : 0);
            case 8:
                // parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                // IllegalArgumentException on text it cannot read. For example, "#FF0000" gives
                // opaque red.
                return Integer.valueOf(Color.parseColor((String) input));
            case 9:
                byte[] bytes = (byte[]) input;
                // The bytes are decoded with the platform default charset.
                return new String(bytes);
            default:
                CustomStickerViewModel.PagingState pagingState = (CustomStickerViewModel.PagingState) input;
                return pagingState.enabled;
        }
    }
}
