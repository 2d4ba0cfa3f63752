/*
 * Runs one of several click handlers, chosen by the type code, and each case casts target and
 * argument to the classes it expects. The cases open the upgrade screen from the exit dialog or an
 * unlock dialog, run a suggested search keyword, select a price option and refresh the upgrade
 * screen's texts, delete a custom sticker, preview a saved photo, switch the pager from a tab, and
 * apply a filter. A type paired with objects of other classes fails with ClassCastException at
 * that case's first cast.
 */
package com.welvelix.photoeditor.main.ui.activity;

import java.io.IOException;
import java.io.File;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.photoeditor.main.model.data.CustomStickerData;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.fragment.CustomStickerFragment;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustFilterCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;

import app.poster.PriceAdapter;
import analytics.Analytics;
import app.dialog3.UnlockBackgroundVipDialog;
import app.dialog3.UnlockFilterVipDialog;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;
import ads.SaveResultFragment;
import app.ads.MultiCallback;
import pricing.PriceFormatter;
import app.resource.CustomStickerViewModel;
import app.widget.BindingViewHolder;
import app.util.PathHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Optional;
import java.util.List;
import java.nio.file.Files;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public MultiActionClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Type 0 is the exit dialog's remove-ads button: it logs the click and opens the
                // upgrade screen with source main_remove_ads.
                DialogFragment fragment = (MainActivity.ExitReminderDialogFragment) this.target;
                FragmentActivity activity = (FragmentActivity) this.argument;
                Analytics.getInstance().sendEvent("click_main_remove_ads", null);
                ProRalviLinActivity.start(activity, "main_remove_ads");
                // dismissAllowingStateLoss lets the dismissal go through after the host has saved
                // its state, where plain dismiss would throw.
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                ResourceSearchActivity activity = (ResourceSearchActivity) this.target;
                String keyword = (String) this.argument;
                // Resource types 0, 1 and 2 log the keyword under the BG, Stkr and Poster event
                // names. Any other type logs nothing but still searches.
                int resourceType = activity.viewModel.resourceType;
                if (resourceType == 0) {
                    Analytics.getInstance().sendEvent("ACT_ClickPopLabelBG", Collections.singletonMap("word", keyword));
                } else if (resourceType == 1) {
                    Analytics.getInstance().sendEvent("ACT_ClickPopLabelStkr", Collections.singletonMap("word", keyword));
                } else if (resourceType == 2) {
                    Analytics.getInstance().sendEvent("ACT_ClickPopLabelPoster", Collections.singletonMap("word", keyword));
                }
                // The search starts before the keyword is stored in the view model, so observers
                // of the keyword see it only after the search has begun.
                activity.performSearch(keyword);
                activity.viewModel.keyword.setValue(keyword);
                return;
            }
            case 2: {
                PriceAdapter adapter = (PriceAdapter) this.target;
                RecyclerView.ViewHolder holder = (PriceAdapter.PriceViewHolder) this.argument;
                // The position is -1 while the holder is unbound and can pass the end after the
                // list shrinks, and both checks keep items.get from throwing.
                int position = holder.getBindingAdapterPosition();
                if (position >= 0) {
                    ArrayList items = adapter.items;
                    if (position < items.size()) {
                        PriceAdapter.PriceItem item = (PriceAdapter.PriceItem) items.get(position);
                        if (item != null) {
                            // The adapter's listener must be a MultiCallback whose owner is the
                            // upgrade activity, and the chosen SKU is stored there before any UI
                            // refresh.
                            ProRalviLinActivity upgradeActivity = (ProRalviLinActivity) ((MultiCallback) adapter.listener).owner;
                            ThinkSku sku = item.sku;
                            upgradeActivity.selectedSku = sku;
                            RecyclerView priceRecyclerView = upgradeActivity.optionRecyclerView;
                            // Without the option list nothing on screen is refreshed, but the
                            // selected SKU has already been stored.
                            if (priceRecyclerView != null) {
                                RecyclerView.Adapter priceListAdapter = priceRecyclerView.getAdapter();
                                if (priceListAdapter instanceof PriceAdapter) {
                                    ((PriceAdapter) priceListAdapter).selectItem(position);
                                }
                                // Currency's string form is its currency code, and the price is
                                // formatted to two decimals. For example, code USD and price 4.5
                                // give USD4.50, which PriceFormatter then joins with the billing
                                // period.
                                ThinkSku.PriceInfo priceInfo = sku.getPriceInfo();
                                Currency currency = Currency.getInstance(priceInfo.currencyCode);
                                BillingPeriod billingPeriod = sku.billingPeriod;
                                NumberFormat format = new DecimalFormat("0.00");
                                String price = PriceFormatter.formatPricePerPeriod(upgradeActivity, billingPeriod, currency + format.format(priceInfo.price));
                                // The button reads free trial when the SKU offers one, and
                                // continue otherwise.
                                upgradeActivity.subscribeTextView.setText(sku.supportFreeTrial ? R.string.free_trial : R.string.th_continue);
                                TextView claimTextView = upgradeActivity.descriptionTextView;
                                // The claim text is set only when that view exists, and it embeds
                                // the per-period price built above.
                                if (claimTextView != null) {
                                    claimTextView.setText(upgradeActivity.getString(R.string.text_claim_subscription_with_price, price));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                DialogFragment fragment = (UnlockBackgroundVipDialog) this.target;
                // Type 3 comes from the background unlock dialog and opens the upgrade screen with
                // source edit_bar before dismissing.
                Context context = (Context) this.argument;
                ProRalviLinActivity.start(context, "edit_bar");
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 4: {
                DialogFragment fragment = (UnlockFilterVipDialog) this.target;
                // Type 4 is the same flow for the filter unlock dialog, also with source edit_bar.
                Context context = (Context) this.argument;
                ProRalviLinActivity.start(context, "edit_bar");
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 5: {
                // Logs the delete click, then does the file and JSON work in a task on the view
                // model's executor so the click thread does not wait for it.
                CustomStickerFragment.StickerAdapter adapter = (CustomStickerFragment.StickerAdapter) this.target;
                CustomStickerFragment.StickerItem2 item = (CustomStickerFragment.StickerItem2) this.argument;
                Analytics.getInstance().sendEvent("ACT_ClickDeleCustomStkr", null);
                CustomStickerViewModel viewModel = adapter.fragment.viewModel;
                CustomStickerData data = item.data;
                // Deletes the sticker on the view model's executor
                Runnable deleteTask = () -> {
                    // Keeps every sticker but this one, removes its image and saves the list
                    // that loadCustomStickers reads back.
                    List<CustomStickerData> kept = new ArrayList<>();
                    // A null sticker list leaves kept empty, so an empty JSON array is written and
                    // posted.
                    Optional.ofNullable(viewModel.stickers.getValue()).ifPresent(list -> list.stream().filter(new ConfigurablePredicate(data, 1)).forEach(kept::add));
                    // The result of delete is ignored, so a missing image file does not stop the
                    // list from being saved.
                    new File(data.getPath()).delete();
                    try {
                        // The JSON is encoded with the platform default charset. An IOException is
                        // only printed, and the trimmed list is still posted below.
                        Files.write(new File(PathHelper.getSourceDir(AssetsDirDataType.STICKER), "custom_tree.json").toPath(), viewModel.gson.toJson(kept).getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // postValue is used because the task runs off the main thread, and observers
                    // receive the new list on the main thread.
                    viewModel.stickers.postValue(kept);
                };
                viewModel.executor.submit(deleteTask);
                return;
            }
            case 6: {
                // Type 6 opens the saved image in the preview screen with a shared-element
                // transition from the tapped thumbnail. Nothing happens when the fragment has no
                // activity or no file path.
                SaveResultFragment fragment = (SaveResultFragment) this.target;
                ImageView imageView = (ImageView) this.argument;
                Analytics.getInstance().sendEvent("preview_saved_photo", null);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null && fragment.filePath != null) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, imageView,
                            activity.getString(R.string.shared_element_name_save_result));
                    Intent intent = new Intent(activity, ImagePreviewActivity.class);
                    intent.addFlags(268435456);
                    intent.putExtra("file_path", fragment.filePath);
                    activity.startActivity(intent, options.toBundle());
                }
                return;
            }
            case 7: {
                // Type 7 moves the pager to the tapped tab's position, and a holder with no bound
                // position (-1) is ignored.
                RecyclerTabLayout.PagerTabAdapter adapter = (RecyclerTabLayout.PagerTabAdapter) this.target;
                RecyclerView.ViewHolder holder = (BindingViewHolder) this.argument;
                if (holder.getBindingAdapterPosition() >= 0) {
                    adapter.viewPager.setCurrentItem(holder.getBindingAdapterPosition());
                }
                return;
            }
            default: {
                // Any other type is a filter item's use button. SINGLE notifies the adjust
                // editor's listener that an option changed, ALL confirms the filter in the edit
                // activity with false, and other bitmap types skip both. reportAdjust runs in
                // every branch.
                FilterModelItem item = (FilterModelItem) this.target;
                FilterModelItem.FilterBitmapType bitmapType = (FilterModelItem.FilterBitmapType) this.argument;
                switch (bitmapType) {
                    case SINGLE: {
                        FilterModelItem.OnFilterSingleItemListener filterItemListener = item.singleItemListener;
                        if (filterItemListener != null) {
                            // The single-item listener must be an AdjustFilterCallback, and either
                            // missing listener in the chain skips the notification.
                            AdjustModelItem.AdjustItemListener adjustListener = ((AdjustFilterCallback) filterItemListener).adjustEditor.adjustListener;
                            if (adjustListener != null) {
                                adjustListener.onOptionChanged();
                            }
                        }
                        break;
                    }
                    case ALL: {
                        FilterModelItem.OnFilterAllItemListener filterConfirmListener = item.allItemListener;
                        if (filterConfirmListener != null) {
                            // The all-item listener must be an EditActivityHost, which holds the
                            // activity to confirm on.
                            EditActivityHost callback = (EditActivityHost) filterConfirmListener;
                            BaseEditActivity.logger.debug("===> onFilterConfirm");
                            BaseEditActivity.confirmFilter(callback.activity, false);
                        }
                        break;
                    }
                    default:
                        break;
                }
                item.reportAdjust("click_use_filter");
                return;
            }
        }
    }
}
