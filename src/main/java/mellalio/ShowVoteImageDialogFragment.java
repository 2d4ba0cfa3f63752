/*
 * A bottom-anchored, full-width dialog that pages through vote images. onCreate reads the image
 * list, the shown page and the selected index from the arguments. onCreateView styles the window.
 * onViewCreated sizes the pager from the screen height, attaches the adapter, and keeps the
 * selection icon in step with the current page. mShowIndex follows the visible page, while
 * mSelIndex marks the chosen image, with a negative value meaning none is chosen.
 */
package mellalio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.ArrayList;

import app.poster.DialogKeyListener;
import app.dialog3.ClickRouter;
import app.click2.EditToolbarClickListener;
import app.vote.VotePagerAdapter;
import pagetransform.ScalePageTransformer;
import display.DensityUtil;

public final class ShowVoteImageDialogFragment extends ThinkDialogFragment<FragmentActivity> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled from the "voteImageList" argument and handed unchanged to VotePagerAdapter.
     */
    public ArrayList mImageList;
    public int mShowIndex;
    /**
     * Negative means no image is selected. A missing argument leaves it 0, the first image.
     */
    public int mSelIndex;
    public Context mContext;
    public AppCompatTextView mTvIndex;
    public AppCompatImageView mImageView;
    public boolean mIsSelected;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 makes the dialog use the style's default theme.
        setStyle(STYLE_NO_TITLE, DEFAULT_VALUE);
        Bundle bundle = getArguments();
        // Without arguments, the list stays null and both indices stay 0.
        if (bundle != null) {
            mImageList = bundle.getParcelableArrayList("voteImageList");
            mShowIndex = bundle.getInt("showIndex",DEFAULT_VALUE);
            mSelIndex = bundle.getInt("selIndex",DEFAULT_VALUE);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {

        mContext = getContext();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnKeyListener(new DialogKeyListener(this,1));
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.vote_common_white_bg_color);
            View view = window.getDecorView();
            // Zero decor padding lets the MATCH_PARENT width set below reach both screen edges.
            view.setPadding(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        return inflater.inflate(R.layout.dialog_fragment_show_vote_image,container,false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager mViewPager = view.findViewById(R.id.vp_vote);
        AppCompatImageView mClose = view.findViewById(R.id.tv_vote_activity_close);
        mTvIndex = view.findViewById(R.id.tv_vote_activity_selected_index);
        mImageView = view.findViewById(R.id.iv_vote_sel);
        if (mSelIndex < 0) {
            mImageView.setImageResource(R.drawable.img_vote_detail_unselect);
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
            mTvIndex.setVisibility(View.INVISIBLE);
        } else {
            mImageView.setImageResource(mSelIndex == mShowIndex
                    ? R.drawable.img_vote_detail_select:R.drawable.img_vote_detail_unselect);
            mTvIndex.setVisibility(View.VISIBLE);
            // The index is shown 1-based: a selection index of 2 displays "3".
            mTvIndex.setText(String.valueOf(mSelIndex+1));
        }

        mClose.setOnClickListener(new ClickRouter(this,26));
        mImageView.setOnClickListener(new EditToolbarClickListener(this,12));

        // Example: status bar 72 px plus 60 dp at density 3 (180 px) gives a top margin of 252. A
        // navigation bar of 144 px plus 90 dp (270 px) gives a bottom margin of 414. With
        // heightPixels 2400, the free height is 1734, which gives 1734*3/4 = 1300 in integer math,
        // then 1300*1.2 = 1560. The width is then 1560*0.52 = 811.
        int topMargin = DensityUtil.getStatusBarHeight(mContext)+DensityUtil.dpToPx(60,mContext);
        // Casting mContext to Activity requires the dialog's context to be an Activity.
        int bottomMargin = DensityUtil.getNavigationBarHeight((Activity)mContext)+DensityUtil.dpToPx(90,mContext);
        int mHeight = (int) (((mContext.getResources().getDisplayMetrics().heightPixels
                - topMargin-bottomMargin)*3/4)*1.2F);
        //宽高比例为13:25
        int mWidth = (int) (mHeight*0.52F);
        // This cast only succeeds while the pager sits inside a LinearLayoutCompat.
        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) mViewPager.getLayoutParams();
        if (params != null) {
            params.width = mWidth;
            params.height = mHeight;
            mViewPager.setLayoutParams(params);
        }

        VotePagerAdapter mViewPagerAdapter = new VotePagerAdapter(mContext,mImageList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Keeps two pages alive on each side of the current one. With clipping off, the neighbours
        // scaled by the transformer can draw beyond the pager's bounds.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setClipChildren(false);
        mViewPager.setPageTransformer(true,new ScalePageTransformer());
        // Called after the adapter is set, so the index refers to a loaded page.
        mViewPager.setCurrentItem(mShowIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}
            @Override
            public void onPageSelected(int i) {
                // Updating mShowIndex keeps the field matched to the visible page, so the icon
                // compares mSelIndex against what the user sees.
                mShowIndex = i;
                if (mSelIndex < 0){
                    mImageView.setImageResource(R.drawable.img_vote_detail_unselect);
                } else {
                    mImageView.setImageResource(
                            mSelIndex == i ? R.drawable.img_vote_detail_select:R.drawable.img_vote_detail_unselect);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

}
