/*
 * Runnable that reads two strings for the stored context from h_2 and stores each non-empty one in
 * settings under gaid and lat, the second parsed as a boolean. A null context skips both reads,
 * and any Exception is swallowed. The b field of settings is set to false after the try block
 * either way.
 */
package app.adid;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.c.b_2;
import com.ironsource.environment.h_2;

public final class AdvertisingIdFetcher implements Runnable {

    public final b_2 settings;
    public final Context context;

    public AdvertisingIdFetcher(b_2 settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final void run() {

        b_2 settings = this.settings;

        try {

            Context context = this.context;
            if (context != null) {

                String gaid = h_2.C(context);
                if (!TextUtils.isEmpty(gaid)) {
                    settings.b("gaid", gaid);
                }

                String lat = h_2.D(context);
                if (!TextUtils.isEmpty(lat)) {
                    settings.b("lat", Boolean.parseBoolean(lat));
                }
            }

        } catch (Exception e) {
        }

        settings.b.set(false);
    }
}
