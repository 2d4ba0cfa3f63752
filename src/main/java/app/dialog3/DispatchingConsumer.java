package app.dialog3;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.CutoutResultActivity;
import com.welvelix.photoeditor.main.ui.activity.SearchKeywordObserver;
import com.welvelix.photoeditor.main.ui.fragment.CustomStickerFragment;
import com.welvelix.photoeditor.main.ui.fragment.TouchDismissListener;

import ads.ChangeObserver;
import ads.interstitial.CollectionSupplier;
import app.core.Logger2;
import app.resource.CustomStickerViewModel;

import java.util.Optional;
import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One Consumer serving three unrelated actions chosen by switching_field. What target and argument
 * hold depends on that value, and any value other than 0 or 1 takes the default branch.
 */
public final class DispatchingConsumer implements Consumer {
    public final int switching_field;

    public final Object target;
    public final Object argument;

    public DispatchingConsumer(int type, Object input_six, Object input_seven) {
        this.switching_field = type;
        this.target = input_six;
        this.argument = input_seven;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.switching_field;
        Object obj2 = this.argument;
        Object obj3 = this.target;
        switch (i) {
            // Target is the progress dialog, argument is the cutout bitmap and the accepted object
            // is the activity. The bitmap is applied before the dialog is dismissed.
            case 0:
                CutoutProgressDialog cutoutProgress = (CutoutProgressDialog) obj3;
                Bitmap cutoutResultBmp = (Bitmap) obj2;
                CutoutResultActivity activity = (CutoutResultActivity) obj;

                Logger2 logger = CutoutProgressDialog.LOG;
                activity.onCutoutResult(cutoutResultBmp, false);
                cutoutProgress.dismissSafely((FragmentActivity) activity);
                return;
            case 1:
                CustomStickerFragment customStickerFragment2 = (CustomStickerFragment) obj3;
                View mProRootView = (View) obj2;
                FragmentActivity activityNonNull = (FragmentActivity) obj;

                CustomStickerFragment.StickerItem2 stickerItem2 = CustomStickerFragment.EMPTY_ITEM;
                // The view model is scoped to the activity, so other users of the same activity
                // share its sticker list.
                customStickerFragment2.viewModel = new ViewModelProvider(activityNonNull).get(CustomStickerViewModel.class);
                customStickerFragment2.binding.clStickerBg.setOnClickListener(new ClickDispatcher(customStickerFragment2, 4));
                customStickerFragment2.binding.rvCustomStickers.setOnTouchListener(new TouchDismissListener(customStickerFragment2, mProRootView));
                RecyclerView recyclerView = customStickerFragment2.binding.rvCustomStickers;
                recyclerView.setLayoutManager(new GridLayoutManager(activityNonNull, 4));

                CustomStickerFragment.StickerAdapter stickerAdapter = customStickerFragment2.new StickerAdapter();
                customStickerFragment2.binding.rvCustomStickers.setAdapter(stickerAdapter);
                customStickerFragment2.binding.ivAddSticker.setOnClickListener(new ClickListener(activityNonNull, 3));
                // The empty flag is set from the current value first, so the layout is right
                // before the observers deliver anything.
                customStickerFragment2.binding.setIsEmpty(com.blankj.utilcode.util.CollectionUtils.isEmpty(customStickerFragment2.viewModel.stickers.getValue()));
                // Observers are bound to the view lifecycle so they stop when the fragment's view
                // is destroyed.
                customStickerFragment2.viewModel.stickers.observe(customStickerFragment2.getViewLifecycleOwner(), stickerList -> {
                    // The add entry leads the list; each sticker follows, marked when its guid is
                    // among the view model's guids.
                    HashSet selectedGuids = new HashSet(Optional.ofNullable(customStickerFragment2.viewModel.guids.getValue()).orElseGet(ArrayList::new));
                    customStickerFragment2.stickers.clear();
                    customStickerFragment2.stickers.add(stickerItem2);
                    customStickerFragment2.stickers.addAll((List) ((List) stickerList).stream().map(new MappingFunction(selectedGuids, 1)).collect(Collectors.toList()));
                    customStickerFragment2.binding.setIsEmpty(com.blankj.utilcode.util.CollectionUtils.isEmpty((List) stickerList));
                    stickerAdapter.submitList(new ArrayList(customStickerFragment2.stickers));
                });
                customStickerFragment2.viewModel.loading.observe(customStickerFragment2.getViewLifecycleOwner(), new ChangeObserver(customStickerFragment2, 0));
                return;
            default:
                HashMap<String, List<LabelData>> labelMap = (HashMap) obj3;
                Pair<String, LabelData> pair = (Pair) obj2;
                String key = (String) obj;
                // Groups labels by key, creating the list on first use. For example, adding x then
                // y under "a" leaves "a" mapped to [x, y].
                List<LabelData> labels = Optional.ofNullable(labelMap.get(key)).orElseGet(new CollectionSupplier(1));
                labels.add(pair.second);
                labelMap.put(key, labels);
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        switch (this.switching_field) {
            case 0:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
