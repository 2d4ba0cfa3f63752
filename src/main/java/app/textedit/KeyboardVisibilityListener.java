/*
 * Detects the soft keyboard opening and closing in an Activity. It listens for global layout
 * changes on the content view and compares the view's height with the visible window frame. On
 * each change of state it sets isKeyboardShowing on the fragment of the PanelCallback held in
 * listener. Nothing is reported until listener is set.
 */
package app.textedit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * 软键盘监听
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public boolean keyboardVisible = false;
    public KeyboardStateListener listener;
    public int navigationBarHeight = 0;
    public View contentView;
    public final Context context;

    /**
     * The context must be an Activity; if it has no window, decor view or content view,
     * construction stops early, contentView stays null and onGlobalLayout never reports.
     */
    public KeyboardVisibilityListener(Context context) {
        this.context = context;
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        if (window == null){
            return;
        }
        View view = window.getDecorView();
        if (view == null){
            return;
        }
        contentView = view.findViewById(android.R.id.content);
        if (contentView == null){
            return;
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        navigationBarHeight = resources.getDimensionPixelOffset(resourceId);
    }

    @Override
    public void onGlobalLayout() {
        if (listener == null || contentView == null) {
            return;
        }
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = contentView.getHeight() - rect.height();
        // Only transitions are acted on, so repeated layouts while the keyboard stays open do
        // nothing; e.g. a 2000 px content view with a 1200 px visible frame gives 800 and flips
        // the state to open.
        if (!keyboardVisible && keyboardHeight > 0) {
            keyboardVisible = true;
            PanelCallback callback = (PanelCallback) listener;
            Log.d("TAG", "onKeyboardOpened: " + (keyboardHeight - navigationBarHeight + navigationBarHeight));
            callback.fragment.isKeyboardShowing = true;
        } else if (keyboardVisible && keyboardHeight <= 0) {
            keyboardVisible = false;
            PanelCallback callback = (PanelCallback) listener;
            Log.d("TAG", "onKeyboardClose: ");
            callback.fragment.isKeyboardShowing = false;
        }
    }

    public interface KeyboardStateListener {
    }

}
