/*
 * Shows the pieces of a split image as a grid of rows × columns cells and saves every piece to the
 * gallery. onCreate reads the grid size from the intent and the bitmaps from BitmapCache, and
 * copies both into static fields for the save thread. It then builds each cell as a stack of views
 * in six parallel containers: image, number label, selection marker and three hint circles. The
 * click listeners of a cell share two maps keyed by view id. Saving shows a progress dialog,
 * writes each bitmap on a background thread, then posts message 17 to ResultHandler, which closes
 * that dialog and shows the end dialog.
 */
package com.welvelix.photoeditor.tools.ninegrid.activity;

import app.util.UriHelper;
import app.helper.DataHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.ImageFormatType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import app.core.AppGlobals;
import app.dialog4.EndDialogFragment;
import app.dialog4.SaveProgressDialogFragment;
import app.media.PhotoSaveUtils;
import app.util2.FileProviderUtils;
import bitmapcache.BitmapCache;
import app.util.MediaScanHelper;
import ninegridclick.ImageCellClickListener;
import ninegridclick.ShareCellClickListener;
import ninegridclick.TextCellClickListener;

public class NineGridResultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Columns and rows, from the intent extras mWidthCopies and mHeightCopies. Both must be above
     * zero, because onCreate divides by each.
     */
    public int widthCopies;
    public int heightCopies;
    /**
     * Static copies of the grid size and bitmaps read by the save thread. Every onCreate
     * overwrites them, so the most recently created instance wins.
     */
    public static int sWidthCopies;
    public static int sHeightCopies;
    /**
     * Every cell built in onCreate overwrites these three fields, so afterwards they hold the
     * circles of the last cell, and hideIntroViews acts only on those.
     */
    public AppCompatImageView introCircleView1;
    public AppCompatImageView introCircleView2;
    public AppCompatImageView introCircleView3;
    public AppCompatTextView shareIntroText;
    /**
     * Stays null until the preference is read at the last cell, so every earlier cell sees null.
     */
    public String firstShareFlag;
    /**
     * These arrays are reallocated on each row, so after onCreate only the last row's slot is
     * non-null.
     */
    public LinearLayout[] mVerticalCircleLayout1;
    public LinearLayout[] mVerticalCircleLayout2;
    public LinearLayout[] mVerticalCircleLayout3;

    SaveProgressDialogFragment progressDialogFragment = new SaveProgressDialogFragment();
    public LinearLayout mVerticalLayout;
    public LinearLayout mVerticalLayoutText;
    public LinearLayout mVerticalLayoutPic;
    public LinearLayout mIntroMain1;
    public LinearLayout mIntroMain2;
    public LinearLayout mIntroMain3;
    /**
     * Starts at rows × columns slots but is replaced by the cache's array whenever that is
     * non-null, so its length then follows the cache.
     */
    public Bitmap[] gridBitmaps;
    public static Bitmap[] sBitmaps;
    /**
     * Holds the activity only weakly, so a save thread that finishes after the activity has been
     * collected shows no dialog.
     */
    public final ResultHandler mHandler = new ResultHandler(new WeakReference<>(this));
    /**
     * Used by ResultHandler to show the end dialog, which needs a check for saved state first.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public ResultCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_grid_result);

        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // 9-合图界面, actionBar隐藏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // 从缓存获取所有合图
        BitmapCache cache = BitmapCache.getInstance();
        // Fallback array only; for a 3 × 3 grid it holds 9 null slots, and the loop below then
        // sets no image.
        gridBitmaps = new Bitmap[getIntent().getIntExtra("mWidthCopies", 0) * getIntent().getIntExtra("mHeightCopies", 0)];
        Bitmap[] cachedBitmaps = cache.bitmaps;
        if (cachedBitmaps != null) {
            gridBitmaps = cachedBitmaps;
        }
        // 状态栏图标使用深色
        Window w = getWindow();
        if (w != null) {
            View decorView = w.getDecorView();
            if (decorView != null) {
                // ORs the light-status-bar flag into the current flags, keeping the fullscreen
                // layout flag already set.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        Intent intent = getIntent();
        widthCopies = intent.getIntExtra("mWidthCopies", 0);
        heightCopies = intent.getIntExtra("mHeightCopies", 0);
        // Copied here so the save thread reads the same grid size and bitmaps this screen shows.
        sWidthCopies = widthCopies;
        sHeightCopies = heightCopies;
        sBitmaps = gridBitmaps;

        ConstraintLayout constraintLayout = findViewById(R.id.cl_nine_grid_result);
        constraintLayout.setOnClickListener(this);
        AppCompatImageView backShowPage = findViewById(R.id.iv_result_activity_back);
        backShowPage.setOnClickListener(this);
        AppCompatTextView saveShow = findViewById(R.id.tv_result_activity_save_background);
        saveShow.setOnClickListener(this);

        mIntroMain1 = findViewById(R.id.layout_result_activity_cut_show_introduction_1);
        mIntroMain2 = findViewById(R.id.layout_result_activity_cut_show_introduction_2);
        mIntroMain3 = findViewById(R.id.layout_result_activity_cut_show_introduction_3);
        mVerticalLayout = findViewById(R.id.layout_result_activity_cut_show);
        mVerticalLayoutText = findViewById(R.id.layout_result_activity_cut_show_text);
        mVerticalLayoutPic = findViewById(R.id.layout_result_activity_cut_show_pic_select);
        shareIntroText = findViewById(R.id.tv_nine_grid_share_introduction_content);

        // The containers start empty, so the only children are the rows built below.
        mVerticalLayout.removeAllViews();
        mVerticalLayoutText.removeAllViews();
        mVerticalLayoutPic.removeAllViews();
        mIntroMain1.removeAllViews();
        mIntroMain2.removeAllViews();
        mIntroMain3.removeAllViews();

        // 根据屏幕尺寸计算格子大小
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status-bar height is looked up by its platform dimen name and added to the display
        // height.
        int dimension = this.getResources().getDimensionPixelSize(resourceId);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int defaultDisplayWidth = displayMetrics.widthPixels;
        int actualHeight = displayMetrics.heightPixels + dimension;
        Map<Integer, Object> cellTemp = new HashMap<>();
        Map<Integer, Object> imageTemp = new HashMap<>();
        // picIndex counts up from 0 in row-major order and gives each image view its id and
        // bitmap. placeholderIndex counts down from rows × columns and labels the cells, so on a 3
        // × 3 grid the top-left cell shows 9 and the bottom-right shows 1.
        int picIndex = 0;
        int placeholderIndex = widthCopies * heightCopies;
        // Seven eighths of the screen width, with integer division: 1080 px gives 1080 − 135 =
        // 945.
        int imageCellSize = defaultDisplayWidth - defaultDisplayWidth / 8;
        // Height budget per row: the screen height minus three elevenths of it, divided by the
        // rows. For 2400 px and 3 rows: 2400 − 218 × 3 = 1746, and 1746 / 3 = 582.
        int introCircleLayoutHeight = (actualHeight - actualHeight / 11 * 3) / heightCopies;

        // 先按竖向加载图片显示占位框模型的行，每一行的大图尺寸 = 4 * 超小占位框尺寸
        for (int row = 0; row < heightCopies; row++) {
            LinearLayout[] verticalLayout = new LinearLayout[heightCopies];
            verticalLayout[row] = new LinearLayout(this);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.width = widthCopies * Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            linearLayoutParams.height = Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            verticalLayout[row].setLayoutParams(linearLayoutParams);
            verticalLayout[row].setOrientation(LinearLayout.HORIZONTAL);
            verticalLayout[row].setGravity(Gravity.CENTER_HORIZONTAL);

            LinearLayout[] verticalTextLayout = new LinearLayout[heightCopies];
            verticalTextLayout[row] = new LinearLayout(this);
            LinearLayout.LayoutParams linearLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams5.width = widthCopies * Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            linearLayoutParams5.height = Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            verticalTextLayout[row].setLayoutParams(linearLayoutParams5);
            verticalTextLayout[row].setOrientation(LinearLayout.HORIZONTAL);
            verticalTextLayout[row].setGravity(Gravity.CENTER_HORIZONTAL);

            mVerticalCircleLayout1 = new LinearLayout[heightCopies];
            mVerticalCircleLayout1[row] = new LinearLayout(this);
            LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams1.width = widthCopies * Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            linearLayoutParams1.height = Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            mVerticalCircleLayout1[row].setLayoutParams(linearLayoutParams1);
            mVerticalCircleLayout1[row].setOrientation(LinearLayout.HORIZONTAL);
            mVerticalCircleLayout1[row].setGravity(Gravity.CENTER_HORIZONTAL);

            mVerticalCircleLayout2 = new LinearLayout[heightCopies];
            mVerticalCircleLayout2[row] = new LinearLayout(this);
            LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams2.width = widthCopies * Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            linearLayoutParams2.height = Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            mVerticalCircleLayout2[row].setLayoutParams(linearLayoutParams2);
            mVerticalCircleLayout2[row].setOrientation(LinearLayout.HORIZONTAL);
            mVerticalCircleLayout2[row].setGravity(Gravity.CENTER_HORIZONTAL);

            mVerticalCircleLayout3 = new LinearLayout[heightCopies];
            mVerticalCircleLayout3[row] = new LinearLayout(this);
            LinearLayout.LayoutParams linearLayoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams3.width = widthCopies * Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            linearLayoutParams3.height = Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            mVerticalCircleLayout3[row].setLayoutParams(linearLayoutParams3);
            mVerticalCircleLayout3[row].setOrientation(LinearLayout.HORIZONTAL);
            mVerticalCircleLayout3[row].setGravity(Gravity.CENTER_HORIZONTAL);

            LinearLayout[] verticalPicLayout = new LinearLayout[heightCopies];
            verticalPicLayout[row] = new LinearLayout(this);
            LinearLayout.LayoutParams linearLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams4.width = widthCopies * Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            linearLayoutParams4.height = Math.min(imageCellSize / widthCopies, introCircleLayoutHeight);
            verticalPicLayout[row].setLayoutParams(linearLayoutParams4);
            verticalPicLayout[row].setOrientation(LinearLayout.HORIZONTAL);
            verticalPicLayout[row].setGravity(Gravity.CENTER_HORIZONTAL);

            // Rows are added to all six containers in the same order, so child i of each container
            // is the same grid row.
            mVerticalLayoutText.addView(verticalTextLayout[row]);
            mVerticalLayout.addView(verticalLayout[row]);
            mVerticalLayoutPic.addView(verticalPicLayout[row]);
            mIntroMain1.addView(mVerticalCircleLayout1[row]);
            mIntroMain2.addView(mVerticalCircleLayout2[row]);
            mIntroMain3.addView(mVerticalCircleLayout3[row]);

            // 在每一行中，从左至右添加图片显示占位框模型
            for (int col = 0; col < widthCopies; col++) {
                AppCompatImageView compatImageView = new AppCompatImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Because the row width is columns × row height, the test is never true and both
                // width and height equal the row height, for example 315.
                layoutParams.width = linearLayoutParams.height * widthCopies > linearLayoutParams.width ? linearLayoutParams.width / widthCopies : linearLayoutParams.height;
                layoutParams.height = linearLayoutParams.height * widthCopies > linearLayoutParams.width ? linearLayoutParams.width / widthCopies : linearLayoutParams.height;
                layoutParams.setMargins(5, 5, 0, 0);
                compatImageView.setLayoutParams(layoutParams);

                // A circle is a quarter of the cell side and is centred by equal margins: for 315,
                // the circle is 78 and each margin is 157 − 39 = 118.
                int paddingSize2 = layoutParams.width;

                // 初始化提示样式-循环波纹效果
                introCircleView1 = new AppCompatImageView(this);
                LinearLayout.LayoutParams circleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                circleLayoutParams.width = layoutParams.width / 4;
                circleLayoutParams.height = layoutParams.height / 4;
                circleLayoutParams.setMargins(paddingSize2 / 2 - circleLayoutParams.width / 2,
                        paddingSize2 / 2 - circleLayoutParams.width / 2,
                        paddingSize2 / 2 - circleLayoutParams.width / 2,
                        paddingSize2 / 2 - circleLayoutParams.width / 2);
                introCircleView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_nine_grid_introduction_circle));
                // The circles and the label take placeholderIndex as id, while the image view
                // takes picIndex, so ids repeat across cells; on a 3 × 3 grid both ranges cover 1
                // to 8.
                introCircleView1.setId(placeholderIndex);
                introCircleView1.setAlpha(0.3f);
                introCircleView1.setLayoutParams(circleLayoutParams);
                introCircleView1.setMaxHeight(circleLayoutParams.height);
                introCircleView1.setMaxWidth(circleLayoutParams.width);
                introCircleView1.setVisibility(View.INVISIBLE);

                introCircleView2 = new AppCompatImageView(this);
                LinearLayout.LayoutParams circleLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                circleLayoutParams2.width = layoutParams.width / 4;
                circleLayoutParams2.height = layoutParams.height / 4;
                circleLayoutParams2.setMargins(paddingSize2 / 2 - circleLayoutParams2.width / 2,
                        paddingSize2 / 2 - circleLayoutParams2.width / 2,
                        paddingSize2 / 2 - circleLayoutParams2.width / 2,
                        paddingSize2 / 2 - circleLayoutParams2.width / 2);
                introCircleView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_nine_grid_introduction_circle));
                introCircleView2.setId(placeholderIndex);

                // 设置透明过渡渐变动画
                AnimationSet animationSet = new AnimationSet(true);
                // The second circle scales from 1.0 to 1.8 about its centre while fading from 1 to
                // 0.5. The third circle scales from 1.8 to 2.8 and fades from 0.5 to 0.1, so the
                // two layers make one widening ring that repeats every 800 ms.
                Animation scaleAnimation = new ScaleAnimation(1.0f, 1.8f, 1.0f, 1.8f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                Animation alphaAnimation = new AlphaAnimation(1f, 0.5f);
                scaleAnimation.setDuration(800);
                // 设置疯狂循环
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                alphaAnimation.setRepeatCount(Animation.INFINITE);
                animationSet.setDuration(800);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnimation);
                introCircleView2.setAnimation(animationSet);

                introCircleView2.setLayoutParams(circleLayoutParams2);
                introCircleView2.setVisibility(View.INVISIBLE);

                introCircleView3 = new AppCompatImageView(this);
                LinearLayout.LayoutParams circleLayoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                circleLayoutParams3.width = layoutParams.width / 4;
                circleLayoutParams3.height = layoutParams.height / 4;
                // These margins use the second circle's width, which equals this circle's width,
                // so all three circles sit in the same place.
                circleLayoutParams3.setMargins(paddingSize2 / 2 - circleLayoutParams2.width / 2,
                        paddingSize2 / 2 - circleLayoutParams2.width / 2,
                        paddingSize2 / 2 - circleLayoutParams2.width / 2,
                        paddingSize2 / 2 - circleLayoutParams2.width / 2);
                introCircleView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_nine_grid_introduction_circle));
                introCircleView3.setId(placeholderIndex);

                AnimationSet animationSet3 = new AnimationSet(true);
                Animation scaleAnimation3 = new ScaleAnimation(1.8f, 2.8f, 1.8f, 2.8f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                Animation alphaAnimation3 = new AlphaAnimation(0.5f, 0.1f);

                scaleAnimation3.setDuration(800);

                scaleAnimation3.setRepeatCount(Animation.INFINITE);
                alphaAnimation3.setRepeatCount(Animation.INFINITE);

                animationSet3.setDuration(800);
                animationSet3.addAnimation(scaleAnimation3);
                animationSet3.addAnimation(alphaAnimation3);
                introCircleView3.setAnimation(animationSet3);

                introCircleView3.setLayoutParams(circleLayoutParams3);
                introCircleView3.setVisibility(View.INVISIBLE);

                // 初始化占位框文案-样式
                AppCompatTextView appCompatTextView = new AppCompatTextView(this);
                LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The label and the marker are also quarter-size squares, centred with the same
                // margin formula as the circles.
                placeholderParams.height = layoutParams.width / 4;
                placeholderParams.width = layoutParams.width / 4;
                placeholderParams.setMargins(layoutParams.width / 2 - placeholderParams.width / 2,
                        layoutParams.width / 2 - placeholderParams.width / 2,
                        layoutParams.width / 2 - placeholderParams.width / 2,
                        layoutParams.width / 2 - placeholderParams.width / 2);
                appCompatTextView.setLayoutParams(placeholderParams);
                appCompatTextView.setId(placeholderIndex);
                appCompatTextView.setText(String.valueOf(placeholderIndex));
                appCompatTextView.setMaxHeight(placeholderParams.height);
                appCompatTextView.setMaxWidth(placeholderParams.width);
                appCompatTextView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                appCompatTextView.setTextColor(this.getResources().getColor(R.color.white));
                appCompatTextView.setTypeface(Typeface.DEFAULT_BOLD);
                appCompatTextView.setGravity(Gravity.CENTER);
                appCompatTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_nine_grid_result_text_background));

                AppCompatImageView picSelect = new AppCompatImageView(this);
                LinearLayout.LayoutParams picSelectLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                picSelectLayoutParams.height = layoutParams.width / 4;
                picSelectLayoutParams.width = layoutParams.width / 4;
                picSelectLayoutParams.setMargins(layoutParams.width / 2 - picSelectLayoutParams.width / 2,
                        layoutParams.width / 2 - picSelectLayoutParams.width / 2,
                        layoutParams.width / 2 - picSelectLayoutParams.width / 2,
                        layoutParams.width / 2 - picSelectLayoutParams.width / 2);
                picSelect.setLayoutParams(picSelectLayoutParams);
                picSelect.setImageDrawable(getResources().getDrawable(R.drawable.ic_nine_grid_result_activity_pic_selected));
                picSelect.setVisibility(View.INVISIBLE);

                // All three listeners get the same image, marker, label, activity and both maps.
                // ImageCellClickListener takes the maps in the opposite order, cellTemp before
                // imageTemp.
                compatImageView.setOnClickListener(new ShareCellClickListener(compatImageView, picSelect, appCompatTextView, this, imageTemp, cellTemp));
                appCompatTextView.setOnClickListener(new TextCellClickListener(compatImageView, picSelect, appCompatTextView, this, imageTemp, cellTemp));
                picSelect.setOnClickListener(new ImageCellClickListener(compatImageView, picSelect, appCompatTextView, this, cellTemp, imageTemp));

                verticalTextLayout[row].addView(appCompatTextView);
                verticalPicLayout[row].addView(picSelect);
                compatImageView.setId(picIndex);

                // 占位图容器
                if (gridBitmaps.length > 0) {
                    compatImageView.setImageBitmap(gridBitmaps[picIndex]);
                }

                // Every image id starts as false in cellTemp. The cell listeners put false back
                // when a cell is reset.
                cellTemp.put(compatImageView.getId(), false);
                verticalLayout[row].addView(compatImageView);
                picIndex++;

                // Every cell except the one labelled 1 gets its circle alpha set to 0. That
                // last-built cell keeps its starting alpha, and its circles stay invisible either
                // way.
                if (placeholderIndex != 1) {
                    introCircleView1.setAlpha(0);
                    introCircleView2.setAlpha(0);
                    introCircleView3.setAlpha(0);
                } else {
                    introCircleView1.setVisibility(View.INVISIBLE);
                    introCircleView2.setVisibility(View.INVISIBLE);
                    introCircleView3.setVisibility(View.INVISIBLE);
                }

                // Preferences are loaded only at the last cell; elsewhere this stays null, which
                // is why the write below uses the same last-cell test.
                SharedPreferences sharedPreferences = null;
                if (row == heightCopies - 1 && col == widthCopies - 1) {
                    sharedPreferences = this.getSharedPreferences("isFirstShare", MODE_PRIVATE);
                    firstShareFlag = sharedPreferences.getString("isFirstShare", null);
                }

                // Earlier cells always see a null flag and get their circles added. Only at the
                // last cell does the stored value decide, and only a stored value hides the intro
                // text.
                if (firstShareFlag == null) {
                    mVerticalCircleLayout1[row].addView(introCircleView1);
                    mVerticalCircleLayout2[row].addView(introCircleView2);
                    mVerticalCircleLayout3[row].addView(introCircleView3);
                } else {
                    shareIntroText.setVisibility(View.INVISIBLE);
                }

                // Stores "false" after the first full build. Later launches check only that a
                // value is present, not what it is.
                if (row == heightCopies - 1 && col == widthCopies - 1) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("isFirstShare", "false");
                    editor.apply();
                }
                placeholderIndex--;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 按下返回键时回到九宫格编辑页
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes the back press and starts the editor screen without calling finish, so this
        // activity stays on the back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(NineGridResultActivity.this, NineGridImageEditorActivity.class);
            this.startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // A tap on the root layout only hides the hint views; the save button also hides them
        // before saving.
        switch (view.getId()) {
            case R.id.cl_nine_grid_result:
                hideIntroViews();
                break;
            case R.id.iv_result_activity_back:
                Analytics.getInstance().sendEvent("ACT_ClickBack2EditGrid", null);
                Intent intent = new Intent(NineGridResultActivity.this, NineGridImageEditorActivity.class);
                this.startActivity(intent);
                break;
            case R.id.tv_result_activity_save_background:
                Analytics.getInstance().sendEvent("ACT_ClickSaveGrid", null);
                hideIntroViews();
                // A fresh dialog goes into the static instance so ResultHandler can close it after
                // the thread ends. It is not cancelable, so it stays up until the save finishes.
                SaveProgressDialogFragment.instance = new SaveProgressDialogFragment();
                SaveProgressDialogFragment.instance.setCancelable(false);
                SaveProgressDialogFragment.instance.showSafely(this, "save");
                // The thread walks the static copies from index 0 to rows × columns − 1.
                // saveBitmap skips null and recycled entries, and each file it writes is passed to
                // media scanning.
                new Thread() {
                    @Override
                    public void run() {
                        for (int i = 0; i < sWidthCopies * sHeightCopies; i++) {
                            Bitmap bitmap = sBitmaps[i];
                            File file = saveBitmap(AppGlobals.application, bitmap);
                            if (file != null) {
                                MediaScanHelper.scanFiles(AppGlobals.application, file);
                            }
                        }
                        // Sent once after the loop, whether or not any file was written. 17 is the
                        // only code ResultHandler handles.
                        mHandler.sendEmptyMessage(17);
                    }
                }.start();
                break;
            default:
                break;
        }
    }

    @Nullable
    private static File saveBitmap(@NonNull Context context, @Nullable Bitmap bitmap) {
        String dirPath = DataHelper.getSavePicDirPath(context);
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (bitmap.hasAlpha()) {
            compressFormat = Bitmap.CompressFormat.PNG;
        }

        return PhotoSaveUtils.saveBitmap(bitmap, dirPath, compressFormat);
    }

    // 按用户设置的图片格式，将分享图保存为保存目录下的 shareImage.jpeg
    public static void saveShareImage(@NonNull NineGridResultActivity activity, @NonNull Bitmap bitmap) {
        String dirPath = DataHelper.getSavePicDirPath(activity);
        ImageFormatType defaultType = ImageFormatType.JPEG;
        String tempCompressType = defaultType.name();
        SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (preferences != null) {
            tempCompressType = preferences.getString("image_format", tempCompressType);
        }
        // Compares the image_format preference without regard to case: "png" gives PNG, "jpeg"
        // gives JPEG, and any other value also gives PNG. The file name ends in .jpeg whatever the
        // format.
        Bitmap.CompressFormat compressFormat = tempCompressType.equalsIgnoreCase(ImageFormatType.PNG.name().toLowerCase())
                ? Bitmap.CompressFormat.PNG
                : tempCompressType.equalsIgnoreCase(defaultType.name().toLowerCase()) ? Bitmap.CompressFormat.JPEG
                : Bitmap.CompressFormat.PNG;
        File dir = new File(dirPath);
        // A failure to create the directory is only logged; the FileOutputStream below then
        // throws, and the catch prints the error.
        if ((!dir.exists() || !dir.isDirectory()) && !dir.mkdirs()) {
            Log.e("TAG", "dir " + dir.getAbsolutePath() + " create failed!");
        }
        try {
            File file = new File(dir, "/shareImage.jpeg");
            FileOutputStream stream = new FileOutputStream(file);
            // Quality 100 matters for JPEG only; PNG is lossless and ignores it.
            bitmap.compress(compressFormat, 100, stream);
            stream.flush();
            stream.close();
            file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes both alpha and visibility of the hint views. Because the circle fields were
     * overwritten during the build, only the last cell's circles and the intro text are affected.
     */
    public void hideIntroViews() {
        introCircleView1.setAlpha(0);
        introCircleView2.setAlpha(0);
        introCircleView3.setAlpha(0);
        shareIntroText.setAlpha(0);

        introCircleView1.setVisibility(View.INVISIBLE);
        introCircleView2.setVisibility(View.INVISIBLE);
        introCircleView3.setVisibility(View.INVISIBLE);
        shareIntroText.setVisibility(View.INVISIBLE);
    }

    // 将分享图发送到 Instagram
    public void shareToInstagram() {
        // Shares the file at a fixed path under the public DCIM directory through a URI from
        // UriHelper, grants read access, and limits the intent to one app package. startActivity
        // throws ActivityNotFoundException if that package is not installed.
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(dcimDir + "/PhotoCollage/shareImage.jpeg");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, UriHelper.getFileUri(this, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.instagram.android");
        startActivity(intent);
        Analytics.getInstance().sendEvent("PGV_Go2InsGrid", new HashMap<>(Map.of("success", "true", "value2", "click_photo")));
    }

    /**
     * Two callbacks that return a cell to its unselected state; both implementations in this
     * package run the same code for each.
     */
    public interface ResultCallback {
        void onShareCellReset();
        void onShareCellCleared();
    }

    /**
     * Runs on the looper of the thread that created the activity. It reaches the activity only
     * through a weak reference.
     */
    public static final class ResultHandler extends Handler {
        public final WeakReference<NineGridResultActivity> activityRef;

        public ResultHandler(WeakReference<NineGridResultActivity> activity) {
            activityRef = activity;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 17:
                    // Relies on the static dialog instance that onClick set before the save thread
                    // started.
                    SaveProgressDialogFragment.instance.dismissAllowingStateLoss();
                    SaveProgressDialogFragment.instance.onDetach();

                    EndDialogFragment endDialogFragment = new EndDialogFragment();
                    NineGridResultActivity activity = activityRef.get();
                    if (activity != null) {
                        // Calling show after the state has been saved throws
                        // IllegalStateException, so that case commits with state loss instead.
                        if (!activity.fragmentManager.isStateSaved()) {
                            endDialogFragment.show(activity.fragmentManager, null);
                        } else {
                            // A save that ends while the screen is stopped still adds the dialog;
                            // it shows when the screen starts again.
                            activity.fragmentManager.beginTransaction().add(endDialogFragment, null).commitAllowingStateLoss();
                        }
                    }
                    break;
            }
        }
    }
}
