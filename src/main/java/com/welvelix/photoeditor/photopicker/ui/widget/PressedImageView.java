/*
 * Gives an image view press feedback: whenever its pressed state changes it scales both axes to
 * scaleSize, 0.97 unless set otherwise, and back to full size on release.
 */
package com.welvelix.photoeditor.photopicker.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class PressedImageView extends AppCompatImageView {

    public float scaleSize = 0.97f;

    public PressedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Reads isPressed() after the base call, so the scale follows the state the view actually
        // holds.
        if (isPressed()) {
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        }else {
            setScaleX(1);
            setScaleY(1);
        }
    }

    public void setScaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }
}
