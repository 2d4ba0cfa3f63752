/*
 * Both methods take the tapped tab's index; the caller picks which one fires.
 */
package com.welvelix.lib_flycotablayout.listener;

/**
 * Told when a tab is tapped: a new tab, or the one already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
