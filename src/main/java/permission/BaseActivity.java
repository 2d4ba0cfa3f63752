/*
 * Activity base that gives every screen a solid, light status bar whose color subclasses can
 * change through getStatusBarColor.
 */
package permission;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.core.Logger2;
import mvp.Presenter;
import base.BasePermissionActivity;

public abstract class BaseActivity<P extends Presenter> extends BasePermissionActivity<P> {

    static {
        Logger2.forClass(BaseActivity.class);
    }

    /**
     * Get the status bar's color
     *
     * @return the color applied to the status bar
     */
    @ColorInt
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.gray_F4F6F5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the translucent flag and setting the bar-background flag are both needed for
        // setStatusBarColor to take effect; the light-status-bar flag switches to dark icons so
        // they stay readable on the light color.
        getWindow().clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getStatusBarColor());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
