/*
 * Shows a list of MoreFunctionItem entries. Each row has a background icon, an optional ad badge,
 * and a title and description taken from string resources. The Context is captured from the first
 * parent seen in onCreateViewHolder and reused for image loading; binding does nothing until it is
 * set. Row taps go to a TitleMenuClickListener built from the position, this adapter and the item.
 */
package app.poster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import image.ImageLoader;
import app.titlebar.TitleMenuClickListener;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;
import java.util.List;

public final class MoreFunctionAdapter extends RecyclerView.Adapter<MoreFunctionAdapter.MoreFunctionViewHolder> {

    public interface MoreFunctionListener
    {
    }

    /**
     * Describes one entry: a name, a drawable loaded as the row background, string ids for the
     * title and description, and whether the ad badge is shown.
     */
    public static final class MoreFunctionItem
    {
        @NonNull
        public final String name;
        @DrawableRes
        public final int iconRes;
        @StringRes
        public final int titleRes;
        @StringRes
        public final int descriptionRes;
        public final boolean showAd;

        public MoreFunctionItem(@NonNull String name, int iconRes, int titleRes, int descriptionRes, boolean showAd) {
            this.name = name;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.showAd = showAd;
        }
    }

    public static final class MoreFunctionViewHolder extends RecyclerView.ViewHolder
    {
        @NonNull
        public final AppCompatImageView background;
        @NonNull
        public final AppCompatImageView adIcon;
        @NonNull
        public final AppCompatTextView titleView;
        @NonNull
        public final AppCompatTextView descriptionView;

        public MoreFunctionViewHolder(@NonNull View itemView)
        {
            super(itemView);
            
            background = itemView.findViewById(R.id.iv_more_function_item_bg);
            adIcon = itemView.findViewById(R.id.iv_more_function_item_ad);
            titleView = itemView.findViewById(R.id.tv_more_function_item_title);
            descriptionView = itemView.findViewById(R.id.tv_more_function_item_description);
        }
    }

    @NonNull
    public final List<MoreFunctionAdapter.MoreFunctionItem> items;
    @NonNull
    public final MoreFunctionAdapter.MoreFunctionListener listener;
    @Nullable
    public Context context;

    /**
     * The list reference is stored as passed, so later changes the caller makes to that list
     * change what getItemCount reports.
     */
    public MoreFunctionAdapter(@NonNull ArrayList items, @NonNull MoreFunctionAdapter.MoreFunctionListener listener)
    {
        super();
        this.items = items;
        this.listener = listener;
    }

    @Override
    @NonNull
    public MoreFunctionAdapter.MoreFunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Only the first parent's context is kept; later parents are not read.
        if(this.context == null)
            this.context = parent.getContext();

        return new MoreFunctionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreFunctionAdapter.MoreFunctionViewHolder holder, int position)
    {
        // onCreateViewHolder sets context before any holder exists, so this guard skips binding
        // only if context was never set.
        if(context != null)
        {
            MoreFunctionAdapter.MoreFunctionItem item = items.get(position);

            ImageLoader.with(context)
                    .load(item.iconRes)
                    .into(holder.background);

            // GONE rather than INVISIBLE, so a hidden badge takes no space in the row.
            holder.adIcon.setVisibility(item.showAd ? View.VISIBLE : View.GONE);
            holder.titleView.setText(item.titleRes);
            holder.descriptionView.setText(item.descriptionRes);

            // A new listener is set on every bind, so a recycled row reports its current position
            // and item rather than those of an earlier bind.
            holder.itemView.setOnClickListener(new TitleMenuClickListener(position, this, item, 1));
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
