/*
 * Shows store fonts in a pager of pages with a matching tab strip, both driven by the pages list.
 * Each page the pager builds gets a list of fonts, a FontListAdapter recorded by page id and a
 * FontPageListener that links it back to this fragment. onCreateView starts a font load whose
 * results go to a FontListCallback built with this fragment. A pro status change runs two Optional
 * chains on the binding, which do nothing until the view exists.
 */
package ads;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welmero.photoeditor.databinding.FragmentStoreCenterFontBinding;
import com.welmero.photoeditor.databinding.ViewFragmentStoreCenterContentBinding;
import com.welmero.photoeditor.databinding.ViewStoreCenterTagItemBinding;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.ActionConsumer;
import com.welvelix.photoeditor.main.ui.activity.ModeConsumer;
import com.welvelix.photoeditor.main.ui.activity.MultiActionClickListener;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import app.asset.task.FontLoadTask;
import app.click.SearchFunction;
import app.click.StoreFunction;
import app.click.ValueMapper;
import app.core.AsyncTaskExecutors;
import app.feedback.util.DispatchFunction;
import app.poster.FontListAdapter;
import app.widget.BindingViewHolder;

import java.util.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class StoreCenterFontFragment extends ThinkDialogFragment<StoreCenterActivity> implements StoreCenterActivity.ProStatusListener {
    /**
     * The single source for the pager count and tab count. The index into this list is the page
     * and tab position.
     */
    public final ArrayList<PageData> pages = new ArrayList<>();
    /**
     * Filled when the pager instantiates a page and overwritten if that page is built again.
     * destroyItem does not remove entries.
     */
    public final HashMap<String, FontListAdapter> pageAdapters = new HashMap<>();
    /** Fonts keyed by page id; on each load they are added to the page of the same id. */
    public final HashMap<String, List<FontDataItem>> pageMap = new HashMap<>();
    public final static int DEFAULT_PAGE = 0;
    /**
     * Null until onCreateView, which the Optional chains in onProStatusChanged allow for.
     */
    public FragmentStoreCenterFontBinding binding;
    public FontLoadTask fontLoadTask;

    @Override
    public void onProStatusChanged() {
        // Any step that yields empty stops its chain, so each action runs only when every lookup
        // before it succeeds.
        Optional.ofNullable(binding).map(new ValueMapper(6)).map(new DispatchFunction(9)).ifPresent(new ActionConsumer(2));
        Optional.ofNullable(binding).map(new StoreFunction(5)).map(new SearchFunction(6)).ifPresent(new ModeConsumer(1));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStoreCenterFontBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        binding.vpFontPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's root view itself, so identity with that view
                // is the key test.
                return Objects.equals(view, object);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same root view that instantiateItem added.
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ViewFragmentStoreCenterContentBinding binding = ViewFragmentStoreCenterContentBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
                View pageContent = binding.getRoot();
                // Reads the page by position, so the pages list must not shrink between the count
                // the pager saw and this call.
                PageData pageData = pages.get(position);
                RecyclerView recyclerView = pageContent.findViewById(R.id.store_fragment_recycler_view);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // 创建对应的 Adapter，传入字体数据
                FontListAdapter pageAdapter = new FontListAdapter();
                // The adapter holds the page's own fonts list, so changes to that list show up
                // after the next notify.
                pageAdapter.fontItems = pageData.fonts;
                pageAdapter.notifyDataSetChanged();
                pageAdapters.put(pageData.id, pageAdapter);
                // Stable ids must be set before setAdapter attaches an observer, because
                // RecyclerView rejects this change once the adapter has observers.
                pageAdapter.setHasStableIds(true);
                pageAdapter.listener = new FontPageListener(StoreCenterFontFragment.this, pageAdapter);
                recyclerView.setAdapter(pageAdapter);
                // The view is added to the container here, and the same root is returned as the
                // key that isViewFromObject compares.
                container.addView(binding.getRoot());
                return binding.getRoot();
            }
        });

        binding.rtlFontTabs.setPositionThreshold(0f);
        binding.rtlFontTabs.setUpWithAdapter(new RecyclerTabLayout.PagerTabAdapter(binding.vpFontPage) {

            @Override
            public int getItemCount() {
                // Tab count follows the pages list, so tabs and pages stay in step.
                return pages.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                PageData pageData = pages.get(position);
                ViewStoreCenterTagItemBinding binding = (ViewStoreCenterTagItemBinding) holder.binding;
                binding.tvTag.setText(pageData.title);
                // selectedPosition comes from the tab adapter base and marks the selected tab.
                boolean selected = position == selectedPosition;
                // The selected tab gets white text and the selected background. The other tabs use
                // the common text color and the unselected shape.
                binding.tvTag.setTextColor(selected ? Color.WHITE : getResources().getColor(R.color.common_text_color));
                binding.tvTag.setBackground(ContextCompat.getDrawable(com.blankj.utilcode.util.Utils.getApp(), selected ? R.drawable.selector_btn_select_tag : R.drawable.shape_store_btn_unselected_bg));
                holder.itemView.setOnClickListener(new MultiActionClickListener(7, this, holder));
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ViewStoreCenterTagItemBinding inflate = ViewStoreCenterTagItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The binding travels with the holder so onBindViewHolder can reach the tag text
                // view without looking it up again.
                return new BindingViewHolder<>(inflate.getRoot(), inflate);
            }
        });

        //加载字体数据
        if (fontLoadTask != null) {
            // Cancels a load left from an earlier view before starting a new one, so two tasks do
            // not both deliver results to this fragment.
            fontLoadTask.cancel(true);
            fontLoadTask = null;
        }

        fontLoadTask = new FontLoadTask(false, "store_center_font");
        // The fragment is passed in so the callback can fill pages and adapters when fonts arrive.
        fontLoadTask.listener = new FontListCallback(this);
        AsyncTaskExecutors.execute(fontLoadTask, new Void[0]);

        return root;
    }

    /**
     * Unchanging record for one font page. The constructor takes its arguments in the order id,
     * fonts, title, position, which differs from the field order.
     */
    public static final class PageData {
        public final String id;
        public final String title;
        public final List<FontDataItem> fonts;
        public final int position;

        public PageData(String id, ArrayList<FontDataItem> fonts, String title, int position) {
            this.id = id;
            this.title = title;
            this.fonts = fonts;
            this.position = position;
        }
    }
}
