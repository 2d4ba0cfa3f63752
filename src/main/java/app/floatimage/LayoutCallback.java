/*
 * Declares callbacks for a bitmap, a lock flag, and reset, update, finish, clear, delete and
 * select events.
 */
package app.floatimage;

import android.graphics.Bitmap;

public interface LayoutCallback {
    void setImage(Bitmap bitmap);

    void setLocked(boolean locked);

    void onReset();
    void onUpdate();
    void onFinish();
    void onClear();
     void onDelete();
       void onSelected();
        }
