/*
 * Implements a Consumer whose accept does one of three jobs, picked by the type given at
 * construction. Type 0 hands a finished cut-out bitmap to the result activity and closes the
 * progress dialog. Type 1 wires a custom sticker fragment's view model, grid, adapter and click
 * handlers once an activity is supplied. Every other type appends a label to a map of lists keyed
 * by the accepted string. If the type and the objects don't match, the casts fail with a
 * ClassCastException.
 */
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
 * One Consumer serving three unrelated actions chosen by type. What target and argument
 * hold depends on that value, and any value other than 0 or 1 takes the default branch.
 */
public final class DispatchingConsumer implements Consumer {
    public final int type;

    public final Object target;
    public final Object argument;

    public DispatchingConsumer(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object input) {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                CutoutProgressDialog cutoutProgress = (CutoutProgressDialog) target;
                Bitmap cutoutResultBmp = (Bitmap) argument;
                CutoutResultActivity activity = (CutoutResultActivity) input;

                Logger2 logger = CutoutProgressDialog.LOG;
                // Delivers the bitmap first, then closes the progress dialog through dismissSafely
                // with the same activity.
                activity.onCutoutResult(cutoutResultBmp, false);
                cutoutProgress.dismissSafely((FragmentActivity) activity);
                return;
            case 1:
                CustomStickerFragment customStickerFragment = (CustomStickerFragment) target;
                View rootView = (View) argument;
                FragmentActivity activityNonNull = (FragmentActivity) input;

                CustomStickerFragment.StickerItem2 emptyItem = CustomStickerFragment.EMPTY_ITEM;
                // The view model is scoped to the activity, so the fragment shares it with
                // anything else that asks that activity's provider for CustomStickerViewModel.
                customStickerFragment.viewModel = new ViewModelProvider(activityNonNull).get(CustomStickerViewModel.class);
                customStickerFragment.binding.clStickerBg.setOnClickListener(new ClickDispatcher(customStickerFragment, 4));
                customStickerFragment.binding.rvCustomStickers.setOnTouchListener(new TouchDismissListener(customStickerFragment, rootView));
                RecyclerView recyclerView = customStickerFragment.binding.rvCustomStickers;
                // Stickers are laid out four to a row.
                recyclerView.setLayoutManager(new GridLayoutManager(activityNonNull, 4));

                // StickerAdapter is an inner class, so it is created on this fragment instance.
                CustomStickerFragment.StickerAdapter stickerAdapter = customStickerFragment.new StickerAdapter();
                customStickerFragment.binding.rvCustomStickers.setAdapter(stickerAdapter);
                customStickerFragment.binding.ivAddSticker.setOnClickListener(new ClickListener(activityNonNull, 3));
                // Sets the empty flag from the current value, so the layout is correct before the
                // first observer callback.
                customStickerFragment.binding.setIsEmpty(com.blankj.utilcode.util.CollectionUtils.isEmpty(customStickerFragment.viewModel.stickers.getValue()));
                customStickerFragment.viewModel.stickers.observe(customStickerFragment.getViewLifecycleOwner(), stickerList -> {
                    // The add entry leads the list; each sticker follows, marked when its guid is
                    // among the view model's guids.
                    HashSet selectedGuids = new HashSet(Optional.ofNullable(customStickerFragment.viewModel.guids.getValue()).orElseGet(ArrayList::new));
                    customStickerFragment.stickers.clear();
                    customStickerFragment.stickers.add(emptyItem);
                    customStickerFragment.stickers.addAll((List) ((List) stickerList).stream().map(new MappingFunction(selectedGuids, 1)).collect(Collectors.toList()));
                    // Emptiness is judged on the incoming list, not on stickers, because stickers
                    // always holds the leading entry and is never empty.
                    customStickerFragment.binding.setIsEmpty(com.blankj.utilcode.util.CollectionUtils.isEmpty((List) stickerList));
                    // A copy is submitted so that the next clear on stickers does not change the
                    // list the adapter already holds.
                    stickerAdapter.submitList(new ArrayList(customStickerFragment.stickers));
                });
                customStickerFragment.viewModel.loading.observe(customStickerFragment.getViewLifecycleOwner(), new ChangeObserver(customStickerFragment, 0));
                return;
            default:
                HashMap<String, List<LabelData>> labelMap = (HashMap) target;
                Pair<String, LabelData> pair = (Pair) argument;
                String key = (String) input;
                // When the key has no list yet, CollectionSupplier provides one, and the put below
                // stores it; the put only matters for that new list. For example, two calls with
                // key "a" put the first label under a new entry and then append the second to that
                // same list.
                List<LabelData> labels = Optional.ofNullable(labelMap.get(key)).orElseGet(new CollectionSupplier(1));
                labels.add(pair.second);
                labelMap.put(key, labels);
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        // Every branch returns the interface's default composition, so the type makes no
        // difference here.
        switch (this.type) {
            case 0:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
