/*
 * A two-part color picker: touching the strip found as ll_color_progress sets a fully saturated
 * base hue in red, green, blue and mode, and dragging the marker over the palette card blends that
 * hue toward white horizontally and toward black vertically. Both touch listeners move a marker by
 * editing shared RelativeLayout params, then call updateColor, or updateColorRtl when the default
 * locale language is "ar". That method reads the marker's position, computes the final opaque
 * color and hands it to colorListener. The palette math starts from the base channels the strip
 * last set. onSizeChanged gives the palette the height the strip leaves, and onWindowFocusChanged
 * parks both markers at their right ends.
 */
package com.welvelix.photoeditor.main.ui.view.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.colorpicker.ValueListener;

import java.util.Locale;

public class ColorPickerView extends LinearLayout {

    /**
     * Base hue from the strip, always fully saturated: one channel is 255, one is 0 and one lies
     * between. They start as pure red.
     */
    public int red = 255, green = 0, blue = 0;
    /**
     * Index 0 to 6 of the hue segment under the finger; updateColor uses it to know which channel
     * is already 255 and which two to lighten. The value 6 is reached only at the strip's right
     * end or when the strip has zero width.
     */
    public int mode = 0;
    /**
     * Alpha of every reported color, so the picker never produces translucent results.
     */
    public final int alpha = 255;
    /**
     * Receives each composed color; while it is null, colors are still computed but not reported.
     */
    public ValueListener colorListener;
    public static final int MIN_CHANNEL = 0;
    private static final int MAX_CHANNEL = 255;

    public final CardView paletteView;
    public final LinearLayout progressLayout;
    public final View locationView;
    /**
     * Layout params of the palette marker, fetched once and mutated in place by the palette
     * listener before each setLayoutParams.
     */
    public final RelativeLayout.LayoutParams locationParams;
    public final View colorProgressView;
    public final View colorBarView;
    /**
     * Layout params of the strip marker, mutated in place by the strip listener and by
     * onWindowFocusChanged.
     */
    public final RelativeLayout.LayoutParams colorBarParams;

