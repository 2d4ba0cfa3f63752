/*
 * RecyclerView adapter for the thumbnails of one scrapbook style. The item count and each row's
 * lock flag come from the bean list, while the picture comes from one fixed drawable array chosen
 * by styleIndex and indexed by position. The adapter must be given its bean list before any rows
 * appear. The list must be no longer than the chosen array, since binding indexes the array
 * directly. One row, tracked by selectedIndex, shows the selector. Taps on a row go to a
 * ClickDispatcher.
 */
package scrapbook;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;

import java.util.List;

import app.dialog3.ClickDispatcher;

public final class ScrapbookStyleAdapter extends RecyclerView.Adapter {

    /**
     * A null list means zero rows, and setSelectedPosition ignores calls while it is null.
     */
    public List<ScrapbookStyleItemBean> items;
    /**
     * Values 1 to 15 pick a drawable array in onBindViewHolder. Any other value matches no case,
     * so the image view keeps whatever it last showed.
     */
    public int styleIndex;
    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    public int selectedIndex = 0;
    public StyleListener listener;

    /**
     * Entry order decides which picture shows at each position, not the numbers in the names. For
     * style 9, position 0 shows 9_1 and position 1 shows 9_7. Styles 2, 8, 9, 10 and 11 have seven
     * entries.
     */
    public final int[] style9Drawables = new int[]{R.drawable.scrapbook_style_9_1, R.drawable.scrapbook_style_9_7, R.drawable.scrapbook_style_9_2,
            R.drawable.scrapbook_style_9_5, R.drawable.scrapbook_style_9_4, R.drawable.scrapbook_style_9_6, R.drawable.scrapbook_style_9_3};

    public final int[] style10Drawables = new int[]{R.drawable.scrapbook_style_10_5, R.drawable.scrapbook_style_10_1, R.drawable.scrapbook_style_10_3,
            R.drawable.scrapbook_style_10_7, R.drawable.scrapbook_style_10_2, R.drawable.scrapbook_style_10_6, R.drawable.scrapbook_style_10_4};

    public final int[] style11Drawables = new int[]{R.drawable.scrapbook_style_11_4, R.drawable.scrapbook_style_11_2, R.drawable.scrapbook_style_11_7,
            R.drawable.scrapbook_style_11_3, R.drawable.scrapbook_style_11_6, R.drawable.scrapbook_style_11_1, R.drawable.scrapbook_style_11_5};

    public final int[] style8Drawables = new int[]{R.drawable.scrapbook_style_8_6, R.drawable.scrapbook_style_8_1, R.drawable.scrapbook_style_8_2,
            R.drawable.scrapbook_style_8_5, R.drawable.scrapbook_style_8_4, R.drawable.scrapbook_style_8_7, R.drawable.scrapbook_style_8_3};

    /**
     * Styles 3, 4, 5, 6, 7, 12 and 13 have six entries each.
     */
    public final int[] style7Drawables = new int[]{R.drawable.scrapbook_style_7_2, R.drawable.scrapbook_style_7_1, R.drawable.scrapbook_style_7_5,
            R.drawable.scrapbook_style_7_4, R.drawable.scrapbook_style_7_6, R.drawable.scrapbook_style_7_3};

    public final int[] style6Drawables = new int[]{R.drawable.scrapbook_style_6_5, R.drawable.scrapbook_style_6_1, R.drawable.scrapbook_style_6_6,
            R.drawable.scrapbook_style_6_4, R.drawable.scrapbook_style_6_2, R.drawable.scrapbook_style_6_3};

    public final int[] style5Drawables = new int[]{R.drawable.scrapbook_style_5_1, R.drawable.scrapbook_style_5_5, R.drawable.scrapbook_style_5_3,
            R.drawable.scrapbook_style_5_4, R.drawable.scrapbook_style_5_2, R.drawable.scrapbook_style_5_6};

    public final int[] style4Drawables = new int[]{R.drawable.scrapbook_style_4_2, R.drawable.scrapbook_style_4_3, R.drawable.scrapbook_style_4_5,
            R.drawable.scrapbook_style_4_4, R.drawable.scrapbook_style_4_6, R.drawable.scrapbook_style_4_1};

    public final int[] style3Drawables = new int[]{R.drawable.scrapbook_style_3_6, R.drawable.scrapbook_style_3_4, R.drawable.scrapbook_style_3_5,
            R.drawable.scrapbook_style_3_2, R.drawable.scrapbook_style_3_1, R.drawable.scrapbook_style_3_3};

    public final int[] style2Drawables = new int[]{R.drawable.scrapbook_style_2_1, R.drawable.scrapbook_style_2_2, R.drawable.scrapbook_style_2_4,
            R.drawable.scrapbook_style_2_7, R.drawable.scrapbook_style_2_6, R.drawable.scrapbook_style_2_3, R.drawable.scrapbook_style_2_5};

    /**
     * Styles 1, 14 and 15 have five entries, so their bean lists must hold at most five items.
     */
    public final int[] style1Drawables = new int[]{R.drawable.scrapbook_style_1_5, R.drawable.scrapbook_style_1_2, R.drawable.scrapbook_style_1_4,
            R.drawable.scrapbook_style_1_1, R.drawable.scrapbook_style_1_3};

    public final int[] style12Drawables = new int[]{R.drawable.scrapbook_style_12_6, R.drawable.scrapbook_style_12_1, R.drawable.scrapbook_style_12_3,
            R.drawable.scrapbook_style_12_2, R.drawable.scrapbook_style_12_5, R.drawable.scrapbook_style_12_4};

