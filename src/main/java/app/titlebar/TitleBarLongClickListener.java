/*
 * On a long press of a title-bar view, shows `message` as a short toast just below that view,
 * shifted left by a dimension offset. It also gives a brief vibration and consumes the press. The
 * position comes from the anchor's on-screen coordinates plus resource offsets.
 */
package app.titlebar;

import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarLongClickListener implements View.OnLongClickListener {
    public final TitleBar bar;
    public final CharSequence message;

    public TitleBarLongClickListener(TitleBar bar, String message) {
        this.bar = bar;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View anchorView) {
        int[] outLocation = new int[2];
        anchorView.getLocationOnScreen(outLocation);
        // get anchor x and y
        int anchorX = outLocation[0];
        int anchorY = outLocation[1];
        // calculator x
        int x = anchorX -
                bar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_x);
        // Clamps to the screen's left edge, for example anchorX 20 with offset 48 gives -28, which
        // becomes 0.
        if (x < 0) {
            x = 0;
        }

        // calculator y
        int y = anchorY +
                anchorView.getHeight() +
                bar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_y);

        // show toast
        Toast toast =
                Toast.makeText(bar.getContext(), message, Toast.LENGTH_SHORT);
        // With TOP|LEFT gravity, x and y act as offsets from the top-left corner.
        toast.setGravity(Gravity.TOP | Gravity.LEFT, x, y);
        toast.show();

        // short vibration as feedback
        Vibrator vibrator = (Vibrator) bar.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // If the service is missing, the vibration is skipped and the toast still shows.
        if (vibrator != null) {
            vibrator.vibrate(50);
        }

        // Returning true consumes the long press, so a normal click is not also delivered.
        return true;
    }
}
