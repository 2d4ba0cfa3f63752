/*
 * An item decoration that adds extra space only at the two ends of a RecyclerView, mirrored when
 * the language is Arabic.
 */
package app.purchase;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
   public final int spacing;

   public SpaceItemDecoration(int spacing) {
      this.spacing = spacing;
   }

   @Override
   public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view);
      int spacing = this.spacing;
      // With spacing 16 and five items, item 0 gets 16 on its leading side and item 4 gets 16 on
      // its trailing side; in Arabic, the leading side is the right. A single item takes only this
      // branch.
      if (position == 0) {
         if (Locale.getDefault().getLanguage().equals("ar")) {
            outRect.right += spacing;
         } else {
            outRect.left += spacing;
         }
      } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
         if (Locale.getDefault().getLanguage().equals("ar")) {
            outRect.left += spacing;
         } else {
            outRect.right += spacing;
         }
      }

   }
}
