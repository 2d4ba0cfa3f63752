/*
 * Shows toolbar group titles in a RecyclerView. The row at selectedPosition gets a bold face and
 * the bg colour; other rows use white and the default face. items, selectedPosition and listener
 * are public fields not set in this class. Each row sends its clicks through a ClickDispatcher.
 */
package app.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.List;

import app.dialog3.ClickDispatcher;
import model.ToolBarItem;

public final class ToolBarGroupAdapter extends RecyclerView.Adapter{

	public final Context context;
	/**
	 * Данные для отображения
	 */
	public List<ToolBarItem> items;

	/**
	 * Позиция выбранного элемента
	 */
	public int selectedPosition = 0;

	/**
	 * Слушатель событий
	 */
	public OnGroupSelectedListener listener;

	public ToolBarGroupAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getItemCount(){
		// A null list counts as zero rows, so onBindViewHolder isn't reached before items is set.
		return items == null? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
		GroupViewHolder viewHolder = (GroupViewHolder) holder;

		viewHolder.titleView.setText(items.get(position).title);
		// Both branches set the typeface, and the background is always set, because recycled
		// holders keep the previous row's styling.
		int selectedPosition = this.selectedPosition;
		int viewHolderColor = Color.WHITE;
		if(selectedPosition == position){
			viewHolderColor = ContextCompat.getColor(context, R.color.bg);
			viewHolder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
		}else{
			viewHolder.titleView.setTypeface(Typeface.DEFAULT);
		}
		viewHolder.titleView.setBackgroundColor(viewHolderColor);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		View groupLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_layout_group_item, parent, false);
		return new GroupViewHolder(groupLayout);
	}

	/**
	 * Слушатель для отслеживания событий
	 */
	public interface OnGroupSelectedListener{
	}

	/**
	 * ViewHolder для отображения группы
	 */
	public final class GroupViewHolder extends RecyclerView.ViewHolder{
        public final ToolBarGroupAdapter adapter = ToolBarGroupAdapter.this;

		/**
		 * Тип
		 */
		public final static int VIEW_TYPE = 0;

		/**
		 * Заголовок группы
		 */
		public final TextView titleView;


		public GroupViewHolder(View itemView){
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title_layout_group);
			// Row clicks go to a ClickDispatcher made with this holder and the code 10.
			itemView.setOnClickListener(new ClickDispatcher(this, 10));
		}
	}
}
