/*
 * RecyclerView adapter listing cutout tool types as an icon and a label, with the selected row
 * shown using its "on" drawable. A click records the new selection, rebinds every row and then
 * applies the chosen tool directly to the hosting activity's fields. It picks the activity from
 * the listener's CallbackAdapter kind: 16 means FunctionCutoutActivity, and any other kind means
 * MakerCutPreActivity. Clicks do nothing until a listener is set, and that listener must be a
 * CallbackAdapter.
 */
package cutout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import app.ads.CallbackAdapter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.components.cutout.CutoutType;
import com.welvelix.photoeditor.components.cutout.DrawView;
import com.welvelix.photoeditor.main.ui.activity.FunctionCutoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerCutPreActivity;

import java.util.List;

public final class CutoutTypeAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case the list shows no rows.
     */
    public final List<CutoutType> cutoutTypes;
    public final Context appContext;
    /**
     * Starts at 0, so the first type is drawn as selected before any click.
     */
    public int selectedIndex;
    /**
     * Typed as the empty marker interface, but the click handler casts it to CallbackAdapter, so
     * any other implementation throws ClassCastException on click.
     */
    public CutoutTypeAdapter.OnTypeSelectedListener listener;

    public CutoutTypeAdapter(Context context, List<CutoutType> cutoutTypes) {
        this.appContext = context.getApplicationContext();
        this.cutoutTypes = cutoutTypes;
    }

    @Override
    public int getItemCount() {
        return cutoutTypes == null ? 0 : cutoutTypes.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the element's hashCode rather than its position, so it follows the
        // type if the list is reordered.
        return cutoutTypes.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        CutoutTypeViewHolder typeHolder = (CutoutTypeViewHolder) holder;

        // Only the row whose position equals selectedIndex gets the "on" icon; every other row
        // gets the "off" icon.
        int drawableRes = selectedIndex == position ? cutoutTypes.get(position).getDrawableResOn() : cutoutTypes.get(position).getDrawableResOff();
        int textRes = cutoutTypes.get(position).getTextRes();
        typeHolder.iconView.setImageResource(drawableRes);
        typeHolder.titleView.setText(textRes);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params, with attachToRoot false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cutout_type, parent, false);
        CutoutTypeViewHolder viewHolder = new CutoutTypeViewHolder(view);
        return viewHolder;
    }

    /**
     * An inner class rather than a static one, so the click handler can reach the adapter's
     * listener, selection and list.
     */
    public final class CutoutTypeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public CutoutTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_cutout_image);
            titleView = itemView.findViewById(R.id.tv_cutout_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //监听器为空时不处理点击
                    if(CutoutTypeAdapter.this.listener == null){
                        return ;
                    }
                    // getAdapterPosition returns -1 while the holder has no position. The handler
                    // then returns early, leaving selectedIndex at -1 so no row matches it until
                    // the next click.
                    CutoutTypeAdapter.this.selectedIndex = getAdapterPosition();
                    if(CutoutTypeAdapter.this.selectedIndex <= -1){
                        return ;
                    }
                    // Rebinding every row is what switches the previously selected row back to its
                    // "off" icon.
                    CutoutTypeAdapter.this.notifyDataSetChanged();
                    CutoutType type = CutoutTypeAdapter.this.cutoutTypes.get(CutoutTypeAdapter.this.selectedIndex);
                    // 根据监听来源页面分别处理切换的抠图类型
                    CallbackAdapter callback = (CallbackAdapter) CutoutTypeAdapter.this.listener;
                    switch (callback.kind) {
                        case 16: {
                            // Kind 16 means the callback target is FunctionCutoutActivity; the
                            // cast throws if the target is any other class.
                            FunctionCutoutActivity activity = (FunctionCutoutActivity) callback.target;
                            activity.cutoutType = type;
                            switch (type) {
                                case BRUSH:
                                    // Brush and eraser both show the progress container holding
                                    // the size slider, while intelligent mode hides it.
                                    activity.progressContainer.setVisibility(View.VISIBLE);
                                    activity.switchToBrush();
                                    break;
                                case ERASER:
                                    activity.progressContainer.setVisibility(View.VISIBLE);
                                    // The eraser width and the seek bar both take the host's
                                    // current eraserWidth, so the slider matches the stroke.
                                    Analytics.getInstance().sendEvent("cut_switch_Eraser", null);
                                    activity.drawView.setEditType(DrawView.EditType.ERASER);
                                    activity.drawView.setEraserStrokeWidth(activity.eraserWidth);
                                    activity.seekBar.setProgress(activity.eraserWidth);
                                    break;
                                case INTELLIGENT:
                                    // If a segmentation result already exists, it is reused as the
                                    // mask after clearing drawn paths. Otherwise the canvas is
                                    // cleared and the waiting dialog is shown.
                                    if (activity.resultBitmap != null) {
                                        activity.progressContainer.setVisibility(View.INVISIBLE);
                                        activity.progressBackground.setVisibility(View.INVISIBLE);
                                        activity.drawView.resetDrawPaths();
                                        activity.drawView.setSrcMaskBitmap(activity.resultBitmap);
                                        activity.drawView.invalidate();
                                        activity.drawView.onMaskUpdated();
                                    } else {
                                        activity.progressContainer.setVisibility(View.INVISIBLE);
                                        activity.progressBackground.setVisibility(View.INVISIBLE);
                                        activity.drawView.clearCanvas();
                                        activity.showWaitingDialog();
                                    }
                                    // Every intelligent switch hides the tip area, sets the mode
                                    // flag and then refreshes the state, whichever branch ran
                                    // above.
                                    activity.tipArea.setVisibility(View.GONE);
                                    activity.isIntelligentMode = true;
                                    activity.updateIntelligentState();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        default: {
                            // Every kind other than 16 is treated as MakerCutPreActivity, so a new
                            // host needs its own case here.
                            MakerCutPreActivity activity = (MakerCutPreActivity) callback.target;
                            activity.cutoutType = type;
                            switch (type) {
                                case BRUSH:
                                    activity.progressContainer.setVisibility(View.VISIBLE);
                                    activity.resetToBrushMode();
                                    break;
                                case ERASER:
                                    activity.progressContainer.setVisibility(View.VISIBLE);
                                    Analytics.getInstance().sendEvent("cut_switch_Eraser", null);
                                    activity.drawView.setEditType(DrawView.EditType.ERASER);
                                    // The same eraserStrokeWidth value drives both the stroke and
                                    // brushSeekBar, keeping the slider in step with the eraser.
                                    activity.drawView.setEraserStrokeWidth(activity.eraserStrokeWidth);
                                    activity.brushSeekBar.setProgress(activity.eraserStrokeWidth);
                                    break;
                                case INTELLIGENT:
                                    if (activity.resultBitmap != null) {
                                        activity.progressContainer.setVisibility(View.INVISIBLE);
                                        activity.progressBackground.setVisibility(View.INVISIBLE);
                                        // Same order as the other host: reset the paths, set the
                                        // mask, invalidate and then notify that the mask changed.
                                        activity.drawView.resetDrawPaths();
                                        activity.drawView.setSrcMaskBitmap(activity.resultBitmap);
                                        activity.drawView.invalidate();
                                        activity.drawView.onMaskUpdated();
                                    } else {
                                        activity.progressContainer.setVisibility(View.INVISIBLE);
                                        activity.progressBackground.setVisibility(View.INVISIBLE);
                                        activity.drawView.clearCanvas();
                                        activity.showWaitingDialog();
                                    }
                                    activity.tipArea.setVisibility(View.GONE);
                                    activity.isIntelligentMode = true;
                                    activity.updateIntelligentState();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Has no methods; a listener must also be a CallbackAdapter for the click handler to use
     * it.
     */
    public interface OnTypeSelectedListener {
    }
}
