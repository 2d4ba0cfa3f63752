/*
 * Extracts an int sort key, reading from a source chosen by the mode set at construction. Mode 0
 * reads a DraftPhoto's sort id, mode 1 a LayoutLayout's layout order, and any other value a
 * PageData position. Objects of another type throw ClassCastException.
 */
package draft3;

import ads.StoreCenterFontFragment;

import com.welvelix.photoeditor.draft.bean.draft.DraftPhoto;
import com.welvelix.photoeditor.layout.LayoutLayout;

import java.util.function.ToIntFunction;

public final class SortKeyFunction implements ToIntFunction {

  public final int mode;


  public SortKeyFunction(int mode) {
    this.mode = mode;
  }


  @Override
  public int applyAsInt(Object object) {

    switch (mode) {

      case 0:
        return ((DraftPhoto) object).getSortId();

      case 1:
        return ((LayoutLayout) object).getLayoutInfo().getOrder();

      default:
        return ((StoreCenterFontFragment.PageData) object).position;

    }

  }

}
