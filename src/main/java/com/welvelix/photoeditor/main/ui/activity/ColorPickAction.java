/*
 * Picks the colour under a touch point. The activity's root view is drawn onto the given canvas,
 * and the pixel at the touch coordinates is read from the given bitmap. That colour is then
 * written into one shared ColorDrawable, which is posted to LiveData, shown in the picker view and
 * applied to the activity.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;

import androidx.lifecycle.MutableLiveData;

import java.util.function.BiConsumer;

/**
 * 颜色拾取动作：取画面上指定坐标处的颜色并应用
 */
public final class ColorPickAction implements BiConsumer {

    public final BgTransCallback host;

    public final Canvas canvas;

    public final Bitmap bitmap;

    public final ColorDrawable colorDrawable;

    public final MutableLiveData colorLiveData;

    public ColorPickAction(
        BgTransCallback host,
        Canvas canvas,
        Bitmap bitmap,
        ColorDrawable colorDrawable,
        MutableLiveData colorLiveData
    ) {
        this.host = host;
        this.canvas = canvas;
        this.bitmap = bitmap;
        this.colorDrawable = colorDrawable;
        this.colorLiveData = colorLiveData;
    }

    @Override
    public final void accept(Object xObject, Object yObject) {
        final Float eventX = (Float) xObject;
        final Float eventY = (Float) yObject;
        final BaseEditActivity activity = host.activity;
        // The root view is redrawn on each call before the read. The coordinates are capped at the
        // last column and row, so x = 1080.5 on a 1080-pixel-wide bitmap reads column 1079.
        activity.rootView.draw(canvas);
        
        // 获取此处坐标的颜色
        final int pixel = bitmap.getPixel(
            (int) Math.min(eventX, bitmap.getWidth() - 1),
            (int) Math.min(eventY, bitmap.getHeight() - 1)
        );
        // The same drawable instance is reused on every pick, so observers of the LiveData receive
        // one object whose colour changes.
        colorDrawable.setColor(pixel);
        // 通知拾取到的颜色
        colorLiveData.postValue(colorDrawable);
        activity.pickerView.setPickedColor(pixel);
        activity.applyDrawable(colorDrawable);
    }

}
