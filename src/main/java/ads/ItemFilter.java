/*
 * One Predicate class whose test logic is chosen by the kind value fixed at construction. This
 * lets a single type serve both as a background-group lookup and as a label exclusion filter. The
 * target object's expected type depends on kind, and target and input are cast on every test call.
 */
package ads;

import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import java.util.function.Predicate;

import java.util.Set;

import app.core.Logger2;

public final class ItemFilter implements Predicate {

	// kind 0 matches a background group by guid; any other kind keeps labels missing from the set
	@Override
	public final boolean test(Object input) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: {
                // A kind-0 filter must hold a String target and receive BackgroundItemGroup
                // inputs, or the casts throw ClassCastException.
                String category = (String) target;
                SourceItem itemGroup = (BackgroundItemGroup) input;
                Logger2 logger = StoreCenterBackgroundFragment.LOG;
                return category.equalsIgnoreCase(itemGroup.getGuid());
			}
			default:
				// For example, with target {"a","b"}, a label valued "c" passes and one valued "a"
				// is dropped.
				return !((Set) target).contains(((LabelData) input).getValue());
		}
	}

    public final int kind;
    public final Object target;

    public ItemFilter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
