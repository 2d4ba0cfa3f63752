/*
 * Subclasses supply showDialog. onCreate calls it after the parent has registered the screen, and
 * only on a fresh start, never after a restore.
 */
package base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A screen that only hosts a permission or anti-kill guide dialog. The dialog is shown once, when
 * the screen is first created; after a restore the dialog fragment comes back by itself.
 */
public abstract class BaseGuideActivity extends DialogHostActivity {

    public abstract void showDialog();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means a restore; calling showDialog again would stack a second copy of
        // the dialog.
        if (savedInstanceState == null) {
            showDialog();
        }
    }
}
