/*
 * Shows the sticker store as a ViewPager of tag pages, with a tab strip and a search button. Each
 * view creation builds a fresh pager adapter and starts a StickerLoadTask whose
 * StickerGroupCallback fills the adapter's pages; an older task still held is cancelled first. The
 * fragment is registered on the default EventBus from onCreate to onDestroy. Its two subscribers
 * run on the main thread, one to open a matching sticker and one to update download progress on
 * the page shown.
 */
package ads;

import android.os.AsyncTask;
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
import com.welvelix.photoeditor.main.ui.activity.GuidMatchPredicate;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.dialog3.ClickListener;
import app.events.StickerGroupEvent;
import app.events.StoreCenterEvent;
import app.listeners.StickerGroup;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.poster.StoreStickerGroupAdapter;
import app.poster.StoreStickerPagerAdapter;
import app.poster.TagTabAdapter;
import app.asset.task.StickerLoadTask;

public class StoreCenterFragment
extends ThinkDialogFragment<StoreCenterActivity>
implements StoreCenterActivity.ProStatusListener {
    /**
     * Shared with StickerGroupCallback, which logs the loaded sticker count through it.
     */
    public static final Logger2 LOG = Logger2.forClass(StoreCenterFragment.class);
    /**
     * Created in onCreateView and null before it, which onProStatusChanged checks.
     */
    public StoreStickerPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Holds the latest load, so a new view can cancel it.
     */
    public StickerLoadTask loadTask;

    @Override
    public final void onProStatusChanged() {
        StoreStickerPagerAdapter storePagerAdapter = this.pagerAdapter;
        if (storePagerAdapter == null) return;
        // Every page adapter the pager has stored is rebound in full, so all their items redraw;
        // null entries are skipped.
        for (StoreStickerGroupAdapter stickerGroupAdapter2 : (Collection<StoreStickerGroupAdapter>) storePagerAdapter.viewsByPosition.values()) {
            if (stickerGroupAdapter2 != null) {
                stickerGroupAdapter2.notifyItemRangeChanged(0, stickerGroupAdapter2.getItemCount());
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.view_fragment_store_center_common, viewGroup, false);
        this.pagerAdapter = new StoreStickerPagerAdapter();
        this.pagerAdapter.listener = new ItemCallback(this);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        RecyclerTabLayout tabLayout = view.findViewById(R.id.recycler_tab_layout);
        tabLayout.setUpWithAdapter(new TagTabAdapter(this.viewPager));
        tabLayout.setIndicatorHeight(0);
        View searchView = view.findViewById(R.id.iv_search);
        searchView.setOnClickListener(new ClickListener(this, 5));
        // Languages are compared ignoring case, so a device language of "en" counts as English.
        boolean isEnglish = Locale.ENGLISH.getLanguage().equalsIgnoreCase(Locale.getDefault().getLanguage());
        // The search button shows (0) when the device language is English or AppConfig.isSearchForAllLanguages() is true.
        // Otherwise it is GONE (8).
        searchView.setVisibility(!AppConfig.isSearchForAllLanguages() && !isEnglish ? 8 : 0);
        AsyncTask previousTask = this.loadTask;
        if (previousTask != null) {
            // cancel(true) may interrupt the running load; the field is then cleared before the
            // replacement is created.
            previousTask.cancel(true);
            this.loadTask = null;
        }
        StickerLoadTask task = new StickerLoadTask(false);
        this.loadTask = task;
        task.listener = new StickerGroupCallback(this);
        AsyncTaskExecutors.execute(task, new Void[0]);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate, so no
        // events reach the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBackgroundDataDetail(StoreCenterEvent event) {
        // Only sticker events are handled. The search uses page 0 alone, which is the first group
        // left after empty groups were removed.
        if (event.centerType == StoreCenterType.STICKER) {
            ArrayList pages = this.pagerAdapter.pages;
            if (pages.size() > 0) {
                ArrayList items = ((StickerGroup) pages.get(0)).items;
                if (items != null && items.size() > 0) {
                    Optional optional = items.stream().filter(new GuidMatchPredicate(event.source, 1)).findFirst();
                    StoreCenterActivity activity = (StoreCenterActivity) this.getActivity();
                    if (activity != null) {
                        // This is app.click.ActionConsumer, not this package's class. It receives
                        // the first item whose match against event.source passes, and only while
                        // an activity is attached.
                        optional.ifPresent(new app.click.ActionConsumer(activity, 4));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stickerDataDownloadStateChange(StickerGroupEvent stickerGroupEvent) {
        // Only the adapter for the page on screen is updated; if that page has no stored adapter
        // or no group list, the event is ignored.
        int currentItem = this.viewPager.getCurrentItem();
        StoreStickerGroupAdapter stickerGroupAdapter2 = (StoreStickerGroupAdapter) this.pagerAdapter.viewsByPosition.get(currentItem);
        SourceItem sourceItem = stickerGroupEvent.group;
        if (stickerGroupAdapter2 != null && stickerGroupAdapter2.stickerGroups != null) {
            for (int i = 0; i < stickerGroupAdapter2.stickerGroups.size(); i++) {
                // Guids are compared ignoring case, and the loop stops at the first match.
                if (sourceItem.getGuid().equalsIgnoreCase(stickerGroupAdapter2.stickerGroups.get(i).getGuid())) {
                    stickerGroupAdapter2.stickerGroups.get(i).setDownloadState(stickerGroupEvent.downloadState);
                    // The event's position field supplies the download progress value.
                    stickerGroupAdapter2.stickerGroups.get(i).setDownloadProgress(stickerGroupEvent.position);
                    // The Integer payload 1 asks RecyclerView for a partial rebind of this one
                    // item instead of a full one.
                    stickerGroupAdapter2.notifyItemChanged(i, Integer.valueOf(1));
                    return;
                }
            }
            return;
        }
    }

}
