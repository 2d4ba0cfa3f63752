/*
 * Builds a recommendation feed from TemplateInfo items. An item whose title is "group", in any
 * case, becomes a row with a horizontal nested list of its layers, and every other item becomes a
 * single banner. getItemViewType picks the holder class and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills the shared tag and title views, then either wires a new
 * FeedLayerAdapter sized by the item's category or loads the cover image. The items list and
 * listener are public fields set by the caller, and clicks go to helper listeners created with
 * each holder.
 */
package app.poster;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.ActionClickListener;
import ads.max.ManagedCallback;
import app.click.ClickHandler;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import app.core.AppGlobals;
import image.ImageLoader;
import template.LayerInfo;
import template.TemplateInfo;

import java.util.List;

public final class RecommendFeedsAdapter extends RecyclerView.Adapter {
    /**
     * 列表数据
     */
    public List<TemplateInfo> items;
    /**
     * item点击事件监听器
     */
    public FeedClickListener listener;
    public final Activity activity;
    public final Context context;

    public RecommendFeedsAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns GroupViewHolder.VIEW_TYPE (0) for group items and 1 otherwise.
        // onCreateViewHolder tests only against the group value, so any other number yields a
        // SingleViewHolder.
        return items.get(position).title.equalsIgnoreCase("group")
                ? GroupViewHolder.VIEW_TYPE : 1;
    }

    /**
     * 设置item的数据
     *
     * @param holder
     *         在 {@link #onCreateViewHolder(ViewGroup, int)} 中创建的对象
     * @param position
     *         列表里的位置
     */
    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder viewHolder = (FeedViewHolder) holder;

        // A null entry sets nothing, so the recycled holder keeps its previous content.
        TemplateInfo data = items.get(position);
        if (null != data) {
            boolean isGroup = data.title.equalsIgnoreCase("group");
            String tag = data.category;
            // For a group item, thumbPath is what the tag view shows and what the layer click
            // callback receives. The category decides the layer size.
            String title = data.thumbPath;
            // 根据tag显示标识，group相关的tag不显示tag,以名字设置
            if (isGroup) {
                viewHolder.tagView.setText(title);
            } else {
                // A non-empty sourceUrl overrides the category as the tag text.
                tag = TextUtils.isEmpty(data.sourceUrl) ? tag : data.sourceUrl;
                // 首字母大写
                try {
                    if (!TextUtils.isEmpty(tag)) {
                        // Only the first character is capitalised, e.g. "poster" becomes "Poster";
                        // the rest is left as is.
                        tag = tag.substring(0, 1).toUpperCase() + tag.substring(1);
                    }
                } catch (IndexOutOfBoundsException ignored) {
                }
                viewHolder.tagView.setText(tag);
            }
            // feeds的标题
            viewHolder.titleView.setText(data.fileName);

            if (isGroup) {
                if (holder instanceof GroupViewHolder) {
                    GroupViewHolder groupHolder = (GroupViewHolder) viewHolder;
                    List<LayerInfo> layers = data.layers;

                    Context context = this.context;
                    // A new horizontal layout manager is set on every bind. The nested adapter is
                    // replaced only when the category matches one of the three types below.
                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    groupHolder.recyclerView.setLayoutManager(layoutManager);

                    FeedLayerAdapter adapter = null;
                    // The category picks the two dp values passed to the layer adapter: 126 and
                    // 168 for POSTER, 210 and 96 for STICKER, 100 and 160 for BACKGROUND, each
                    // converted to pixels by SizeUtils. Any other category creates no adapter.
                    if (tag.equalsIgnoreCase(AssetsDirDataType.POSTER.getName())) {
                        adapter = new FeedLayerAdapter(context,
                                com.blankj.utilcode.util.SizeUtils.dp2px(126.0F),
                                com.blankj.utilcode.util.SizeUtils.dp2px(168.0F));
                    } else if (tag.equalsIgnoreCase(AssetsDirDataType.STICKER.getName())) {
                        adapter = new FeedLayerAdapter(context,
                                com.blankj.utilcode.util.SizeUtils.dp2px(210.0F),
                                com.blankj.utilcode.util.SizeUtils.dp2px(96.0F));
                    } else if (tag.equalsIgnoreCase(AssetsDirDataType.BACKGROUND.getName())) {
                        adapter = new FeedLayerAdapter(context,
                                com.blankj.utilcode.util.SizeUtils.dp2px(100.0F),
                                com.blankj.utilcode.util.SizeUtils.dp2px(160.0F));
                    }
                    if (adapter != null) {
                        // The adapter is attached first and then given the application context and
                        // the layers; notifyDataSetChanged makes the nested list redraw with them.
                        groupHolder.recyclerView.setAdapter(adapter);
                        adapter.context = context.getApplicationContext();
                        adapter.items = layers;
                        adapter.notifyDataSetChanged();
                        // The layer callback is built with this adapter and the group's thumbPath
                        // value.
                        adapter.listener = new ManagedCallback(14, this, title);
                    }
                }
            } else {
                if (viewHolder instanceof SingleViewHolder) {
                    SingleViewHolder singleViewHolder = (SingleViewHolder) viewHolder;
                    String imageUrl = data.coverUrl;

                    // The image loads through the application context, with a placeholder shown
                    // until the cover arrives.
                    ImageLoader.with(AppGlobals.application).load(imageUrl)
                            .placeholder(R.drawable.ic_vector_placeholder_banner)
                            .into(singleViewHolder.banner);
                }
            }
        }
    }


    /**
     * 创建itemview，创建前会经过 {@link #getItemViewType(int)}
     *
     * @param parent ViewGroup
     * @param viewType 根据类型创建不同的viewholder
     * @return 列表项
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                            final int viewType) {
        View root;
        FeedViewHolder viewHolder;

        // group item
        if (viewType == GroupViewHolder.VIEW_TYPE) {
            root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_feeds_group_layout, parent, false);
            viewHolder = new GroupViewHolder(root);
        }
        // single item
        else {
            root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_feeds_single_layout, parent, false);
            viewHolder = new SingleViewHolder(root);
        }

        return viewHolder;
    }
    /*
      item的view holder
     */
    public static class FeedViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;
        public final TextView titleView;

        public FeedViewHolder(final @NonNull View itemView) {
            super(itemView);
            this.tagView = itemView.findViewById(R.id.tv_tag);
            this.titleView = itemView.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title);
        }
    }

    public final class GroupViewHolder extends FeedViewHolder {
        public static final int VIEW_TYPE = 0;
        public final RecyclerView recyclerView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.recycler_view_poster);
            // Clicks on the show-all view go to an ActionClickListener that holds this group
            // holder.
            itemView.findViewById(R.id.iv_show_all)
                    .setOnClickListener(new ActionClickListener(this, 16));
        }
    }

    public final class SingleViewHolder extends FeedViewHolder {
        /**
         * Keeps a reference to the enclosing adapter, so code given only the holder can reach it.
         */
        public final RecommendFeedsAdapter adapter = RecommendFeedsAdapter.this;
        public static final int VIEW_TYPE = 0;
        public final ImageView banner;

        public SingleViewHolder(final @NonNull View itemView) {
            super(itemView);
            this.banner = itemView.findViewById(R.id.iv_banner_image);
            // Only the banner image, not the whole row, is clickable.
            this.banner.setOnClickListener(new ClickHandler(this, 23));
        }
    }

    /**
     * 点击监听事件
     */
    public interface FeedClickListener {
    }
}
