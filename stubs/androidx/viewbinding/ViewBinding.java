// Stand-in for androidx.viewbinding.ViewBinding (view-binding runtime, not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: a typed holder of the views of one layout. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
