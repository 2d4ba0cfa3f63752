/*
 * Maps an object to an int key chosen by the type code fixed at construction, so one class serves
 * as a ToIntFunction for lists of different element types.
 */
package app.layout;

import com.welvelix.photoeditor.layout.LayoutLayout;

import java.util.function.ToIntFunction;

import photo.filter.ui.FilterEntry;

public final class IntKeyFunction implements ToIntFunction {
    public final int type;

    public IntKeyFunction(int type) {
        this.type = type;
    }

    @Override
    public final int applyAsInt(Object item) {
        // Code 0 reads a LayoutLayout's order, code 1 a FilterEntry's index, and any other code
        // unboxes an Integer. An object of the wrong type throws ClassCastException.
        switch (this.type) {
            case 0:
                return ((LayoutLayout) item).getLayoutInfo().getOrder();
            case 1:
                return ((FilterEntry) item).filterData.getIndex();
            default:
                return ((Integer) item).intValue();
        }
    }
}
