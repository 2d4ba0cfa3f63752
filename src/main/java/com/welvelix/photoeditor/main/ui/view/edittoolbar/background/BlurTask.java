/*
 * Applies a default blur to the panel item's preview bitmap. Before running it moves the blur seek
 * bar to 40. It then blurs on a background thread through the shared EasyBlur instance with radius
 * 10 and scale 1/8. Back on the main thread it logs an analytics click with the item position and
 * passes the bitmap to the edit screen's blur listener with strength 40. Radius 10 is what
 * BlurSeekListener derives from progress 40, so the bar and the result agree.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import analytics.Analytics;

import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;
import com.welvelix.photoeditor.main.utils.EasyBlur;

import java.util.HashMap;

public final class BlurTask extends AsyncTask<Void, Void, Bitmap> {
    public final BlurItemCallback owner;
    public final int position;

    public BlurTask(BlurItemCallback blurItemCallback, int position) {
        this.owner = blurItemCallback;
        this.position = position;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
//        模糊的图片资源为空时返回 null
        Bitmap bitmap;
        // With no preview bitmap the task returns null, and onPostExecute then skips both the
        // event and the callback.
        if (this.owner.item.previewBitmap != null) {
//                EasyBlur实例化 入口参数为上下文
//                传递bitmap 设置模糊程度 和 模糊倍数 就会模糊图片
            Context context = this.owner.item.getContext();
            if (EasyBlur.instance == null) {
                synchronized (EasyBlur.class) {
                    if (EasyBlur.instance == null) {
                        EasyBlur.instance = new EasyBlur(context);
                    }
                }
            }
            EasyBlur easyBlur = EasyBlur.instance;
            easyBlur.bitmap = this.owner.item.previewBitmap;
            easyBlur.radius = 10;
            easyBlur.scale = 1.0F / 8;
            easyBlur.policy = EasyBlur.BlurPolicy.RS_BLUR;
            bitmap = easyBlur.blur();
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A missing listener also skips the analytics event, so only blurs that are applied get
        // logged.
        if (this.owner.item.listener != null && bitmap != null) {
//            三方打点  类型 位置
            Analytics.getInstance().sendEvent("click_tool_bg_item",
                    new HashMap<String, Object>() {
                        {
                            this.put("type", "blurry");
                            this.put("position", position);
                        }
                    });
//            模糊背景
            ((BackgroundBlurListener)
                    this.owner.item.listener).onBlurBackgroundSelected(bitmap, 40);
        }

    }

    @Override
    protected void onPreExecute() {
//        初始化进度条
        this.owner.item.blurrySeekBar.setProgress(40.0F);
    }
}
