/*
 * Adds spacing around the items of a RecyclerView laid out as two columns. Even adapter positions
 * form one column and odd positions the other. getItemOffsets reserves the space, and onDraw
 * paints a rectangle with the shared paint over each child and its spacing.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public final Paint paint;

    public GridSpacingDecoration(final int spacing) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.spacing = spacing;
        paint.setColor(0);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int spacing = this.spacing;
        // Example with spacing 20: half is 10, so each item gives 10 on its inner side and the two
        // columns end up 20 apart. Each item also gets 10 above and 20 below.
        final int half = spacing / 2;

        final Locale language = Locale.getDefault();
        final String s = language.getLanguage().toString();
        // Arabic is laid out right to left, so the sides are mirrored
        if (s.equals("ar")) {
            // Under Arabic, even positions take their space on the left instead of the right.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = half;
            } else {
                outRect.right = half;
            }
        } else {
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.right = half;
            } else {
                outRect.left = half;
            }
        }

        Log.d("MoreFunctionItem",Locale.getDefault().getLanguage());
        outRect.top = half;
        outRect.bottom = spacing;
    }

    @Override
    public final void onDraw(
            @NonNull Canvas c,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        final int spacing = this.spacing;
        final int half = spacing / 2;

        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            // Even children are covered from their left edge to half a spacing past their right
            // edge. Odd children are covered from half a spacing before their left edge to their
            // right edge. Both run from half a spacing above the top to a full spacing below the
            // bottom.
            if (parent.getChildAdapterPosition(childAt) % 2 == 0) {
                c.drawRect(
                        childAt.getLeft(), childAt.getTop() - half, childAt.getRight() + half,
                        childAt.getBottom() + spacing, this.paint);
            } else {
                c.drawRect(
                        childAt.getLeft() - half, childAt.getTop() - half,
                        childAt.getRight(), childAt.getBottom() + spacing, this.paint);
            }
        }
    }
}
