/*
 * Handles the next button by launching MakerSplicingActivity with the fragment's current photo
 * list and the name of the chosen ratio type, under the keys keyOfPhotoFiles and
 * keyOfSplicingRatioType. Before launching, it makes the GlideImageLoader singleton the current
 * MediaFilterState entry.
 */
package splicing;

import android.content.Intent;
import android.view.View;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.activity.MakerSplicingActivity;
import com.welvelix.photoeditor.splicing.SplicingRatioType;

import java.util.ArrayList;

import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;

public final class SplicingNextListener implements View.OnClickListener {
    public final SplicingDialogFragment fragment;

    public SplicingNextListener(SplicingDialogFragment splicingDialogFragment) {
        this.fragment = splicingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        SplicingDialogFragment splicingDialogFragment = this.fragment;
        ArrayList<Photo> photos = splicingDialogFragment.photos;
        SplicingRatioType splicingRatioType = splicingDialogFragment.ratioType;
        GlideImageLoader glideImageLoader = GlideImageLoader.getInstance();
        int defaultPosition = MakerSplicingActivity.defaultPosition;
        Object currentEntry = MediaFilterState.currentEntry;
        if (currentEntry != glideImageLoader) {
            MediaFilterState.currentEntry = glideImageLoader;
        }
        Intent intent = new Intent(splicingDialogFragment.getActivity(), MakerSplicingActivity.class);
        intent.putExtra("keyOfSplicingRatioType", splicingRatioType.name());
        // This is the fragment's current list, so deletions and drag reorders carry over to the
        // next screen.
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
        intent.addFlags(268435456);
        splicingDialogFragment.startActivity(intent);
    }
}
