/*
 * Shows one panel cell holding two nested lists: a row of solid colours and a four-column grid of
 * patterns. Each bind builds a fresh SolidColorAdapter for the colour row and reattaches the
 * long-lived PatternAdapter to the grid, copying assetPack into it first, so assetPack should be
 * set before the cell binds. PatternSelectListener bundles this adapter, the colour row's layout
 * manager, the holder and the solid adapter for the pattern click path, while BackgroundCallback
 * lets the solid adapter reach back here. ItemClickListener later reads colorChanged and listener
 * through that callback.
 */
package app.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.List;
import com.welvelix.photoeditor.main.ui.view.CenterLayoutManager;

import app.util.AnimatorUtils;

public final class GraffitiColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PatternAdapter previewAdapter;
    public final Context context;
    public ColorChangeListener listener;
    /**
     * Starts false and is set to true by ItemClickListener when the colour-picker cell is tapped.
     */
    public boolean colorChanged;
    /**
     * Passed by reference into the pattern adapter on each bind, so reassigning this field takes
     * effect only at the next bind.
     */
    public List assetPack;

    public GraffitiColorAdapter(Context context) {
        this.previewAdapter = new PatternAdapter();
        this.colorChanged = false;
        this.context = context;
        Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelSize(R.dimen.layout_item_size), context.getResources().getDimensionPixelSize(R.dimen.layout_item_size), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#CBCFD5"));
    }

    public int getItemCount() {
        // Always one item, because the whole panel is a single cell.
        return 1;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_graffiti_change_color, parent, false);
        return new GraffitiColorAdapter.GraffitiColorHolder(view);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GraffitiColorAdapter.GraffitiColorHolder colorHolder = (GraffitiColorAdapter.GraffitiColorHolder) holder;
        // A new solid adapter per bind means its selection restarts at its default position 4
        // whenever this cell rebinds.
        SolidColorAdapter solidAdapter = new SolidColorAdapter(this.context);
        CenterLayoutManager layoutManager = new CenterLayoutManager(this.context);
        colorHolder.colorList.setLayoutManager(layoutManager);
        AnimatorUtils.resetItemAnimations(colorHolder.colorList);
        this.previewAdapter.assetPackManager = assetPack;
        RecyclerView typeList = colorHolder.localTypeList;
        Context typeContext = typeList.getContext();
        typeList.setLayoutManager(new ScrollableGridLayoutManager(typeContext));
        typeList.setAdapter(this.previewAdapter);
        // The pattern listener receives this adapter, the colour row's layout manager, the holder
        // and the solid adapter, in that order.
        this.previewAdapter.listener = new PatternSelectListener(this, layoutManager, colorHolder, solidAdapter);
        // Gives the solid adapter a path back to this adapter, which ItemClickListener follows
        // through BackgroundCallback.colorAdapter.
        solidAdapter.listener = new BackgroundCallback();
        colorHolder.colorList.setAdapter(solidAdapter);
    }

    /**
     * Carries the colour cell's parts to the pattern click handler (ViewClickListener), which casts
     * each to the type it needs.
     */
    public static final class PatternSelectListener implements PatternAdapter.PatternListener {
        public final Object colorPanel;
        public final Object layoutManager;
        public final Object panelHolder;
        public final Object colorAdapter;

        public PatternSelectListener(Object colorPanel, Object layoutManager, Object panelHolder, Object colorAdapter) {
            this.colorPanel = colorPanel;
            this.layoutManager = layoutManager;
            this.panelHolder = panelHolder;
            this.colorAdapter = colorAdapter;
        }
    }

    public static final class GraffitiColorHolder extends RecyclerView.ViewHolder {
        public final RecyclerView colorList;
        public final RecyclerView localTypeList;

        public GraffitiColorHolder(@NonNull View view) {
            super(view);
            // rv_change_color carries the solid colours and rv_local_type the pattern grid.
            this.colorList = (RecyclerView) view.findViewById(R.id.rv_change_color);
            this.localTypeList = (RecyclerView) view.findViewById(R.id.rv_local_type);
        }
    }

    /**
     * Empty marker type; the object stored in listener must also be a BrushSelectCallback, or
     * ItemClickListener's cast throws ClassCastException.
     */
    public interface ColorChangeListener {

    }

    // Handed to the solid color list so its color picker can reach back to this adapter.
    public final class BackgroundCallback implements SolidColorAdapter.ColorSelectListener {
        public final GraffitiColorAdapter colorAdapter = GraffitiColorAdapter.this;
    }
}
