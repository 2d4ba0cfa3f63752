/*
 * Shows store backgrounds as tabbed pages, one per "shared" tag. An asynchronous load returns
 * background groups, drops excluded guids, sorts groups into tag pages, removes empty pages and
 * hands the result to the pager adapter. The fragment registers on the event bus in onCreate and
 * unregisters in onDestroy. While registered, download events update the matching row on the
 * visible page, and store events open a preview. A pro status change redraws every instantiated
 * page.
 */
package ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.config.AppConfig;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.model.tag.TagData;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import app.asset.task.BackgroundLoadTask;
import app.click2.ItemGroup;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.events.BackgroundGroupEvent;
import app.events.StoreCenterEvent;
import app.poster.StoreAdapter;
import app.poster.StorePagerAdapter;
import app.poster.TabAdapter;
import ads.interstitial.ActionClickListener;
import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import tag.TagDataController;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class StoreCenterBackgroundFragment extends ThinkDialogFragment<StoreCenterActivity> implements StoreCenterActivity.ProStatusListener {

    public static final Logger2 LOG = Logger2.forClass(StoreCenterBackgroundFragment.class);
    /**
     * Raw list of guid strings filled in onCreate. Its contains check uses case-sensitive equals,
     * unlike the case-insensitive guid match in the download handler.
     */
    public final ArrayList excludedGuids = new ArrayList();
    public ViewPager viewPager;
    /**
     * Created in onCreateView. Events can arrive after onCreate but before the view exists, which
     * is why the download handler checks it for null.
     */
    public StorePagerAdapter adapter;
    /**
     * The load currently running, if any. It is replaced on each call to loadBackgroundGroups.
     */
    public BackgroundLoadTask loadTask;

    @Override
    public void onProStatusChanged() {
        if (adapter != null) {
            // The double cast treats the pager's instantiated page values as StoreAdapter. Only
            // pages built so far are redrawn, and null entries are skipped.
            for (StoreAdapter adapter : (Collection<StoreAdapter>) (Collection) adapter.instantiatedViews.values()) {
                if (adapter != null) {
                    // Rebinds every row so views that depend on pro status redraw.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundDataDownloadStateChange(BackgroundGroupEvent event) {

        if (viewPager == null || adapter == null) {
            return;
        }
        // The current pager index is the key into instantiatedViews, so only rows on the visible
        // page are updated and other pages keep stale state until rebound.
        int subTabIndex = viewPager.getCurrentItem();
        StoreAdapter storeAdapter = (StoreAdapter) adapter.instantiatedViews.get(subTabIndex);

        SourceItem downloadSubGroup = event.group;

        if (storeAdapter != null && storeAdapter.groups != null) {
            for (int i = 0; i < storeAdapter.groups.size(); i++) {
                // Guids are matched case-insensitively, and the loop returns at the first match,
                // so only one row changes per event.
                if (downloadSubGroup.getGuid().equalsIgnoreCase(storeAdapter.groups.get(i).getGuid())) {
                    storeAdapter.groups.get(i).setDownloadState(event.downloadState);
                    // The event's position field is stored as download progress.
                    storeAdapter.groups.get(i).setDownloadProgress(event.position);
                    // Payload 1 requests a partial rebind of that row instead of a full redraw.
                    storeAdapter.notifyItemChanged(i, Integer.valueOf(1));
                    return;
                }
            }
        }
    }

    //region Background load
    public void loadBackgroundGroups() {
        // Cancels any earlier load first, because both onCreateView and onStart call this, so two
        // loads could otherwise overlap.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new BackgroundLoadTask(false);
        loadTask.listener = new BackgroundLoadTask.BackgroundLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onBackgroundsLoaded(List<BackgroundItemGroup> list) {
                LOG.debug("background size ==> " + list.size());
                // An empty result is reported but still processed. With no groups, every tag page
                // stays empty and is removed, so the pager gets zero pages.
                if (list.isEmpty()) {
                    Analytics.getInstance().sendEvent("ERR_StoreListEmpty", null);
                }
                // Drop the groups whose guid is excluded from the store
                Iterator<BackgroundItemGroup> iterator = list.iterator();
                while (iterator.hasNext()) {
                    SourceItem item = iterator.next();
                    if (excludedGuids.contains(item.getGuid())) {
                        iterator.remove();
                    }
                }
                // Builds one page per tag whose type is "shared" (any case), in the order of the
                // controller's tag list, with each page's item list starting empty.
                ArrayList<ItemGroup> tagGroups = new ArrayList<>();
                for (TagData data : (ArrayList<TagData>) TagDataController.getInstance().tagDataList) {
                    if (data.getTagType().equalsIgnoreCase("shared")) {
                        tagGroups.add(new ItemGroup(data.getTagId(), data.getTagDisplayValue()));
                    }
                }
                // Sort the backgrounds into their tag pages; the "all" tag takes every group
                for (ItemGroup tagGroup : tagGroups) {
                    // Each group is checked against each tag page. For example, with pages "all"
                    // and "sky", a group tagged ["sky","sea"] lands in both, while a group tagged
                    // ["sea"] lands only in "all".
                    for (BackgroundItemGroup group : list) {
                        boolean isAll = tagGroup.id.equalsIgnoreCase("all");
                        ArrayList<BackgroundItemGroup> items = tagGroup.items;
                        if (isAll) {
                            items.add(group);
                            continue;
                        }
                        // Tag values are compared case-sensitively with the page id. The break
                        // adds a group once per page even if its tag list repeats that id.
                        for (String tag : group.getTagValue()) {
                            if (tag.equals(tagGroup.id)) {
                                items.add(group);
                                break;
                            }
                        }
                    }
                }
                // Pages that received no groups are removed so that no empty tab is shown.
                Iterator<ItemGroup> groupIterator = tagGroups.iterator();
                while (groupIterator.hasNext()) {
                    if (groupIterator.next().items.size() == 0) {
                        groupIterator.remove();
                    }
                }
                StorePagerAdapter pagerAdapter = adapter;
                // Replaces the pager's pages with a copy of the sorted list, then notifies so tabs
                // and pages rebuild.
                pagerAdapter.groups = new ArrayList<>(tagGroups);
                pagerAdapter.notifyDataSetChanged();
            }
        };
        AsyncTaskExecutors.execute(loadTask, new Void[0]);
    }
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These guids are added before the first load in onCreateView can filter on them.
        excludedGuids.add("N0001B4F0BDA4C0481F12A63257D535D");
        excludedGuids.add("N0002B86D0554DF5891DDB866A2AD211");
        // Registration lasts from here until onDestroy, which is longer than the view lives.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_store_center_common, container, false);

        adapter = new StorePagerAdapter();
        adapter.listener = new AdapterClickHandler(this);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        RecyclerTabLayout tabLayout = view.findViewById(R.id.recycler_tab_layout);
        TabAdapter tabAdapter = new TabAdapter(viewPager);
        tabLayout.setUpWithAdapter(tabAdapter);
        tabLayout.setIndicatorHeight(0);

        View ivSearch = view.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new ActionClickListener(this, 25));
        // Compares only the language code, so any English locale such as en-US or en-GB counts.
        boolean isEnglish = Locale.ENGLISH.getLanguage().equalsIgnoreCase(Locale.getDefault().getLanguage());
        // Search shows when AppConfig.isSearchForAllLanguages() is true or the default locale's language is English.
        ivSearch.setVisibility(AppConfig.isSearchForAllLanguages() || isEnglish ? View.VISIBLE : View.GONE);

        // Starts the first load. onStart loads again right after, cancelling this one if it is
        // still running.
        loadBackgroundGroups();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start so the list refreshes when the user returns to the screen.
        loadBackgroundGroups();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBackgroundDataDetail(StoreCenterEvent event) {
        // Store events for other center types are ignored.
        if (event.centerType != StoreCenterType.BACKGROUND) {
            return;
        }

        ArrayList<ItemGroup> groups = adapter.groups;
        // Only the first page's groups are searched for the event's source. If there are no pages,
        // nothing opens.
        if (groups.size() > 0) {
            ArrayList<BackgroundItemGroup> detailGroupList = groups.get(0).items;
            if (detailGroupList == null || detailGroupList.size() <= 0) {
                return;
            }

            // If no group passes the filter, the preview is started with null.
            Optional<BackgroundItemGroup> any = detailGroupList.stream().filter(new ItemFilter(event.source, 0)).findFirst();
            final StoreCenterActivity activity = (StoreCenterActivity) getActivity();
            // The activity is null once the fragment is detached, and the preview needs it.
            if (activity == null) {
                return;
            }
            // 打开预览
            StoreCenterPreviewActivity.startBackgroundPreview(activity, activity.selectType, any.orElse(null));
        }
    }
}
