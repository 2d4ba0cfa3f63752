/*
 * Builds the layout toolbar panel: a confirm button, a grid of group tabs backed by
 * LayoutGroupAdapter, and a container that shows one group's content view. setData feeds the tabs
 * and puts the first item's view in the container, so the panel shows no tabs or content until
 * setData runs. The view registers itself as the adapter's listener and also stores a
 * LayoutGroupSelectListener given from outside.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.layoutgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.CollectionUtils;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

import java.util.List;

import app.click2.EditToolbarClickListener;

public final class LayoutGroupView extends EditToolBarItem.ToolBarItemView implements LayoutGroupAdapter.LayoutGroupAdapterListener {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public LayoutGroupAdapter adapter;
    public LayoutGroupSelectListener listener;
    public FrameLayout containerView;
    public View extraView;

    public LayoutGroupView(Context context) {
        super(context, null, 0);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_layout_group, this, true);

        extraView = rootView.findViewById(R.id.view_extra);
        ImageView imageView = rootView.findViewById(R.id.iv_layout_group_confirm);
        imageView.setOnClickListener(new EditToolbarClickListener(this, 3));
        recyclerView = rootView.findViewById(R.id.recycler_view_layout_group);
        // Starts with one grid column for each LayoutGroupType constant, three, so the tabs fill a
        // single row. setData later changes this to the item count.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), LayoutGroupType.values().length));
        adapter = new LayoutGroupAdapter(getContext());
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        containerView = rootView.findViewById(R.id.view_container);
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return false;
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.LAYOUT;
    }

    @Override
    public View getExtraLayoutView() {
        return extraView;
    }


    public void setData(List<EditToolBarItem<?>> items){
        // The span count changes only for a non-empty list; for example, two items give two
        // columns. An empty or null list keeps the previous count.
        if(recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager && CollectionUtils.isNotEmpty(items)){
            ((GridLayoutManager)recyclerView.getLayoutManager()).setSpanCount(items.size());
        }

        adapter.items = items;
        adapter.notifyDataSetChanged();
        // With null or empty items, the container keeps whatever view it already showed.
        if(items != null && items.size() > 0){
            containerView.removeAllViews();
            containerView.addView(items.get(0).view);
        }
    }

    public void setOnLayoutModelItemListener(LayoutGroupSelectListener listener) {
        this.listener = listener;
    }

    public interface LayoutGroupSelectListener{

    }
}
