/*
 * Routes clicks for several screens through one listener class: the int type given at construction
 * picks a branch, and target and argument carry the objects that branch casts and uses. Type 0
 * handles a frame-category tap, type 1 a frame-item tap that posts to a shared EventViewModel,
 * types 2 and 3 start ProRalviLinActivity with source edit_bar and close the dialog, and type 4
 * forwards a custom sticker pick. Any other type opens a URL. Each branch casts without checking,
 * so target and argument must match the type, or the click throws ClassCastException.
 */
package app.frame;

import app.ads.TaggedListener;
import analytics.Analytics;
import app.dialog3.UnlockBackgroundVipDialog;
import app.dialog3.UnlockPosterVipDialog;
import app.frame2.FrameContentAdapter;
import app.frame2.FrameContentFragment;
import app.frame2.FrameDownloadCallback;
import app.helper.DataHelper;
import app.resource.EventViewModel;

import ads.max.FilterAdjustCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.components.frame.FrameCategoryAdapter;
import com.welvelix.photoeditor.components.frame.FrameModelItem;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.fragment.CustomStickerFragment;
import com.twitter.sdk.android.tweetui.e_2;

import java.util.Optional;

public final class ClickHandler implements View.OnClickListener {

    // 动态参数
    public final int type;
    /**
     * Object whose state the chosen branch reads, such as an adapter or a dialog; its class must
     * fit the type.
     */
    public final Object target;
    /**
     * Second input for the branch: a view holder, a context, a sticker item or a URL string,
     * depending on the type.
     */
    public final Object argument;

    public ClickHandler(int type, Object target, Object argument) {
        // 1. 保存所有动态参数
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                FrameCategoryAdapter categoryAdapter = (FrameCategoryAdapter) target;
                FrameCategoryAdapter.CategoryViewHolder holder = (FrameCategoryAdapter.CategoryViewHolder) argument;
                // The position is -1 (RecyclerView.NO_POSITION) while the holder is being laid out
                // or removed; the bounds check drops such taps, e.g. -1, or a stale index 5 in a
                // 5-item list.
                int position = holder.getBindingAdapterPosition();
                if (position < 0 || position >= categoryAdapter.items.size()) {
                    return;
                }
                FrameCategoryAdapter.CategoryItem item = categoryAdapter.items.get(position);
                if (item == null) {
                    return;
                }
                // The category adapter's listener must be a TaggedListener wrapping the
                // FrameModelItem that holds the content pager and the category list; the getClass
                // call makes a null target fail here with a NullPointerException before any event
                // is sent.
                FrameModelItem frameModel = (FrameModelItem) ((TaggedListener) categoryAdapter.listener).target;
                frameModel.getClass();
                FrameModelItem.LOG.debug("FrameCategoryAdapter onClickItem");
                Analytics instance = Analytics.getInstance();
                String guid = item.groupInfo.groupGuid;
                instance.sendEvent("frame_select_category", Analytics.AnalyticsParams.create(guid));
                // One index drives both the pager page and the category highlight, so tapping
                // category 2 shows page 2 and marks item 2 selected.
                frameModel.contentViewPager.setCurrentItem(position);
                RecyclerView.Adapter selector = frameModel.categoryRecyclerView.getAdapter();
                // If the category list holds some other adapter, only the pager moves and no
                // highlight changes.
                if (selector instanceof FrameCategoryAdapter) {
                    ((FrameCategoryAdapter) selector).selectPosition(position);
                }
                break;
            }

