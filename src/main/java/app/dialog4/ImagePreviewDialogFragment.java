/*
 * Shows a full-screen preview of a grid of images as rows of square image views. onCreateView
 * reads the column and row counts from the arguments and takes the images from the shared
 * BitmapCache. onViewCreated then lays out mHeightCopies rows of mWidthCopies cells, padding a 2x1
 * grid out to three cells with a drawable. onCreate restyles the host activity's status bar,
 * onStart stretches the window to the screen, and onDestroy posts a StateChangeEvent on the
 * default EventBus.
 */
package app.dialog4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import bitmapcache.BitmapCache;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import app.events.StateChangeEvent;
import listeners.SwitchClickListener;

public class ImagePreviewDialogFragment extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;


    public LinearLayout mAnimImgPreviewContainer;   //动画布局

    /**
     * Column and row counts, read from argument keys of the same names; onViewCreated raises
     * mWidthCopies from 2 to 3 in the 2x1 case.
     */
    public int mWidthCopies;
    public int mHeightCopies;

    /**
     * Images in row-major order, index = row * columns + column, which is the order imageId walks
     * in onViewCreated.
     */
    public Bitmap[] mBitmaps;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PreViewDialogFragment);    //隐藏标题栏
        // Both flags require API 23, and the white status bar with dark icons is applied to the
        // host activity's window, not to the dialog's.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, both counts keep their current values, which are 0 on a new instance
        // and give an empty grid.
        if (bundle != null) {
            //还原数据
            mWidthCopies = bundle.getInt("mWidthCopies");
            mHeightCopies = bundle.getInt("mHeightCopies");
        }

        //获取图像
        BitmapCache bitmapCache = BitmapCache.getInstance();
        int count = mWidthCopies * mHeightCopies;    //总的图像数目
        // The fresh array is kept only when the cache holds no images; otherwise the cached array
        // itself is used, whatever its length.
        mBitmaps = new Bitmap[count];    //初始化图像集合
        Bitmap[] savedBitmaps = bitmapCache.bitmaps;
        if (savedBitmaps != null) {
            mBitmaps = savedBitmaps;
        }


        return inflater.inflate(R.layout.dialog_fragment_img_preview, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The event is posted from onDestroy rather than from a dismiss path, so it fires however
        // the fragment is torn down.
        EventBus.getDefault().post(new StateChangeEvent(false, false, true));
    }


    @Override
    public final void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getDialog() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            //设置窗口宽度为充满全屏
            DisplayMetrics dp = new DisplayMetrics();//设置窗口高度为屏幕高度
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dp);
            // The height is the screen height in pixels rather than MATCH_PARENT.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dp.heightPixels);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //预览图像返回按钮 & 动画布局
        AppCompatImageView previewReturnAcivBtn = view.findViewById(R.id.iv_dialog_fragment_preview_return_editor);
        mAnimImgPreviewContainer = view.findViewById(R.id.layout_image_preview_1);
        previewReturnAcivBtn.setOnClickListener(new SwitchClickListener(this, 4));

        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        //获得屏幕宽度
        int mScreenWidth = dm.widthPixels;

        // Old rows are cleared so that a recreated view does not stack a second grid.
        mAnimImgPreviewContainer.removeAllViews();//删除所有子视图
        Bitmap[] bitmaps = new Bitmap[3];
        // Keeps the column count from before padding, because mWidthCopies changes below and the
        // cell loop still needs to detect the 2x1 case.
        int widthCopies = mWidthCopies;   //补位前的列数

        // 2x1 情形
        if (mWidthCopies == 2 && mHeightCopies == 1) {
            Context context = getContext();
            // Example: with 2 columns and 1 row, bitmaps becomes {mBitmaps[0], mBitmaps[1],
            // filler}, and mWidthCopies of 3 gives three equal cells in the single row.
            System.arraycopy(mBitmaps, 0, bitmaps, 0, 2);
            mWidthCopies = mWidthCopies + 1;
            bitmaps[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_nine_grid_dialog_fragment_2x1_filling);
        }

        int imageId = 0;
        for (int i = 0; i < mHeightCopies; i++) {
            LinearLayout[] linearLayouts = new LinearLayout[mHeightCopies];
            linearLayouts[i] = new LinearLayout(getContext());
            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams layoutParamsRow = new LinearLayout.LayoutParams(width, height);
            linearLayouts[i].setLayoutParams(layoutParamsRow);
            linearLayouts[i].setGravity(Gravity.CENTER);
            linearLayouts[i].setOrientation(LinearLayout.HORIZONTAL);


            layoutParamsRow.width = mScreenWidth;
            // Each row spans the screen and is one column-width tall; with 3 columns on a 1080 px
            // screen, a row is 360 px tall.
            layoutParamsRow.height = mScreenWidth / mWidthCopies;

            mAnimImgPreviewContainer.addView(linearLayouts[i]);
            for (int j = 0; j < mWidthCopies; j++) {


                Context context = getContext();
                AppCompatImageView imageView = null;
                if (context != null) {
                    imageView = new AppCompatImageView(context);
                }
                LinearLayout.LayoutParams layoutParamsColumn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //设置宽高要一样
                layoutParamsColumn.height = layoutParamsRow.height;
                layoutParamsColumn.width = layoutParamsRow.height;
                //留出间隙
                layoutParamsColumn.setMargins(5, 5, 0, 0);
                imageView.setLayoutParams(layoutParamsColumn);
                // imageId runs from 0 to rows*columns-1 across all rows and serves as both the
                // view id and the index into the image arrays.
                imageView.setId(imageId);
                if (widthCopies == 2 && mHeightCopies == 1){
                    imageView.setImageBitmap(bitmaps[imageId]);     //2x1 的情况是特殊情况，第三格使用填充图
                }else{
                    imageView.setImageBitmap(mBitmaps[imageId]);
                }

                linearLayouts[i].addView(imageView);
                imageId++;
            }

        }
    }
}
