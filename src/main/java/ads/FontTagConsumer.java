/*
 * Passes one font to the pages named by a list of String keys. Each key is looked up in the shared
 * page map through FunctionMapper mode 0, where a missing key yields null. Results kept by
 * ItemKindPredicate(1) go to SwitchConsumer(item, 3).
 */
package ads;

import com.welvelix.photoeditor.main.ui.activity.ItemKindPredicate;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.util.function.Consumer;
import java.util.stream.Stream;

import java.util.HashMap;
import java.util.List;

import app.editor.SwitchConsumer;

public final class FontTagConsumer implements Consumer {
    public final HashMap tagMap;
    public final FontDataItem item;

    public FontTagConsumer(HashMap hashMap, FontDataItem fontDataItem) {
        this.tagMap = hashMap;
        this.item = fontDataItem;
    }

    @Override
    public final void accept(Object object) {
        Stream stream = ((List) object).stream();
        HashMap tagMap = this.tagMap;
        stream.map(new FunctionMapper(tagMap, 0)).filter(new ItemKindPredicate(1)).forEach(new SwitchConsumer(this.item, 3));
    }
}
