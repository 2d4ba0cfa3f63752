/*
 * Keeps a tab layout in step with a ViewPager. Only page selection is handled: the selected index
 * is passed to setCurrentTab, and scroll state and offset events are ignored. This needs tab
 * indices to match page indices one to one.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.welvelix.lib_flycotablayout.CommonTabLayout;

/**
 * TabLayout和ViewPager之间的页面变化监听器
 * 作用：
 * - 当ViewPager选择新页面时，同步更新TabLayout的选中状态
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CommonTabLayout tabLayout;

    /**
     * 构造方法
     * @param t CommonTabLayout实例，用于同步Tab页的选中状态
     */
    public TabPageChangeListener(CommonTabLayout t) {
        tabLayout = t;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        // 当ViewPager页面变化时，同步TabLayout中的选中项
        tabLayout.setCurrentTab(position);
    }
}
