/*
 * Shows one group's frames in a four-column grid and keeps that grid's selection in step with the
 * shared FrameInfoManager. onViewCreated reads the base URL, the frame list and the group from the
 * arguments. It then builds the adapter, reselects the row whose guid matches the manager's
 * current item, and registers a callback keyed by the view's lifecycle owner. When an adapter
 * selects a frame, this callback clears this grid's selection if the frame belongs to a different
 * group. onDestroyView undoes the setup: it clears the selection, leaves the EventBus and removes
 * the callback.
 */
package app.frame2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.core.Logger2;
import app.events.DraftItemEvent;
import app.events.FrameSelectEvent;
import app.resource.EventViewModel;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.components.frame.FrameInfoManager;
import com.welvelix.photoeditor.components.frame.bean.FrameGroupInfo;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;

import ads.max.FilterAdjustCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class FrameContentFragment extends Fragment {

    public static final Logger2 LOG = Logger2.forClass(FrameContentFragment.class);

    @Nullable
    public EventViewModel frameLoader;
    /**
     * Set in onViewCreated. Every handler that reads it checks it for null first.
     */
    @Nullable
    public RecyclerView recyclerView;

    /**
     * The group this page shows, read from the arguments. The selection callback compares each
     * incoming frame's group guid against it and does nothing while it is null.
     */
    @Nullable
    public FrameGroupInfo groupInfo;

    public FrameContentFragment() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LOG.debug("onDestroy");
    }

    /**
     * The selection is cleared with selectItem(-1), which leaves FrameInfoManager.currentItem
     * untouched so a rebuilt view can restore it. The callback is then removed under the same view
     * lifecycle owner that onViewCreated used as its key.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof FrameContentAdapter) {
                ((FrameContentAdapter) adapter).selectItem(-1);
            }
        }

        EventBus.getDefault().unregister(this);

        FrameInfoManager frameInfoManager = FrameInfoManager.getInstance();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        frameInfoManager.removeDestroyedOwners();
        frameInfoManager.listeners.remove(viewLifecycleOwner);
        LOG.debug("onDestroyView");
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frame_content, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must stay paired with the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers again while it is still registered.
        EventBus.getDefault().register(this);

        this.recyclerView = view.findViewById(R.id.rv_frame_content);

        final Context context = getContext();
        // If the context, the list, the arguments or the base URL is missing, the grid gets no
        // adapter. The group and the callback below are still set up.
        if (context != null && this.recyclerView != null) {
            final Bundle arguments = getArguments();
            if (arguments != null) {
                final String baseUrl = arguments.getString("base_url");
                ArrayList<FrameItemInfo> dataList = arguments.getParcelableArrayList("frame_item_info_list");

                if (baseUrl != null) {
                    ArrayList<FrameContentAdapter.FrameItemModel> items = new ArrayList<>();
                    // Null entries are dropped, so adapter positions count only real frames.
                    for (FrameItemInfo data : dataList) {
                        if (data == null) {
                            continue;
                        }
                        items.add(new FrameContentAdapter.FrameItemModel(data));
                    }

                    recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

                    // disable the default item change animation
                    RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
                    // Without this, the notifyItemChanged calls for every progress step and every
                    // selection change would each run a change animation on the cell.
                    if (animator instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                    }
                    FrameContentAdapter adapter = new FrameContentAdapter(baseUrl, items, new FilterAdjustCallback(7, this, baseUrl));
                    recyclerView.setAdapter(adapter);

                    // Restores the selection after the view is recreated. The first row whose guid
                    // equals the manager's current item is selected; for example, a match at index
                    // 2 gives selectItem(2), which also republishes that item to the callbacks
                    // already registered.
                    FrameInfoManager instance = FrameInfoManager.getInstance();
                    FrameItemInfo currentItem = instance.currentItem;
                    if (currentItem != null) {
                        LOG.debug("initContentList updateSelectedItem" + currentItem.getGuid());
                        List<FrameContentAdapter.FrameItemModel> list = adapter.items;
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            FrameContentAdapter.FrameItemModel itemModel = list.get(i);
                            if (itemModel == null) {
                                continue;
                            }
                            FrameItemInfo itemInfo = itemModel.info;
                            if (currentItem.getGuid().equals(itemInfo.getGuid())) {
                                adapter.selectItem(i);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Read outside the checks above, so the group is set even when the list could not be
        // built.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            this.groupInfo = arguments.getParcelable("frame_group_Info");
        }

        FrameInfoManager frameInfoManager = FrameInfoManager.getInstance();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // onSuccess clears this grid's selection when the chosen frame's group guid differs from
        // this page's group. A frame from the same group leaves the selection as it is.
        FrameInfoManager.FrameInfoCallback callback = new FrameInfoManager.FrameInfoCallback() {
            @Override
            public void onSuccess(@NonNull FrameItemInfo itemInfo) {
                FrameGroupInfo groupInfo = FrameContentFragment.this.groupInfo;
                if (groupInfo == null) {
                    return;
                }
                if (!itemInfo.getGroupGuid().equals(groupInfo.groupGuid)) {
                    onFailure();
                }
            }

            // Clears only the marked row. The shared current item is left unchanged.
            @Override
            public void onFailure() {
                RecyclerView recyclerView = FrameContentFragment.this.recyclerView;
                if (recyclerView == null) {
                    return;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof FrameContentAdapter) {
                    ((FrameContentAdapter) adapter).selectItem(-1);
                }
            }
        };
        frameInfoManager.removeDestroyedOwners();
        // The callback is stored only while the view lifecycle is not DESTROYED. It is keyed by
        // that owner so onDestroyView can remove exactly this entry.
        if (viewLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            frameInfoManager.listeners.put(viewLifecycleOwner, callback);
        }
    }

    /**
     * Delivered on the main thread, so it may touch the RecyclerView directly. It returns early
     * when no view has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectedItemFromDraft(DraftItemEvent event) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getAdapter() instanceof FrameContentAdapter) {
            throw null;
        }
    }

    /**
     * Also delivered on the main thread, and it does nothing before the RecyclerView is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectFrameItem(FrameSelectEvent event) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof FrameContentAdapter) {
            FrameContentAdapter contentAdapter = (FrameContentAdapter) adapter;
            throw null;
        }
    }
}
