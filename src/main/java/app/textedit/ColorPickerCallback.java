/*
 * Turns a picked color into a solid text background. Each value from the color picker is wrapped
 * in a ColorDrawable and passed to the text item listener of the toolbar this callback was built
 * with.
 */
package app.textedit;

import com.welvelix.photoeditor.main.ui.activity.TextStyleListener;
import android.graphics.drawable.ColorDrawable;

import app.colorpicker.ValueListener;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

public final class ColorPickerCallback implements TextAlignAdapter.TextAlignClickListener, ValueListener {
    public final EditTextToolBar fragment;

    public ColorPickerCallback(EditTextToolBar fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged(int i) {
        EditTextToolBar.OnTextItemListener
                onTextItemListener = this.fragment.textItemListener;
        // Nothing is applied while the toolbar has no text item listener. The listener is cast to
        // TextStyleListener, so any other implementation would throw ClassCastException.
        if (onTextItemListener != null) {
            ColorDrawable colorDrawable = new ColorDrawable(i);
            ((TextStyleListener) onTextItemListener).applyTextBackground(colorDrawable, false, 255, -1, null);
        }
    }
}
