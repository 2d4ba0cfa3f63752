/*
 * Edit toolbar panel for the RATIO type. The constructor inflates the layout and routes the cancel
 * and confirm icons to click dispatchers. It also fills a horizontal RecyclerView with every
 * RatioType through a RatioAdapter. The toolbar and the adapter share one ratios list, so an index
 * from setSelectRatio is also an adapter position. The registered RatioItemListener is only stored
 * here.
 */
package ratio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.ClickDispatcher;
import app.dialog3.ClickListener;
import app.purchase.SpaceItemDecoration;
import app.util.MediaUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;

import java.util.Arrays;
import java.util.List;

public final class RatioToolBar extends EditToolBarItem.ToolBarItemView {

    public RatioItemListener listener;

    public RatioAdapter adapter;

    public View titleContainer;

    public View extraView;

    public View leftActionView;

    public View rightActionView;

    public List<RatioType> ratios;


    public interface RatioItemListener {}


    public RatioToolBar(Context context) {
        super(context, null, 0);
        // attachToRoot is true, so the returned view is this toolbar and the lookups below search
        // its inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_ratio, this, true);

        this.titleContainer = view.findViewById(R.id.rl_title_container);
        this.extraView = view.findViewById(R.id.view_extra);

        ImageView closeIcon = view.findViewById(R.id.iv_ratio_cancel);
        ImageView confirmIcon = view.findViewById(R.id.iv_ratio_confirm);
        this.leftActionView = closeIcon;
        this.rightActionView = confirmIcon;
        // 取消
        closeIcon.setOnClickListener(new ClickDispatcher(this, 13));
        // 确认
        confirmIcon.setOnClickListener(new ClickListener(this, 14));

        RecyclerView ratioRecyclerView = view.findViewById(R.id.recyclerview_ratio);
        ratioRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Inserts a 12 dp gap between ratio items.
        ratioRecyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(12.0F)));
        this.adapter = new RatioAdapter();
        // This must come before setAdapter, because RecyclerView rejects a change to stable ids
        // once the adapter has observers.
        this.adapter.setHasStableIds(true);
        this.adapter.listener = new app.toolbar2.ClickDispatcher(this, 1);
        ratioRecyclerView.setAdapter(this.adapter);

        // The order of enum declaration fixes the item order. Arrays.asList gives a fixed-size
        // list, which is handed to the adapter as it is.
        this.ratios = Arrays.asList(RatioType.values());

        this.adapter.context = getContext().getApplicationContext();
        this.adapter.ratios = this.ratios;
    }


    @Override
    public View getExtraLayoutView() {
        return this.extraView;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return false;
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.RATIO;
    }

    public void setOnRatioItemListener(RatioItemListener ratioItemListener) {
        this.listener = ratioItemListener;
    }

    public void setSelectRatio(RatioType selectRatio) {
        // indexOf returns -1 for a null or unlisted ratio, which clears the highlight.
        // notifyDataSetChanged rebinds every item so that both the old and the new selection are
        // recolored.
        int position = this.ratios.indexOf(selectRatio);
        this.adapter.selectedPosition = position;
        this.adapter.notifyDataSetChanged();
    }

}
