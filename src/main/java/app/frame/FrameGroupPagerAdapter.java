/*
 * Feeds a ViewPager2 with one FrameContentFragment per frame group, in list order. Each page gets
 * the shared base URL, its group info and its item list through the fragment arguments, so the
 * state adapter can rebuild the fragment from those arguments when it restores the page.
 */
package app.frame;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.frame2.FrameContentFragment;

import com.welvelix.photoeditor.components.frame.bean.FrameGroupInfo;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FrameGroupPagerAdapter extends FragmentStateAdapter {
    @NonNull
    public final String baseUrl;

    @NonNull
    public final List<Map.Entry<FrameGroupInfo, List<FrameItemInfo>>> frameGroups;

    public FrameGroupPagerAdapter(@NonNull FragmentActivity activity, @NonNull String baseUrl, @NonNull ArrayList<Map.Entry<FrameGroupInfo, List<FrameItemInfo>>> frameGroups) {
        super(activity);
        this.baseUrl = baseUrl;
        this.frameGroups = frameGroups;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // ViewPager2 asks only for positions below getItemCount(), e.g. 0 to 2 for three groups.
        Map.Entry<FrameGroupInfo, List<FrameItemInfo>> entries = frameGroups.get(position);
        FrameContentFragment fragment = new FrameContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("base_url", baseUrl);
        bundle.putParcelable("frame_group_Info", entries.getKey());
        // putParcelableArrayList needs an ArrayList, so the group's items are copied into one.
        bundle.putParcelableArrayList("frame_item_info_list", new ArrayList<>(entries.getValue()));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return frameGroups.size();
    }
}
