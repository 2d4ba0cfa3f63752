/*
 * Supplies a view pager with one page per entry of the public categories list; each page is a new
 * poster fragment holding that category, and its title is the category name run through a shared
 * resolver. The list must be assigned before the pager asks for pages or titles, since only
 * getCount tolerates null, reporting zero pages.
 */
package app.poster;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ads.PosterCenterFragment;
import app.purchase.TagNameResolver;

import java.util.List;

import model.CategoryItem;

/**
 * Pager adapter showing one poster category per page.
 */
public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    public List<CategoryItem> categories;

    public CategoryPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Creates the fragment for the category at the given position.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Throws if categories is null or position is out of range; the pager asks only for
        // positions below getCount.
        CategoryItem item = this.categories.get(position);

        PosterCenterFragment fragment = new PosterCenterFragment();
        fragment.posterData = item;

        return fragment;
    }

    /**
     * Get page title, resolving the tag name.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String tag = categories.get(position).name;
        // Lazily creates the shared resolver
        if (TagNameResolver.instance == null) {
            synchronized (TagNameResolver.class) {
                if (TagNameResolver.instance == null) {
                    TagNameResolver.instance = new TagNameResolver();
                }
            }
        }
        TagNameResolver resolver = TagNameResolver.instance;
        // The name is lowercased before lookup, so the resolver receives lowercase keys only.
        return resolver.resolveName(tag.toLowerCase());
    }


    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null saves no page state, so after a restore the pages are built again through
        // getItem.
        return null;
    }
}
