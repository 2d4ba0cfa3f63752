package com.welvelix.photoeditor.main.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input with an optional clear button at its right end; a tap on the button empties the
 * field. The clear-button mode says when the button shows.
 */
public class EditTextField extends AppCompatEditText {

    public enum ClearButtonMode {
        NEVER,
        WHILE_EDITING,
        ALWAYS
    }

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float clearSize;
    private ClearButtonMode clearButtonMode = ClearButtonMode.WHILE_EDITING;

    public EditTextField(Context context) {
        this(context, null);
    }

    public EditTextField(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        clearSize = 16f * density;
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeWidth(1.5f * density);
        clearPaint.setColor(0xFF999999);
    }

    public void setClearButtonMode(ClearButtonMode mode) {
        clearButtonMode = mode;
        invalidate();
    }

    private boolean isClearButtonShown() {
        Editable text = getText();
        if (text == null || text.length() == 0) {
            return false;
        }
        switch (clearButtonMode) {
            case ALWAYS:
                return true;
            case WHILE_EDITING:
                return hasFocus();
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClearButtonShown() && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clearSize) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isClearButtonShown()) {
            return;
        }
        float cx = getScrollX() + getWidth() - getPaddingRight() - clearSize / 2f;
        float cy = getScrollY() + getHeight() / 2f;
        float arm = clearSize / 4f;
        canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, clearPaint);
        canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, clearPaint);
    }
}
