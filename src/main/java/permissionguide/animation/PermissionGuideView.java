/*
 * Inflates the guide layout into itself and keeps references to the intro, grant, toggle, ripple
 * and hand views, plus the screen density. The animation classes in this package read and change
 * these fields directly. animatorSet holds the set GuideRestartRunnable last started so it can
 * cancel it. ready, set last in construction, lets that runnable proceed.
 */
package permissionguide.animation;

import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.runtimepermissionguide.ui.view.RippleView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public final class PermissionGuideView extends RelativeLayout {

    public float density;
    public View introView;
    public View grantView;
    public ToggleView toggleView;
    public RippleView rippleView;
    public ImageView handView;
    public boolean ready;
    public AnimatorSet animatorSet;

    public PermissionGuideView(FragmentActivity activity) {
        super(activity);

        LayoutInflater.from(activity).inflate(R.layout.view_permissions_guide_tap_enable, this);

        introView = findViewById(R.id.v_permission_intro);
        grantView = findViewById(R.id.v_grant_permission);
        toggleView = (ToggleView) findViewById(R.id.toggle_permission);
        rippleView = (RippleView) findViewById(R.id.ripple_desc_permission);
        handView = (ImageView) findViewById(R.id.iv_hand);

        density = getResources().getDisplayMetrics().density;

        ready = true;
    }
}
