/*
 * Builds the backdrop tab from two horizontal lists, solid colors and gradients, and forwards each
 * choice to the edit activity. It reaches that activity through a chain: listener, then the pager
 * adapter's listener, then the toolbar view's listener cast to BgTransCallback. The two adapters
 * share one highlight, so a pick in either list clears the other's selection. Opening the color
 * picker snapshots the activity's root view into a bitmap and wires ColorPickAction and a dispatch
 * runnable to the PickerView. Gradients marked pro open ProRalviLinActivity instead of applying
 * unless TrialChecker reports pro as active.
 */
package app.backdrop;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.ads2.ActionRunnable;
import app.purchase.SpaceItemDecoration;
import app.purchase.TrialChecker;
import app.resource.GradientBackgroundViewModel;
import app.util.MediaUtils;

import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.LiveDataObserver;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.ColorPickAction;
import com.welvelix.photoeditor.main.ui.activity.LabelMergeFunction;
import com.welvelix.photoeditor.main.ui.activity.BgTransCallback;
import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.AngleGradientDrawable;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackground;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackgroundAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.SolidColorAdapter;

import java.util.List;

import app.events.ProFlagRefreshEvent;

public class BackdropLocalFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView gradientList;
    public SolidColorAdapter solidAdapter;
    public GradientBackgroundAdapter gradientAdapter;

    public BackdropListener listener;
    /**
     * Position of the last solid color tap, -1 (RecyclerView.NO_POSITION) until a tap happens; the
     * gradient listener uses it to restore the solid highlight after refusing a locked gradient.
     */
    public int selectedIndex = -1;

    /**
     * Solid list callbacks: a tap applies the drawable, opening the picker wires up the
     * eyedropper, and hiding or cancelling the picker clears the gradient highlight.
     */
    public final SolidColorAdapter.SolidColorListener solidListener = new SolidColorAdapter.SolidColorListener() {
        @Override
        public void onColorSelected(Drawable drawable, int position) {
            // Recorded even when no listener is attached, so a later refused pro gradient can move
            // the highlight back to this color.
            selectedIndex = position;
            BackdropListener currentListener = listener;
            if (currentListener != null) {
                // The chain checks listener, the pager listener and the toolbar listener for null,
                // but assumes getPagerAdapter() and getToolBarView() return non-null values.
                BackdropToolBarView.BackdropPagerAdapter.PagerItemListener pageListener = currentListener.getPagerAdapter().listener;
                if (pageListener != null) {
                    BackdropToolBarView.BackdropItemListener changeListener = pageListener.getToolBarView().listener;
                    // A toolbar listener that is not a BgTransCallback makes the cast below throw
                    // ClassCastException.
                    if (changeListener != null) {
                        ((BgTransCallback) changeListener).activity.applyDrawable(drawable);
                    }
                }
            }
            // Clears the gradient highlight so only the solid list shows a selection.
            gradientAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
        }

        @Override
        public MutableLiveData<Drawable> openColorPicker() {
            BackdropLocalFragment fragment = BackdropLocalFragment.this;
            BackdropListener currentListener = fragment.listener;
            MutableLiveData<Drawable> data = null;
            if (currentListener != null) {
                fragment.gradientAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
                BgTransCallback callback = (BgTransCallback) fragment.listener.getPagerAdapter().listener.getToolBarView().listener;
                BaseEditActivity activity = callback.activity;
                // Drops the gradient stored by an earlier gradient pick, since the background will
                // now come from a picked color.
                activity.gradientBackground = null;
                data = new MutableLiveData<>();
                ColorDrawable drawable = new ColorDrawable();
                activity.pickerView = (PickerView) activity.findViewById(R.id.pv_pick_view);
                activity.pickerView.setVisibility(View.VISIBLE);
                // snapshot of the edited content, used to pick colors from
                Bitmap bitmap = Bitmap.createBitmap(activity.rootView.getMeasuredWidth(), activity.rootView.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
                // If the root view has not been measured yet, its width or height is zero and
                // Bitmap.createBitmap above throws IllegalArgumentException.
                Canvas canvas = new Canvas(bitmap);
                // One ColorPickAction serves as both start and update listener and shares the
                // canvas, bitmap, drawable and returned LiveData.
                ColorPickAction pickAction = new ColorPickAction(callback, canvas, bitmap, drawable, data);
                activity.pickerView.setPickStartListener(pickAction);
                activity.pickerView.setPickUpdateListener(pickAction);
                // The same runnable handles cancel directly and, wrapped in LabelMergeFunction,
                // the end of a pick.
                androidx.constraintlayout.helper.widget.TaskDispatchRunnable cancelAction = new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(callback,
                        13);
                activity.pickerView.setPickCancelListener(cancelAction);
                activity.pickerView.setPickEndListener(new LabelMergeFunction(cancelAction, 0));
                View pickerView = activity.pickerView;
                // Posted rather than run now, so it executes on a later UI-thread pass after the
                // picker has been made visible.
                pickerView.post(new app.ads2.ActionRunnable(pickerView, 12));
            }
            return data;
        }

        @Override
        public void onPickerHidden() {
            BackdropListener currentListener = listener;
            if (currentListener != null) {
                BackdropToolBarView.BackdropPagerAdapter.PagerItemListener pageListener = currentListener.getPagerAdapter().listener;
                if (pageListener != null) {
                    // Shows the toolbar's palette view again once the picker closes.
                    pageListener.getToolBarView().vPalette.setVisibility(View.VISIBLE);
                }
            }
            gradientAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
        }

        @Override
        public void cancelSelection() {
            BackdropListener currentListener = listener;
            if (currentListener != null) {
                BackdropToolBarView.BackdropPagerAdapter.PagerItemListener pageListener = currentListener.getPagerAdapter().listener;
                if (pageListener != null) {
                    BackdropToolBarView.BackdropItemListener changeListener = pageListener.getToolBarView().listener;
                }
            }
            // Cancelling only clears the gradient highlight; nothing is sent to the activity.
            gradientAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
        }

    };

    /**
     * Gradient list callbacks: a pick hides the color picker and then either applies the gradient
     * or opens the upgrade screen.
     */
    public final GradientBackgroundAdapter.GradientSelectListener gradientListener = new GradientBackgroundAdapter.GradientSelectListener() {

        @Override
        public void onSelect(AngleGradientDrawable drawable, GradientBackground background, int position) {
            BackdropListener currentListener = BackdropLocalFragment.this.listener;
            if (currentListener != null) {
                BackdropToolBarView.BackdropPagerAdapter.PagerItemListener pageListener = currentListener.getPagerAdapter().listener;
                if (pageListener != null) {
                    BackdropToolBarView.BackdropItemListener changeListener = pageListener.getToolBarView().listener;
                    if (changeListener != null) {
                        BaseEditActivity activity = ((BgTransCallback) changeListener).activity;
                        // INVISIBLE hides the picker but keeps its layout space.
                        activity.findViewById(R.id.pv_pick_view).setVisibility(View.INVISIBLE);
                        // A pro gradient needs TrialChecker to report pro as active; otherwise
                        // ProRalviLinActivity starts with the tag "backdrop" and nothing is
                        // applied.
                        if (background.isPro() && !TrialChecker.getInstance(activity).isProActive()) {
                            ProRalviLinActivity.start(activity, "backdrop");
                        } else {
                            activity.gradientBackground = background;
                            activity.applyDrawable(drawable);
                            // Posted only after a gradient has actually been applied.
                            EventBus.getDefault().post(new ProFlagRefreshEvent());
                        }
                    }
                }
            }
            // The pro check is repeated against the fragment's context, so the highlight fix-up
            // runs even when the listener chain is missing.
            if (background.isPro() && !TrialChecker.getInstance(BackdropLocalFragment.this.getContext()).isProActive()) {
                if (BackdropLocalFragment.this.selectedIndex != RecyclerView.NO_POSITION) {
                    // For a refused pick, the solid highlight returns at selectedIndex plus two (a
                    // last tap at 3 highlights position 5), and the gradient highlight is cleared.
                    BackdropLocalFragment.this.solidAdapter.setSelectedPosition(BackdropLocalFragment.this.selectedIndex + 2);
                    gradientAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
                    return;
                }
            }
            // Reached for an accepted pick, or for a refused one with no earlier solid tap: the
            // solid list loses its highlight.
            BackdropLocalFragment.this.solidAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_backdrop_local, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_solid);
        // Both lists are horizontal, spaced 16 dp apart, start with no highlight, and get their
        // listener from the fields above.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        solidAdapter = new SolidColorAdapter();
        solidAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
        recyclerView.setAdapter(solidAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(16.0F)));
        solidAdapter.listener = solidListener;

        gradientList = view.findViewById(R.id.recycler_view_gradient);
        gradientList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        gradientAdapter = new GradientBackgroundAdapter();
        gradientAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
        gradientList.setAdapter(gradientAdapter);
        gradientList.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(16.0F)));
        gradientAdapter.listener = gradientListener;

        // A new view model is created for each view; its gradientBackgrounds LiveData is observed
        // with the host context as the lifecycle owner.
        GradientBackgroundViewModel viewModel = new GradientBackgroundViewModel();
        LiveDataObserver observer = new LiveDataObserver(this, 3);
        LiveData<List<GradientBackground>> gradientBackgrounds = viewModel.gradientBackgrounds;
        Context context = this.getContext();
        // The context, normally the hosting activity, must be a LifecycleOwner; the loop re-reads
        // getContext() until it is one.
        while (!(context instanceof LifecycleOwner)){
            context = this.getContext();
        }
        gradientBackgrounds.observe((LifecycleOwner) context, observer);
        // Hands the current value straight to the observer, so the list is filled without waiting
        // for a change.
        observer.onChanged(gradientBackgrounds.getValue());

        return view;
    }

    /**
     * Implemented by the host; getPagerAdapter is the first link of the chain every callback walks
     * to reach the edit activity.
     */
    public interface BackdropListener {
        BackdropToolBarView.BackdropPagerAdapter getPagerAdapter();
    }
}
