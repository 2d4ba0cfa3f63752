/*
 * Fills one grid page of collage layout previews. Each item binds a layout into a collage view
 * with touch turned off, fills every area with one gray placeholder bitmap, and shows a flag on
 * locked layouts. The owner assigns the public layouts list and calls notifyDataSetChanged; both
 * the item count and binding read that list. Each view holder sizes its card margins from the
 * display width through calculateItemWidth, so the spacing between items follows the screen size.
 */
package app.poster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.LayoutView;
import com.welvelix.photoeditor.layout.SquareLayoutView;

import app.ads3.ClickHandler;
import app.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public final class LayoutItemAdapter extends RecyclerView.Adapter<LayoutItemAdapter.LayoutViewHolder> {
    public List<LayoutLayout> layouts = new ArrayList<>();
    /**
     * Square bitmap sized by layout_item_size and filled with one gray; the same instance is
     * reused for every area of every item.
     */
    public final Bitmap placeholderBitmap;
    /**
     * Reused on each bind, so after a bind it holds only the pieces of the item bound last; the
     * pager adapter recycles its entries when releasing.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public final Activity activity;
    public final int layoutMode;
    public LayoutSelectListener selectListener;

    public interface LayoutSelectListener {
    }

    public LayoutItemAdapter(Context context, Activity activity, int layoutMode) {
        this.activity = activity;
        this.layoutMode = layoutMode;
        placeholderBitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelSize(R.dimen.layout_item_size),
                context.getResources().getDimensionPixelSize(R.dimen.layout_item_size), Bitmap.Config.ARGB_4444);
        placeholderBitmap.eraseColor(Color.parseColor("#CBCFD5"));
    }

    @NonNull
    @Override
    public LayoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_new_start_edit_layout_content_item, parent, false);
        return new LayoutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LayoutViewHolder holder, int position) {
        LayoutLayout layout = layouts.get(position);
        // Padding is set again on every bind because holders are reused across positions.
        int padding = holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_20);
        holder.backgroundCard.setPadding(padding, padding, padding, padding);

        LayoutView collageView = holder.collageView;
        collageView.setNeedDrawLine(true);
        collageView.setNeedDrawOuterLine(true);
        // Preview setup: inner and outer lines are drawn in white and touch input is off.
        collageView.setTouchEnable(false);
        collageView.setLineColor(Color.WHITE);
        collageView.setLayoutLayout(layout);

        // INVISIBLE rather than GONE keeps the flag's space, so locked and unlocked items lay out
        // the same.
        if (layouts.get(position).isLocked()) {
            holder.vipFlagView.setVisibility(View.VISIBLE);
        } else {
            holder.vipFlagView.setVisibility(View.INVISIBLE);
        }

        int areaCount = layout.getAreaCount();
        // The list is cleared first so pieces from the previous bind do not carry over; for
        // example, a layout with 3 areas leaves it holding the placeholder 3 times, one piece per
        // area.
        bitmaps.clear();

        for (int i = 0; i < areaCount; i++) {
            bitmaps.add(placeholderBitmap);
        }
        collageView.addPieces(bitmaps);
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    public final class LayoutViewHolder extends RecyclerView.ViewHolder {
        public final CardView backgroundCard;
        public final SquareLayoutView collageView;
        public final AppCompatImageView vipFlagView;
        public static final int defaultIndex = 0;

        public LayoutViewHolder(View itemView) {
            super(itemView);
            backgroundCard = (CardView) itemView.findViewById(R.id.layout_collage_background);
            collageView = (SquareLayoutView) itemView.findViewById(R.id.layout_collage);
            vipFlagView = (AppCompatImageView) itemView.findViewById(R.id.iv_collage_is_vip_flag);
            // Margins are set once, when the holder is created, with the same value on all four
            // sides; the card's layout params must be ConstraintLayout params or the cast throws.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backgroundCard.getLayoutParams();
            layoutParams.setMargins(calculateItemWidth(LayoutItemAdapter.this),
                    calculateItemWidth(LayoutItemAdapter.this),
                    calculateItemWidth(LayoutItemAdapter.this),
                    calculateItemWidth(LayoutItemAdapter.this));
            itemView.setOnClickListener(new ClickHandler(this, 15));
        }

    }

    // Screen width left after 316dp, shared as margins on both sides of four columns
    public static int calculateItemWidth(LayoutItemAdapter adapter) {
        // Integer division truncates: if dpToPx(316) gave 948 on a display 1080 pixels wide, each
        // margin is (1080 - 948) / 8 = 16 px, and a display narrower than 316dp gives a negative
        // margin.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int dpToPx = MediaUtils.dpToPx(316.0f);
        return (widthPixels - dpToPx) / 8;
    }
}
