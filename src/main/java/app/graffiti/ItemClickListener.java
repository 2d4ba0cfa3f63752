/*
 * Handles taps on the colour-picker cell of a solid-colour list. For the graffiti adapter it walks
 * from the adapter's listener back to GraffitiColorAdapter, flags the colour as changed, sets the
 * brush/eraser index to 0 and logs the tap. It then shows the activity's PickerView with listeners
 * built around a bitmap the size of the root view. The LiveData handed to ColorPickerConsumer is
 * the one the cell's ColorPickerHolder observes, so values set on it reach that holder. The
 * background variant instead asks its listener for a LiveData from openColorPicker and observes
 * that.
 */
package app.graffiti;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.helper.MaterialTracker;
import app.purchase.TrialChecker;
import analytics.Analytics;

import com.welvelix.photoeditor.components.graffiti.GraffitiItemListener;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.GraffitiUndoListener;
import com.welvelix.photoeditor.main.ui.activity.ColorPickerConsumer;
import com.welvelix.photoeditor.main.ui.activity.ModeBiConsumer;
import com.welvelix.photoeditor.main.ui.activity.PickerPostRunnable;
import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;

import java.util.HashMap;
import java.util.Objects;

/**
 * Click handler for the color-picker cell. actionType 0 casts to SolidColorAdapter and its
 * ColorPickerHolder; every other value casts to the background SolidColorAdapter. If the adapter and holder
 * passed in don't match that type, the cast throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    /**
     * Receives the picked colour; it must be the ColorPickerHolder type that matches the adapter.
     */
    public final RecyclerView.ViewHolder observer;
    public final int actionType;
    public final RecyclerView.Adapter adapter;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder observer, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.holder = holder;
        this.observer = observer;
    }

    @Override
    public final void onClick(View v) {
        int actionType = this.actionType;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerView.ViewHolder observer = this.observer;
        RecyclerView.Adapter adapter = this.adapter;

        switch (actionType) {
            case 0:
                SolidColorAdapter adapter2 = (SolidColorAdapter) adapter;
                SolidColorAdapter.ColorPickerHolder observer2 = (SolidColorAdapter.ColorPickerHolder) observer;
                // getClass() here only forces a NullPointerException if the adapter is null.
                adapter2.getClass();
                // NO_POSITION (-1) means the holder is no longer bound, so the tap is ignored.
                if (holder.getBindingAdapterPosition() != -1) {
                    SolidColorAdapter.ColorSelectListener listener = adapter2.listener;
                    // The listener must be GraffitiColorAdapter.BackgroundCallback, which is how
                    // the cell reaches its parent adapter.
                    GraffitiColorAdapter graffitiAdapter = ((GraffitiColorAdapter.BackgroundCallback) listener).colorAdapter;
                    graffitiAdapter.colorChanged = true;
                    // Chain of casts: the parent's listener must be a BrushSelectCallback whose
                    // pagerAdapter.listener is a GraffitiItemListener.
                    GraffitiItemListener itemListener = (GraffitiItemListener) ((BrushSelectCallback) graffitiAdapter.listener).pagerAdapter.listener;
                    itemListener.owner.setBrushAndEraserAdapterIndex(0);
                    GraffitiUndoListener undoListener = (GraffitiUndoListener) itemListener.owner.graffitiClickListener;
                    undoListener.getClass();
                    // A new LiveData is made per tap, so each pick reports through its own
                    // observer registration.
                    MutableLiveData<ColorDrawable> liveData = new MutableLiveData<>();

                    BaseEditActivity activity = undoListener.editActivity;
                    // The analytics event carries whether Pro is active and the current edit type
                    // name.
                    boolean isPro = TrialChecker.getInstance(activity).isProActive();
                    Analytics.getInstance().sendEvent("ACT_ClickCoPickerBackground",
                            new HashMap<String, Object>() {
                                {
                                    this.put("pro_mumber", isPro);
                                    this.put("edit_type", activity.getMainItemType().getItemTypeName());
                                }
                            });
                    // Records the pick as a background material chosen by picker.
                    MaterialTracker.getInstance().postMaterialData(activity.getMainItemType(), "background", "NA", "picker");
                    ColorDrawable colorDrawable = new ColorDrawable();
                    activity.pickerView = activity.findViewById(R.id.pv_pick_view);
                    activity.pickerView.setVisibility(View.VISIBLE);
                    // ARGB_4444 uses 2 bytes per pixel, e.g. 1080 by 1920 takes 4,147,200 bytes;
                    // an unmeasured root view gives width 0, and createBitmap then throws
                    // IllegalArgumentException.
                    Bitmap bitmap = Bitmap.createBitmap(activity.rootView.getMeasuredWidth(), activity.rootView.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(bitmap);

                    // One consumer serves as both start and update listener, sharing the canvas,
                    // bitmap, drawable and LiveData.
                    ColorPickerConsumer pickStartListener = new ColorPickerConsumer(undoListener, canvas, bitmap, colorDrawable, liveData, "colorPicker", 0);
                    activity.pickerView.setPickStartListener(pickStartListener);
                    activity.pickerView.setPickUpdateListener(pickStartListener);
                    // Hides the picker (keeping its space) and clears its four listeners, so a
                    // hidden picker no longer calls back.
                    Runnable pickCancelListener = () -> {
                        activity.pickerView.setVisibility(View.INVISIBLE);
                        activity.pickerView.startListener = null;
                        activity.pickerView.updateListener = null;
                        activity.pickerView.endListener = null;
                        activity.pickerView.cancelListener = null;
                    };
                    activity.pickerView.setPickCancelListener(pickCancelListener);
                    // The end listener wraps the same cleanup runnable.
                    activity.pickerView.setPickEndListener(new ModeBiConsumer(pickCancelListener, 0));
                    PickerView pickerView1 = activity.pickerView;
                    Objects.requireNonNull(pickerView1);
                    // post queues the runnable on the UI thread, so it runs after this click
                    // handler returns.
                    pickerView1.post(new PickerPostRunnable(pickerView1, 0));
                    // observeForever has no lifecycle owner, so the holder keeps receiving values
                    // from this LiveData until it is removed.
                    liveData.observeForever(observer2);
                }
                break;
            default:
                // Fully qualified because the background adapter shares the simple name
                // SolidColorAdapter with this package's class.
                com.welvelix.photoeditor.main.ui.view.edittoolbar.background.SolidColorAdapter background = (com.welvelix.photoeditor.main.ui.view.edittoolbar.background.SolidColorAdapter) adapter;
                com.welvelix.photoeditor.main.ui.view.edittoolbar.background.SolidColorAdapter.ColorPickerHolder observer1 = (com.welvelix.photoeditor.main.ui.view.edittoolbar.background.SolidColorAdapter.ColorPickerHolder) observer;
                background.getClass();
                if (holder.getBindingAdapterPosition() != -1) {
                    // Same position guard as above; here the background listener supplies the
                    // LiveData itself.
                    background.listener.openColorPicker().observeForever(observer1);
                }
                break;
        }
    }
}
