/*
 * An EditText whose floating-label settings come down to the view's content description. Each
 * setter stores its value and then calls updateLabel, which picks the label text and sets or
 * clears the description. setMetTextColor only forwards to setTextColor.
 */
package app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field of the developer dialogs whose label floats above it: with a floating label mode
 * other than 0 the label (the hint when no label text is set) stays as the view's description
 * once text is typed.
 */
public class TextInput extends AppCompatEditText {

    /** 0 no floating label, 1 normal, 2 highlighted. */
    private int floatingLabel;
    private CharSequence floatingLabelText;

    public TextInput(Context context) {
        super(context);
    }

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    public void setFloatingLabel(int mode) {
        floatingLabel = mode;
        updateLabel();
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        updateLabel();
    }

    private void updateLabel() {
        // The hint is read at the moment of the call. A hint changed later is not picked up until
        // one of the setters runs again.
        CharSequence label = TextUtils.isEmpty(floatingLabelText) ? getHint() : floatingLabelText;
        // Modes 1 and 2 give the same result here; only 0 clears the description.
        setContentDescription(floatingLabel != 0 ? label : null);
    }
}
