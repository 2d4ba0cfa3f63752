/*
 * Timer task that tears down the tip indicator by calling TipIndicator.dismiss with the stored
 * context when its timer fires.
 */
package permission.guide;

import android.content.Context;

import java.util.TimerTask;

public final class GuideDismissTask extends TimerTask {
    public final Context context;

    public GuideDismissTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        TipIndicator.dismiss(context);
    }
}
