/*
 * Backs a RecyclerView of filter thumbnails for one category. Each FilterItem wraps a
 * FilterItemInfo with its download state and progress. onBindViewHolder draws the name, tag
 * colour, pro badge, thumbnail, selection marker and download bar from that state, and selectById
 * moves the selection. The context comes from onCreateViewHolder, so binding draws nothing until a
 * holder has been created. When the pending item is bound as DOWNLOADED, the listener is called
 * with the category, item and position.
 */
package app.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.applovin.exoplayer2.a.t_2;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.tag.TagData;
import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterInfoManager;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.dialog3.ClickListener;
import image.ImageLoader;
import category.CategoryColorHelper;
import app.util.PathHelper;

/**
 * Адаптер для списка фильтров
 */
public final class FilterAdapter extends RecyclerView.Adapter{

	/**
	 * Данные для отображения
	 */
	@NonNull
	public List<FilterItem> items;

	/**
	 * Set from the parent in onCreateViewHolder; binding is skipped while it is null.
	 */
	@Nullable
	public Context context;

	/**
	 * Позиция выбранного элемента
	 */
	public int selectedPosition;

	/**
	 * Слушатель
	 */
	public OnDownloadFinishedListener listener;

	/**
	 * Tag definitions passed to CategoryColorHelper to choose each item's label colour.
	 */
	@NonNull
	public final List<TagData> tagData;

	/**
	 * Категория фильтра
	 */
	@NonNull
	public final String filterCategory;

	/**
	 * Позиция элемента, ожидающего окончания загрузки
	 */
	public int pendingPosition = -1;

	/**
	 * Конструктор
	 *
	 * @param category имя категории
	 * @param items    данные для отображения
	 * @param tagData  данные тегов
	 */
	public FilterAdapter(@NonNull String category, @NonNull ArrayList<FilterItem> items, @NonNull List<TagData> tagData){
		this.filterCategory = category;
		this.items = items;
		this.tagData = tagData;

		this.selectedPosition = 0;
	}

	/**
	 * Выбор элемента по идентификатору
	 *
	 * @param itemStyle выбраный элемент
	 * @return позиция
	 */
	public int selectById(@NonNull FilterItemInfo itemStyle){
		// Linear search by id string. On a match, both the old and the new positions are refreshed
		// so the old marker hides and the new one shows. If nothing matches, it returns -1 and
		// leaves the selection as it was.
		int itemSize = items.size();
		for(int i = 0; i < itemSize; i++){
			FilterItem curItem = items.get(i);
			if(curItem.info.getId().equals(itemStyle.getId())){
				int oldPosition = selectedPosition;
				selectedPosition = i;
				// Skips refreshing an old selection that lies outside the current list, such as -1
				// or a position past the end.
				if(oldPosition >= 0 && oldPosition < items.size()){
					notifyItemChanged(oldPosition);
				}
				notifyItemChanged(selectedPosition);

				return selectedPosition;
			}
		}
		return -1;
	}

	@Override
	public int getItemCount(){
		return items.size();
	}

