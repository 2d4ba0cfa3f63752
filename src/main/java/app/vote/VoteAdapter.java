/*
 * Backs a RecyclerView list of vote cards. An item with a non-empty id becomes an image card with
 * a selection marker, and an item with an empty id becomes a plain bottom row. The view type
 * chosen in getItemViewType picks the holder in onCreateViewHolder, and onBindViewHolder loads the
 * cover image and selection icon only for cards. The context is taken from the first parent seen
 * and reused for inflation and image loading.
 */
package app.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.more.vote.bean.VoteImageItem;

import app.click2.ClickHandler;
import app.dialog3.ClickRouter;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class VoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Nullable
    public ListItemListener listener;
    @Nullable
    public Context context;
    @NonNull
    public final List<VoteImageItem> items;

    public VoteAdapter(@NonNull ArrayList<VoteImageItem> items) {
        super();
        this.items = items;
        this.listener = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final VoteImageItem item = items.get(position);
        // A non-empty id gives type 1, a vote card, and an empty id gives type 0, the bottom
        // row. item.id must not be null or this throws.
        if (!item.id.equalsIgnoreCase("")) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (context != null) {
            final VoteImageItem item = items.get(position);
            // Uses the same id test as getItemViewType, so the cast only happens for holders
            // created as VoteItemViewHolder.
            if (!item.id.equalsIgnoreCase("")) {
                final VoteItemViewHolder itemViewHolder = (VoteItemViewHolder) holder;
                ImageLoader.with(context)
                        .load(item.coverUrl)
                        .placeholder(R.drawable.img_vote_placeholder)
                        .into(itemViewHolder.background);
                // The icon is set from item.selected on every bind, because a recycled holder
                // otherwise keeps the previous item's icon.
                final int selectedIcon = item.selected ? R.drawable.img_vote_selected : R.drawable.img_vote_un_select;
                itemViewHolder.selectedIcon.setImageResource(selectedIcon);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Type 0 inflates the bottom row; every other type inflates a vote card.
        return viewType == 0
                ? new BottomItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_vote_image, parent, false))
                : new VoteItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vote_image, parent, false));
    }

    public final class VoteItemViewHolder extends RecyclerView.ViewHolder {
        public final VoteAdapter outer = VoteAdapter.this;

        @NonNull
        public final AppCompatImageView background;

        @NonNull
        public final AppCompatImageView selectedIcon;

        public VoteItemViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.iv_vote_item_bg);
            selectedIcon = itemView.findViewById(R.id.iv_vote_item_sel);
            // Each click handler receives this holder and a selector number, and the handler
            // decides what the click does.
            background.setOnClickListener(new ClickHandler(this, 8));
            selectedIcon.setOnClickListener(new ClickRouter(this, 24));
        }
    }

    public static final class BottomItemViewHolder extends RecyclerView.ViewHolder {

        public BottomItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ListItemListener {
    }
}