    @SuppressLint("ClickableViewAccessibility")
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_color_picker, this);
        paletteView = view.findViewById(R.id.card_view_palette);
        progressLayout = view.findViewById(R.id.ll_progress);

        locationView = view.findViewById(R.id.view_location);
        locationParams = (RelativeLayout.LayoutParams) locationView.getLayoutParams();

        colorProgressView = this.findViewById(R.id.ll_color_progress);
        colorBarView = view.findViewById(R.id.view_color_bar);
        colorBarParams = (RelativeLayout.LayoutParams) colorBarView.getLayoutParams();

        // The color bar runs through the hue segments red, yellow, green, cyan, blue, magenta and
        // back to red. The finger picks the base hue and its mode, the bar marker follows it, and
        // the palette color is recomputed.
        colorProgressView.setOnTouchListener((v, event) -> {
            // The finger x is clamped to the strip, then scaled to 0..6, so the integer part is
            // the segment and the fraction is the step inside it.
            int barWidth = colorProgressView.getWidth();
            float x = Math.max(0f, Math.min(event.getX(), barWidth));
            // A zero-width strip, for example one not yet laid out, yields position 6, which the
            // default branch treats as red, instead of dividing by zero.
            float position = barWidth > 0 ? x / barWidth * 6f : 6f;
            mode = (int) position;
            // Example: a width of 600 and x of 150 give position 1.5, mode 1 and step (int)(0.5 *
            // 255) = 127, so case 1 yields red 128, green 255, blue 0.
            int step = (int) ((position - mode) * MAX_CHANNEL);
            // Even segments raise a channel by step and odd segments lower one by step, so
            // neighboring segments meet at nearly the same color at their shared border, e.g. case
            // 0 ends at (255, 254, 0) and case 1 starts at (255, 255, 0).
            switch (mode) {
                case 0: red = MAX_CHANNEL; green = step; blue = MIN_CHANNEL; break;
                case 1: red = MAX_CHANNEL - step; green = MAX_CHANNEL; blue = MIN_CHANNEL; break;
                case 2: red = MIN_CHANNEL; green = MAX_CHANNEL; blue = step; break;
                case 3: red = MIN_CHANNEL; green = MAX_CHANNEL - step; blue = MAX_CHANNEL; break;
                case 4: red = step; green = MIN_CHANNEL; blue = MAX_CHANNEL; break;
                case 5: red = MAX_CHANNEL; green = MIN_CHANNEL; blue = MAX_CHANNEL - step; break;
                default: red = MAX_CHANNEL; green = MIN_CHANNEL; blue = MIN_CHANNEL; break;
            }
            // Centers the strip marker on the finger but keeps it wholly inside the strip: a strip
            // of 600, a marker of 20 and x of 595 give min(585, 580) = 580. If the strip is
            // narrower than the marker, the outer max pins it at 0.
            colorBarParams.leftMargin = (int) Math.max(0f, Math.min(x - colorBarView.getWidth() / 2f, barWidth - colorBarView.getWidth()));
            colorBarView.setLayoutParams(colorBarParams);
            // The palette card shows the pure base hue, while the blended result goes out through
            // the update call below.
            paletteView.setCardBackgroundColor(Color.rgb(red, green, blue));
            // The palette marker has not moved, so recomputing applies the new hue with the same
            // white and black amounts.
            if (Locale.getDefault().getLanguage().equals("ar")) {
                updateColorRtl();
            } else {
                updateColor();
            }
            // Consuming every event keeps the MOVE events of the drag coming to this listener.
            return true;
        });

        paletteView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int width = paletteView.getWidth();
                int height = paletteView.getHeight();
                // Only MOVE repositions the marker, so a tap without dragging changes nothing;
                // returning true for DOWN is still what lets the MOVE events of that gesture reach
                // this listener.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!Locale.getDefault().getLanguage().equals("ar")) {
                        // There are four x cases. Past the right edge, the marker is end-anchored
                        // with half its width hanging out, so its center sits on the edge. Within
                        // half a width of the right edge, it stays end-anchored with a growing
                        // negative margin. Left of 0, it hangs half out at the start. Elsewhere it
                        // is start-anchored and centered on the finger.
                        if (event.getX() > width) {
                            // The opposite rule is removed before the new one is added, so only
                            // one horizontal anchor applies at a time.
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            locationParams.leftMargin = 0;
                            locationParams.rightMargin = (int) (-locationView.getWidth() / 2f);
                        } else if (event.getX() > width - locationView.getWidth() / 2f) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            locationParams.leftMargin = 0;
                            // Example: a palette of 600, a marker of 40 and x of 590 give
                            // rightMargin -(590 + 20 - 600) = -10, which puts the marker center at
                            // 590, matching the start-anchored case.
                            locationParams.rightMargin = (int) -(event.getX() + locationView.getWidth() / 2f - width);
                        } else if (event.getX() < 0) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            locationParams.rightMargin = 0;
                            locationParams.leftMargin = (int) (-locationView.getWidth() / 2f);
                        } else {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            locationParams.leftMargin = (int) (event.getX() - locationView.getWidth() / 2f);
                            locationParams.rightMargin = 0;

                        }
                        // The y cases mirror the x ones with top and bottom and keep the marker
                        // center within the palette's height; this block is the same in both
                        // locale branches.
                        if (event.getY() > height) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            locationParams.topMargin = 0;
                            locationParams.bottomMargin = (int) (-locationView.getHeight() / 2f);
                        } else if (event.getY() > height - locationView.getHeight() / 2f) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            locationParams.bottomMargin = -(int) (event.getY() + locationView.getHeight() / 2f - height);
                            locationParams.topMargin = 0;
                        } else if (event.getY() < 0) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            locationParams.topMargin = -(int) (locationView.getHeight() / 2f);
                            locationParams.bottomMargin = 0;

                        } else {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            locationParams.topMargin = (int) (event.getY() - locationView.getHeight() / 2f);
                            locationParams.bottomMargin = 0;
                        }
                    } else {
                        // In right-to-left layouts the start and end rules swap sides.
                        if (event.getX() > width) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            locationParams.leftMargin = 0;
                            locationParams.rightMargin = (int) (-locationView.getWidth() / 2f);
                        } else if (event.getX() > width - locationView.getWidth() / 2f) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                            locationParams.leftMargin = 0;
                            locationParams.rightMargin = (int) -(event.getX() + locationView.getWidth() / 2f - width);
                        } else if (event.getX() < 0) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            locationParams.rightMargin = 0;
                            locationParams.leftMargin = (int) (-locationView.getWidth() / 2f);
                        } else {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                            locationParams.leftMargin = (int) (event.getX() - locationView.getWidth() / 2f);
                            locationParams.rightMargin = 0;
                        }
                        if (event.getY() > height) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            locationParams.topMargin = 0;
                            locationParams.bottomMargin = (int) (-locationView.getHeight() / 2f);

                        } else if (event.getY() > height - locationView.getHeight() / 2f) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            locationParams.bottomMargin = -(int) (event.getY() + locationView.getHeight() / 2f - height);
                            locationParams.topMargin = 0;

                        } else if (event.getY() < 0) {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            locationParams.bottomMargin = 0;
                            locationParams.topMargin = -(int) (locationView.getHeight() / 2f);

                        } else {
                            locationParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            locationParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            locationParams.topMargin = (int) (event.getY() - locationView.getHeight() / 2f);
                            locationParams.bottomMargin = 0;
                        }
                    }

                    // A single setLayoutParams after both axes are set applies the whole move at
                    // once.
                    locationView.setLayoutParams(locationParams);
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        updateColorRtl();
                    } else {
                        updateColor();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Derives the final color from the base hue and the palette marker. widthPercent is 1 when the
     * marker center is at the palette's left edge and 0 at its right edge, and heightPercent is 0
     * at the top and 1 at the bottom. The two channels below 255 are moved toward 255 by
     * widthPercent, then all three are scaled down by heightPercent.
     */
    public void updateColor() {
        int calRed = red;
        int calGreen = green;
        int calBlue = blue;

        float widthPercent = 1f - (locationView.getX() + locationView.getWidth() / 2.0f) / paletteView.getWidth();
        float heightPercent = (locationView.getY() + locationView.getHeight() / 2.0f) / paletteView.getHeight();

        // Example, mode 0 with base (255, 127, 0) on a 600 by 400 palette and the marker center at
        // (300, 100): widthPercent 0.5 gives green 127 + 0.5 * 128 = 191 and blue 127, then
        // heightPercent 0.25 yields (191, 143, 95).
        switch (mode) {
            case 0:
            case 5:
            case 6:
                calGreen = (int) (green + widthPercent * (MAX_CHANNEL - green));
                calBlue = (int) (blue + widthPercent * (MAX_CHANNEL - blue));
                break;
            case 1:
            case 2:
                calRed = (int) (red + widthPercent * (MAX_CHANNEL - red));
                calBlue = (int) (blue + widthPercent * (MAX_CHANNEL - blue));
                break;
            case 3:
            case 4:
                calRed = (int) (red + widthPercent * (MAX_CHANNEL - red));
                calGreen = (int) (green + widthPercent * (MAX_CHANNEL - green));
                break;
        }

        // The compound assignment narrows the float result back to int, so each darkened channel
        // is rounded down.
        calRed -= calRed * heightPercent;
        calGreen -= calGreen * heightPercent;
        calBlue -= calBlue * heightPercent;

        int color = Color.argb(alpha, calRed, calGreen, calBlue);

        if (colorListener != null) {
            colorListener.onValueChanged(color);
        }
        int[] colors = new int[]{
                Color.argb(0, 0, 0, 0),
                Color.rgb(calRed, calGreen, calBlue)
        };
        GradientDrawable gradient1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    /**
     * Same math as updateColor, raising the same channels in every mode.
     */
    public void updateColorRtl() {
        int calRed = red;
        int calGreen = green;
        int calBlue = blue;

        float widthPercent = 1f - (locationView.getX() + locationView.getWidth() / 2.0f) / paletteView.getWidth();
        float heightPercent = (locationView.getY() + locationView.getHeight() / 2.0f) / paletteView.getHeight();

        Log.d("ColorPickerView", "index is " + mode);
        switch (mode) {
            case 0:
            case 5:
            case 6:
                calGreen = (int) (green + widthPercent * (MAX_CHANNEL - green));
                calBlue = (int) (blue + widthPercent * (MAX_CHANNEL - blue));
                break;
            case 1:
            case 2:
                calRed = (int) (red + widthPercent * (MAX_CHANNEL - red));
                calBlue = (int) (blue + widthPercent * (MAX_CHANNEL - blue));
                break;
            case 3:
            case 4:
                calRed = (int) (red + widthPercent * (MAX_CHANNEL - red));
                calGreen = (int) (green + widthPercent * (MAX_CHANNEL - green));
                break;
        }

        calRed -= calRed * heightPercent;
        calGreen -= calGreen * heightPercent;
        calBlue -= calBlue * heightPercent;

        int color = Color.argb(alpha, calRed, calGreen, calBlue);

        if (colorListener != null) {
            colorListener.onValueChanged(color);
        }
        int[] colors = new int[]{
                Color.argb(0, 0, 0, 0),
                Color.rgb(calRed, calGreen, calBlue)
        };
        GradientDrawable gradient1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent chain not to intercept, on every event, so a scrolling container around
        // the picker cannot take over a drag that starts here.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so it runs after the current layout pass, when progressLayout has a height; the
        // palette then gets the rest, e.g. h of 500 and a strip height of 80 give 420.
        paletteView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = paletteView.getLayoutParams();
                int progressHeight = progressLayout.getHeight();
                int paintHeight = h - progressHeight;
                params.height = paintHeight;
                paletteView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On every focus change, gained or lost, the palette marker is parked at the right edge,
        // where widthPercent is near 0 and no white is blended, and the strip marker goes to the
        // strip's right end, the red end where mode reaches 6. No color is reported from here.
        super.onWindowFocusChanged(hasFocus);
        final RelativeLayout.LayoutParams locationParams = (RelativeLayout.LayoutParams) locationView.getLayoutParams();
        locationParams.leftMargin = paletteView.getWidth() - locationView.getWidth();
        locationView.setLayoutParams(locationParams);
        RelativeLayout.LayoutParams colorLocationParams = colorBarParams;
        colorLocationParams.leftMargin = colorProgressView.getWidth() - colorBarView.getWidth();
        colorBarView.setLayoutParams(colorLocationParams);
    }

    /**
     * Replaces any earlier listener; passing null stops reporting.
     */
    public void setOnColorChangeListener(ValueListener listener) {
        colorListener = listener;
    }
}