            case 1: {
                FrameContentAdapter contentAdapter = (FrameContentAdapter) target;
                FrameContentAdapter.FrameViewHolder viewHolder = (FrameContentAdapter.FrameViewHolder) argument;
                int pos = viewHolder.getBindingAdapterPosition();
                if (pos < 0 || pos >= contentAdapter.items.size()) {
                    return;
                }
                FrameContentAdapter.FrameItemModel item = contentAdapter.items.get(pos);
                if (item == null) {
                    return;
                }
                // The content adapter's listener is a FilterAdjustCallback whose target is the
                // hosting fragment and whose extra is the category name sent with the Selected
                // event.
                FilterAdjustCallback filterAdjustCallback = (FilterAdjustCallback) contentAdapter.listener;
                FrameContentFragment fragment = (FrameContentFragment) filterAdjustCallback.target;
                String category = (String) filterAdjustCallback.extra;
                if (fragment.recyclerView == null) {
                    return;
                }
                RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
                if (!(adapter instanceof FrameContentAdapter)) {
                    return;
                }
                EventViewModel selector;
                // The view model is fetched from the activity scope once and cached in the
                // fragment, so fragments of the same activity share one event stream; a detached
                // fragment has no activity, and the tap is ignored.
                if (fragment.frameLoader == null) {
                    FragmentActivity owner = fragment.getActivity();
                    selector = (owner == null)
                            ? null
                            : new ViewModelProvider(owner).get(EventViewModel.class);
                    fragment.frameLoader = selector;
                } else {
                    selector = fragment.frameLoader;
                }
                if (selector == null) {
                    return;
                }
                FrameContentAdapter adapter1 = (FrameContentAdapter) adapter;
                int position2 = pos;
                // The selection is shown before any download starts, so the tapped cell highlights
                // even when the item still has to be fetched.
                adapter1.selectItem(position2);
                if (item.notDownloaded) {
                    // Only UN_DOWNLOAD posts a Selected event; any other state of a not-downloaded
                    // item changes only the selection.
                    switch (item.state) {
                        case UN_DOWNLOAD: {
                            // The callback keeps the fragment, adapter, item, position and view
                            // model, so the download result can be applied to the right cell.
                            FrameDownloadCallback listener = new FrameDownloadCallback(fragment, adapter1, item, position2, selector);
                            MutableLiveData<EventViewModel.Event> showEvent = selector.event;
                            EventViewModel.Event.Selected selected = new EventViewModel.Event.Selected(category, item, position2, listener);
                            // setValue must run on the main thread, which holds here because click
                            // callbacks are delivered there.
                            showEvent.setValue(selected);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    // Items already on disk skip the download and are announced as loaded right
                    // away.
                    MutableLiveData<EventViewModel.Event> downloadEvent = selector.event;
                    EventViewModel.Event.Loaded loaded = new EventViewModel.Event.Loaded(item);
                    downloadEvent.setValue(loaded);
                }
                break;
            }

            case 2: {
                DialogFragment fragment = (UnlockBackgroundVipDialog) target;
                Context context1 = (Context) argument;
                fragment.getClass();
                ProRalviLinActivity.start(context1, "edit_bar");
                // The state-loss variant closes the dialog without an IllegalStateException even
                // if the host has already saved its state.
                fragment.dismissAllowingStateLoss();
                break;
            }

            case 3: {
                DialogFragment fragment = (UnlockPosterVipDialog) target;
                Context context1 = (Context) argument;
                int value = UnlockPosterVipDialog.DEFAULT_VALUE;
                fragment.getClass();
                ProRalviLinActivity.start(context1, "edit_bar");
                fragment.dismissAllowingStateLoss();
                break;
            }
            case 4: {
                CustomStickerFragment.StickerAdapter adapter = (CustomStickerFragment.StickerAdapter) target;
                CustomStickerFragment.StickerItem2 item = (CustomStickerFragment.StickerItem2) argument;
                // The view model's callback may be unset; in that case the pick is dropped
                // silently.
                Optional.ofNullable(adapter.fragment.viewModel.callback).ifPresent(callback -> callback.onStickerSelected(item.data));
                break;
            }

            default: {
                e_2 tweet = (e_2) target;
                String url = (String) argument;
                tweet.getClass();
                // The argument string is opened with a generic ACTION_VIEW intent, which lets the
                // system choose a handler for the URL.
                Uri parsedUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
                DataHelper.startActivitySafely(tweet.d.getContext(), intent);
            }
        }
    }
}
