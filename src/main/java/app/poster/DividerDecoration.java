/*
 * Adds a fixed gap before every list item except the first and paints that gap. The gap sits above
 * the item for orientation 0 and to its left for orientation 1. getItemOffsets reserves the space,
 * and onDraw fills the same strip with a transparent paint, so whatever lies beneath the list
 * shows through. Orientation is a public field that each layout and draw reads, so set it before
 * the list is laid out.
 */
package app.poster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {


    public final Paint paint;
    public final int dividerSize;
    // 0: divider above each item, 1: divider left of each item
    public int orientation;

    /**
     * The size is in pixels, because it goes straight into Rect offsets and canvas coordinates.
     */
    public DividerDecoration(int dividerSize) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        this.dividerSize = dividerSize;
        orientation = 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Position 0 gets no offset, so gaps appear only between items; any orientation other than
        // 0 or 1 adds none.
        if (itemPosition != 0) {
            if (orientation == 0) {
                outRect.top = dividerSize;
            } else if (orientation == 1) {
                outRect.left = dividerSize;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(childAt);
            // A child that is being removed reports NO_POSITION, which is not 0, so it still gets
            // a strip drawn.
            if (itemPosition != 0) {
                if (orientation == 0) {
                    // The strip runs from dividerSize above the child's top down to its top; a top
                    // of 200 with size 8 fills 192 to 200, the space getItemOffsets reserved.
                    int draw_y = childAt.getTop() - dividerSize;
                    c.drawRect(childAt.getLeft(), draw_y, childAt.getRight(), childAt.getTop(), paint);
                } else if (orientation == 1) {
                    int draw_x = childAt.getLeft() - dividerSize;
                    c.drawRect(draw_x, childAt.getTop(), childAt.getLeft(), childAt.getBottom(), paint);
                }
            }
        }

    }
}