	@Override
	public long getItemId(int position){
		// FilterItem doesn't override hashCode, so ids come from object identity rather than the
		// filter id.
		return items.get(position).hashCode();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position){
		FilterViewHolder viewHolder = (FilterViewHolder) holder;
		if(context != null){
			FilterItem filterItemWrapper = items.get(position);
			if(filterItemWrapper != null){
				FilterItemInfo filterItem = filterItemWrapper.info;
				// The thumbnail URL is the category string parsed as a URI, with the thumb name
				// appended as a path segment.
				String path = Uri.parse(this.filterCategory).buildUpon().appendPath(filterItem.getThumbUrl()).build().toString();
				String name = filterItem.getName();
				boolean isPro = filterItem.isPro();

				// An empty name or the ORIGINAL id shows the localized original label.
				if(!TextUtils.isEmpty(name) && !"ORIGINAL".equals(filterItem.getId())){
					viewHolder.nameView.setText(name);
				}else{
					viewHolder.nameView.setText(R.string.original);
				}

				// Получение цвета фильтра по тегу
				List<String> tags = filterItem.getTags();
				FilterInfoManager.logger.debug("getFilterCategoryColor enter");
				int color = CategoryColorHelper.getCategoryColor("filter", tagData, tags);
				// Here -1 means no colour was found. As an ARGB int, -1 is also opaque white, so a
				// white result takes this branch too. The fallback is a fixed default colour.
				if(color == -1){
					color = Color.parseColor("#FF38595F");
					// Only the first tag is consulted. A null, empty or unknown first tag keeps
					// the default.
					if(!tags.isEmpty()){
						String tag = tags.get(0);
						if(tag != null && !tag.isEmpty()){
							String tagColorString;
							switch(tag){
								case "makeup":
									tagColorString = "#519380";
									break;
								case "orange":
									tagColorString = "#C1A85F";
									break;
								case "draw":
									tagColorString = "#999AAB";
									break;
								case "food":
									tagColorString = "#7592A1";
									break;
								case "basic":
									tagColorString = "#C29CBC";
									break;
								case "house":
									tagColorString = "#88BEDB";
									break;
								default:
									tagColorString = null;
									break;
							}
							int tagColor;
							// -1 marks an unmatched tag. The six listed colours have no alpha
							// digits, so they parse as opaque and are never -1, and a match always
							// replaces the default.
							if(tagColorString == null){
								tagColor = -1;
							}else{
								tagColor = Color.parseColor(tagColorString);
							}
							if(tagColor != -1){
								color = tagColor;
							}
						}
					}
				}
				viewHolder.nameView.setBackgroundColor(color);

				if(isPro){
					viewHolder.proView.setVisibility(View.VISIBLE);
				}else{
					viewHolder.proView.setVisibility(View.GONE);
				}

				// Only local filters look up a bundled drawable. When the result is 0, the
				// thumbnail loads from the URL with a 500 ms cross-fade.
				@DrawableRes int resId = 0;
				if(filterItem.isLocal()){
					resId = FilterInfoManager.getFilterDrawableRes(filterItem.getId());
				}

				if(resId != 0){
					viewHolder.thumbView.setImageResource(resId);
				}else{
					ImageLoader.with(context)
							.load(path)
							.transition(DrawableTransitionOptions.withCrossFade(500))
							.into(viewHolder.thumbView);
				}

				// The marker is set on every bind because recycled holders keep the previous row's
				// state.
				if(position == selectedPosition){
					viewHolder.selectedView.setVisibility(View.VISIBLE);
				}else{
					viewHolder.selectedView.setVisibility(View.GONE);
				}

				// needsDownload is fixed in FilterItem's constructor and changed below; items
				// without it always hide the bar.
				if(filterItemWrapper.needsDownload){
					switch(filterItemWrapper.state){
						case DOWNLOADED:

							viewHolder.progressBar.setState(DownloadProgressBar.State.DOWNLOADED);
							// The item being waited on shows as selected and is handed to the
							// listener. needsDownload is then cleared, so this runs once per item,
							// and later binds only hide the bar.
							if(pendingPosition == position){
								viewHolder.selectedView.setVisibility(View.VISIBLE);
								if(listener != null){
									((t_2) listener).e(filterCategory, filterItemWrapper, position);
								}
							}
							filterItemWrapper.needsDownload = false;

							break;
						case DOWNLOADING:

							// Shows the bar at the item's stored progress value.
							viewHolder.progressBar.setVisibility(View.VISIBLE);
							viewHolder.progressBar.setProgress(filterItemWrapper.progress);

							break;
						case UN_DOWNLOAD:
							// Resets the bar to its not-downloaded state and hides it.
							viewHolder.progressBar.setState(DownloadProgressBar.State.UNDOWNLOAD);
							viewHolder.progressBar.setVisibility(View.GONE);

							break;
						default:
					}
				}else{
					viewHolder.progressBar.setVisibility(View.GONE);
				}
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		// The parent's context is kept for binding and image loading.
		context = parent.getContext();

		View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_filter_item, parent, false);
		return new FilterViewHolder(layout);
	}

	/**
	 * ViewHolder для отображения фильтра
	 */
	public final class FilterViewHolder extends RecyclerView.ViewHolder{
        public final FilterAdapter outer = FilterAdapter.this;
		/**
		 * Тип
		 */
		public static final int VIEW_TYPE = 0;

		/**
		 * Изображение фильтра
		 */
		public final ImageView thumbView;
		/**
		 * Ярлык
		 */
		public final TextView nameView;
		/**
		 * Ярлык Pro
		 */
		public final View proView;
		/**
		 * Индикатор выбора
		 */
		public final View selectedView;
		/**
		 * Индикатор скачивания
		 */
		@NonNull
		public final DownloadProgressBar progressBar;


		/**
		 * Looks up the row's child views once. Row clicks go to a ClickListener built with this
		 * holder and the code 12.
		 */
		public FilterViewHolder(View itemView){
			super(itemView);

			thumbView = itemView.findViewById(R.id.iv_filter_image);
			nameView = itemView.findViewById(R.id.tv_filter_flag);
			selectedView = itemView.findViewById(R.id.view_filter_selected);
			proView = itemView.findViewById(R.id.iv_pro_flag);
			progressBar = itemView.findViewById(R.id.dpb_filter_item_download);

			itemView.setOnClickListener(new ClickListener(this, 12));
		}
	}

	/**
	 * Per-row state. state and progress are mutable and read on each bind.
	 */
	public static final class FilterItem{
		@NonNull
		public final FilterItemInfo info;
		@NonNull
		public DownloadState state = DownloadState.UN_DOWNLOAD;
		public boolean needsDownload;

		/**
		 * Текущий прогресс загрузки
		 */
		public int progress;

		public FilterItem(@NonNull FilterItemInfo info){
			this.info = info;
			// A download is needed only for non-local filters that have a raw image and no file
			// yet at PathHelper's filter path. A local filter never needs one.
			needsDownload = !info.isLocal() && info.isHasRawImg() && !PathHelper.getFilterFile(info.getId()).exists();
		}
	}

	/**
	 * Слушатель событий
	 */
	public interface OnDownloadFinishedListener{
	}
}
