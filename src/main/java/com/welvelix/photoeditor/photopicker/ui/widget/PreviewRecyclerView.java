/*
 * A RecyclerView that stops intercepting touches once a second finger lands, so a multi-finger
 * gesture stays with the touched child and does not turn into a list scroll. Both touch hooks
 * share the pointerDown flag, which stays set until the last finger lifts.
 */
package com.welvelix.photoeditor.photopicker.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PreviewRecyclerView extends RecyclerView {

    /**
     * Set on ACTION_POINTER_DOWN and cleared only on ACTION_UP; every other action leaves it
     * unchanged.
     */
    public boolean pointerDown;

    public PreviewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Updated here as well because dispatch sees every event, including those that arrive
        // after a child has taken the gesture and interception is no longer asked.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerDown = true;
                break;
            case MotionEvent.ACTION_UP:
                pointerDown = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerDown = true;
                break;
            case MotionEvent.ACTION_UP:
                pointerDown = false;
                break;
            default:
                break;
        }

        // Returning false while the flag is set leaves the events with the child.
        if (pointerDown) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

}
