package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.seekbar.SeekBarEvent;
import app.seekbar.SeekBarListener;

import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;
import com.welvelix.photoeditor.main.utils.EasyBlur;
import com.warkiz.tickseekbar.TickSeekBar;

//    模糊背景的进度条监听
public final class BlurSeekListener implements SeekBarListener {
    public final BackgroundModelItem item;

    public BlurSeekListener(BackgroundModelItem item) {
        this.item = item;
    }

    @Override
    public void onStartTrackingTouch(TickSeekBar tickSeekBar) {
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onProgressChanged(final SeekBarEvent event) {
        // Runs for user drags and for any nonzero progress. A reset to 0 that is not from the user
        // is ignored.
        if (event.fromUser || event.progress != 0) {
//            模糊bitmap为空
            if (this.item.previewBitmap == null) {
//                判断缓存里的bitmap集合中是否有bitmap
                if (com.blankj.utilcode.util.d.b(this.item.bitmapAdapter.bitmaps)) {
//                    若有就取出第0位的bitmap来修改模糊背景的bitmap
                    this.item.previewBitmap = this.item.bitmapAdapter.bitmaps.get(0);
                    BlurryBackgroundAdapter adapter = item.bitmapAdapter;
//                    判断位置是不是为1, 不为1就选中位置1并刷新
                    if (adapter.selectedPosition != 1) {
                        adapter.selectedPosition = 1;
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // The blur runs in an AsyncTask. The result goes back on the main thread together with
            // this event's progress.
            if (this.item.listener != null && this.item.previewBitmap != null) {
                (new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        Bitmap bitmap = null;
                        // Progress 0 passes the unblurred bitmap through.
                        if (event.progress == 0) {
                            bitmap = BlurSeekListener.this.item.previewBitmap;
                        } else {
//                            EasyBlur实例化 入口参数为上下文
//                            传递bitmap 设置模糊程度 和 模糊倍数 就会模糊图片
                            Context context = BlurSeekListener.this.item.getContext();
                            // The shared EasyBlur is created lazily under double-checked locking.
                            // Its bitmap, radius, scale and policy are set on that shared instance
                            // just before blur().
                            if (EasyBlur.instance == null) {
                                synchronized (EasyBlur.class) {
                                    if (EasyBlur.instance == null) {
                                        EasyBlur.instance = new EasyBlur(context);
                                    }
                                }
                            }
                            EasyBlur easyBlur = EasyBlur.instance;
                            easyBlur.bitmap = BlurSeekListener.this.item.previewBitmap;
                            // Integer division, so progress 40 gives radius 10 and progress 0 to 3
                            // gives 0. The image is blurred at one-eighth scale.
                            easyBlur.radius = event.progress / 4;
                            easyBlur.scale = 1.0F / 8;
                            easyBlur.policy = EasyBlur.BlurPolicy.RS_BLUR;
                            bitmap = easyBlur.blur();
                        }

                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        ((BackgroundBlurListener)
                                BlurSeekListener.this.item.listener).onBlurBackgroundSelected(bitmap, event.progress);
                    }
                }).execute();
            }
        }
    }

    @Override
    public void onStopTrackingTouch() {
    }
}
