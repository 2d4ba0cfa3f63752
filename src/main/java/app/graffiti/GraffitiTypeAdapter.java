/*
 * Shows graffiti tool types as icons and, on tap, makes the tapped type current in both the list
 * and the owning GraffitiToolBar. The selected row shows its on icon and every other row its off
 * icon. A tap saves the adapter position, redraws all rows, then updates the toolbar's type, size
 * slider and label visibility. Only BRUSH and ERASER get extra handling; any other type only sets
 * the toolbar's type.
 */
package app.graffiti;

import com.welvelix.photoeditor.main.ui.activity.GraffitiUndoListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MultiCallback;
import analytics.Analytics;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.components.graffiti.GraffitiToolBar;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.components.graffiti.data.GraffitiType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

import java.util.List;

public final class GraffitiTypeAdapter extends RecyclerView.Adapter {

    public final List<GraffitiType> types;
    public final Context context;
    /**
     * Starts at 0, so the first type appears selected before any tap.
     */
    public int selectedPosition;
    /**
     * Must be a MultiCallback whose owner is a GraffitiToolBar, since the click handler casts it
     * that way. Taps are ignored while it is null.
     */
    public GraffitiTypeListener listener;

    public interface GraffitiTypeListener {
    }

    public GraffitiTypeAdapter(List<GraffitiType> list, Context context) {
        types = list;
        this.context = context;
    }

    @Override
    public final long getItemId(int i) {
        // Ids follow each type's hashCode, so they stay tied to the type rather than to its
        // position.
        return types.get(i).hashCode();
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return types == null ? 0 : types.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GraffitiTypeAdapter.GraffitiTypeViewHolder responseHolder = (GraffitiTypeAdapter.GraffitiTypeViewHolder) viewHolder;
        int iconRes;
        // Only the icon depends on selection: the on drawable for selectedPosition, the off
        // drawable for every other row.
        if (selectedPosition == i)
            iconRes = types.get(i).getDrawableResOn();
        else
            iconRes = types.get(i).getDrawableResOff();
        int selRes = types.get(i).getTextRes();
        responseHolder.icon.setImageResource(iconRes);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.view_graffiti_type, viewgroup, false);
        return new GraffitiTypeViewHolder(view);
    }

    public final class GraffitiTypeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;

        public GraffitiTypeViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_brush_and_eraser);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (listener != null) {
                        // getAdapterPosition gives -1 when the row has no position. The early
                        // return then leaves selectedPosition at -1, so no row shows as selected.
                        selectedPosition = getAdapterPosition();
                        if (selectedPosition <= -1) {
                            return;
                        }
                        // Rebinds every row, so the old selection gets its off icon and the new
                        // one its on icon.
                        notifyDataSetChanged();
                        GraffitiType _type = types.get(selectedPosition);
                        MultiCallback multiCallback = (MultiCallback) listener;
                        GraffitiToolBar toolBar = (GraffitiToolBar) multiCallback.owner;
                        // Set before the switch, so types other than BRUSH and ERASER change only
                        // this field.
                        toolBar.graffitiType = _type;
                        switch (_type) {
                            case BRUSH:
                                // The brush shows the slider and size text only when size
                                // adjusting is enabled. INVISIBLE keeps their space in the layout.
                                if (toolBar.sizeAdjustEnabled) {
                                    toolBar.seekBar.setVisibility(View.VISIBLE);
                                    toolBar.brushSizeText.setVisibility(View.VISIBLE);
                                } else {
                                    toolBar.seekBar.setVisibility(View.INVISIBLE);
                                    toolBar.brushSizeText.setVisibility(View.INVISIBLE);
                                }
                                toolBar.switchToBrush();
                                break;
                            case ERASER:
                                // The eraser always shows the slider, then sets its progress to
                                // the eraser size.
                                toolBar.seekBar.setVisibility(View.VISIBLE);
                                toolBar.brushSizeText.setVisibility(View.VISIBLE);
                                Analytics.getInstance().sendEvent("CLK_SwitchEraser", null);
                                // graffitiClickListener is cast to GraffitiUndoListener. A
                                // NullPointerException from that call is only printed, so the
                                // slider still updates below.
                                try {
                                    ((GraffitiUndoListener) toolBar.graffitiClickListener).onGraffitiEdit(GraffitiView.EditType.ERASER, toolBar.eraserSize);
                                } catch (NullPointerException nullpointerexception) {
                                    nullpointerexception.printStackTrace();
                                }
                                toolBar.graffitiType = GraffitiType.ERASER;
                                toolBar.seekBar.setProgress(toolBar.eraserSize);
                                break;
                        }
                    }
                }
            });
        }
    }
}