    public final int[] style13Drawables = new int[]{R.drawable.scrapbook_style_13_5, R.drawable.scrapbook_style_13_1, R.drawable.scrapbook_style_13_2,
            R.drawable.scrapbook_style_13_3, R.drawable.scrapbook_style_13_4, R.drawable.scrapbook_style_13_6};

    public final int[] style14Drawables = new int[]{R.drawable.scrapbook_style_14_1, R.drawable.scrapbook_style_14_2, R.drawable.scrapbook_style_14_3,
            R.drawable.scrapbook_style_14_5, R.drawable.scrapbook_style_14_4};

    public final int[] style15Drawables = new int[]{R.drawable.scrapbook_style_15_5, R.drawable.scrapbook_style_15_1, R.drawable.scrapbook_style_15_4,
            R.drawable.scrapbook_style_15_3, R.drawable.scrapbook_style_15_2};

    /**
     * Only the style is set here. The bean list is assigned afterwards, and until then the adapter
     * reports zero rows.
     */
    public ScrapbookStyleAdapter(int styleIndex) {
        this.styleIndex = styleIndex;
    }

    /**
     * Every row is notified, so both the old and new selected rows rebind. For example, moving
     * from 2 to 4 in a list of six notifies rows 0 to 5. With a null list the position is not
     * stored.
     */
    public final void setSelectedPosition(int pos) {
        List<ScrapbookStyleItemBean> list = this.items;
        if (list != null) {
            this.selectedIndex = pos;
            this.notifyItemRangeChanged(0, list.size());
        }
    }

    @Override
    public final int getItemCount() {
        List<ScrapbookStyleItemBean> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder makes only ScrapbookViewHolder instances, so this cast holds.
        ScrapbookViewHolder holder = (ScrapbookViewHolder) viewHolder;
        ScrapbookStyleItemBean bean = items.get(position);

        // Both visibility states are set each time because holders are recycled and would
        // otherwise keep a stale highlight.
        if (this.selectedIndex == position) {
            holder.selector.setVisibility(View.VISIBLE);
        } else {
            holder.selector.setVisibility(View.GONE);
        }

        // A locked bean shows the pro badge, and an unlocked one hides it.
        if (bean.isLock()) {
            holder.proFlag.setVisibility(View.VISIBLE);
        } else {
            holder.proFlag.setVisibility(View.GONE);
        }

        // Position indexes the chosen array directly. A position past that array's length throws
        // ArrayIndexOutOfBoundsException.
        switch (styleIndex) {
            case 1: {
                holder.image.setImageResource(style1Drawables[position]);
                break;
            }

            case 2: {
                holder.image.setImageResource(style2Drawables[position]);
                break;
            }

            case 3: {
                holder.image.setImageResource(style3Drawables[position]);
                break;
            }

            case 4: {
                holder.image.setImageResource(style4Drawables[position]);
                break;
            }

            case 5: {
                holder.image.setImageResource(style5Drawables[position]);
                break;
            }

            case 6: {
                holder.image.setImageResource(style6Drawables[position]);
                break;
            }

            case 7: {
                holder.image.setImageResource(style7Drawables[position]);
                break;
            }

            case 8: {
                holder.image.setImageResource(style8Drawables[position]);
                break;
            }

            case 9: {
                holder.image.setImageResource(style9Drawables[position]);
                break;
            }

            case 10: {
                holder.image.setImageResource(style10Drawables[position]);
                break;
            }

            case 11: {
                holder.image.setImageResource(style11Drawables[position]);
                break;
            }

            case 12: {
                holder.image.setImageResource(style12Drawables[position]);
                break;
            }

            case 13: {
                holder.image.setImageResource(style13Drawables[position]);
                break;
            }

            case 14: {
                holder.image.setImageResource(style14Drawables[position]);
                break;
            }

            case 15: {
                holder.image.setImageResource(style15Drawables[position]);
                break;
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_scrapbook_layout_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ScrapbookViewHolder(view);

        // The parent's width is read when the holder is created. If the parent has not been
        // measured yet, the width is 0 and the items get a size of 0.
        final int parentW = parent.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // Square items, five and a half fitting across the parent
        layoutParams.height = (int) ((float) parentW / 5.5F);
        layoutParams.width = layoutParams.height;
        viewHolder.itemView.setLayoutParams(layoutParams);
        return viewHolder;
    }

    public final class ScrapbookViewHolder extends RecyclerView.ViewHolder {
        /**
         * The constant is 0 and is assigned in the static block.
         */
        public static final int DEFAULT_TYPE;

        static {
            DEFAULT_TYPE = 0;
        }

        public final ImageView image;
        public final View selector;
        public final View proFlag;
        /**
         * A reference to the enclosing adapter instance.
         */
        public final ScrapbookStyleAdapter adapter;

        public ScrapbookViewHolder(View itemView) {
            super(itemView);
            this.adapter = ScrapbookStyleAdapter.this;
            this.image = itemView.findViewById(R.id.iv_style);
            this.selector = itemView.findViewById(R.id.m_selector);
            this.proFlag = itemView.findViewById(R.id.iv_pro_flag);
            // Taps on the row go to a ClickDispatcher built from this holder and code 29.
            itemView.setOnClickListener(new ClickDispatcher(this, 29));
        }
    }

    /**
     * Declares no methods. The adapter's listener field holds this type.
     */
    public interface StyleListener {
    }
}
