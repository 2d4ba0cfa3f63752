/*
 * Binds AdjustItemInfo rows to toolbar cells of one fixed width, each showing an icon, a title and
 * a small dot. The constructor works out the width once from the display, and onCreateViewHolder
 * applies it to every inflated cell. onBindViewHolder then styles each cell from the item's
 * visible flag and from its progressIndex compared with defaultProgress. The list is held by
 * reference, so edits to its items appear only after the adapter is notified and the cells rebind.
 */
package app.adjust;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust2.AdjustItemInfo;
import app.clicks.ViewClickListener;
import bitmap.BitmapLoader;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.List;

/**
 * Toolbar adapter for adjust items, sized so that about five and a half items span the screen
 * width.
 */
public final class AdjustItemAdapter extends RecyclerView.Adapter {
   public final Context context;
   @NonNull
   public final List<AdjustItemInfo> items;
   /**
    * Cell width in pixels, fixed at construction; a later change of display width is not picked
    * up.
    */
   public float itemWidth;
   @Nullable
   public AdjustListener listener;

   public AdjustItemAdapter(@NonNull Context context, @NonNull List<AdjustItemInfo> items) {
      this.context = context;
      this.items = items;
      WindowManager windowManager = (WindowManager)context.getSystemService("window");
      if (windowManager != null) {
         // Example: a 1080 px wide display gives 1080 / 5.5 ≈ 196.4 px per item. If the window
         // service is unavailable, itemWidth stays 0.
         this.itemWidth = 1.0F * (float)windowManager.getDefaultDisplay().getWidth() / 5.5F;
      }

      this.listener = null;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      AdjustItemAdapter.AdjustViewHolder viewHolder = (AdjustItemAdapter.AdjustViewHolder)holder;
      // position comes from RecyclerView and must lie within items, or List.get throws.
      AdjustItemInfo item = this.items.get(position);
      BitmapLoader.loadResource(viewHolder.icon, item.iconRes);
      String name = item.name;
      viewHolder.title.setText(name);
      // Icon and title both take their selected state from item.visible, so their selector
      // drawables always agree.
      viewHolder.icon.setSelected(item.visible);
      viewHolder.title.setSelected(item.visible);
      int progressIndex = item.progressIndex;
      View selectedPoint = viewHolder.selectedPoint;
      // The dot marks a row whose progress differs from its default: with default 0, a
      // progressIndex of 25 shows it and a progressIndex of 0 hides it.
      int offset = item.defaultProgress;
      // When progressIndex equals offset the dot is INVISIBLE, so it still takes its space.
      // Otherwise it is shown, styled as selected for the visible item and as changed for the
      // others.
      if (progressIndex == offset) {
         selectedPoint.setVisibility(View.INVISIBLE);
      } else if (progressIndex != offset) {
         selectedPoint.setVisibility(View.VISIBLE);
         if (item.visible) {
            selectedPoint.setBackgroundResource(R.drawable.bg_adjust_point_selected);
         } else {
            selectedPoint.setBackgroundResource(R.drawable.bg_adjust_point_changed);
         }
      }

   }

   @Override
   @NonNull
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Passing parent with attachToRoot false gives the view layout params of the parent's type
      // without adding it; RecyclerView attaches the view later.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_layout_adjust_item, parent, false);
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if (layoutParams != null) {
         // The cast truncates, so 196.4 becomes 196 px. If there are no layout params, the
         // inflated width is kept.
         layoutParams.width = (int)this.itemWidth;
         view.setLayoutParams(layoutParams);
      }

      return new AdjustItemAdapter.AdjustViewHolder(view);
   }

   public interface AdjustListener {
   }

   public final class AdjustViewHolder extends RecyclerView.ViewHolder {

       /**
        * Reference to the enclosing adapter, the same object as the implicit outer instance.
        */
       public final AdjustItemAdapter adapter = AdjustItemAdapter.this;
      public static final int DEFAULT_TYPE = 0;
      public final ImageView icon;
      public final TextView title;
      public final View selectedPoint;

      public AdjustViewHolder(View view) {
         super(view);
         this.icon = (ImageView)view.findViewById(R.id.iv_adjust);
         this.title = (TextView)view.findViewById(R.id.tv_adjust_title);
         this.selectedPoint = view.findViewById(R.id.view_selected_point);
         // One listener per cell, created once here rather than on each bind, so rebinding does
         // not replace it.
         view.setOnClickListener(new ViewClickListener(this, 6));
      }
   }
}
