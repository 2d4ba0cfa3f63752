/*
 * Adapts one object to six callback interfaces, and every callback except the empty onAdShowed
 * reads the three constructor values under its own casts. A caller must therefore pass them in the
 * order the invoked callback expects. As a cursor function it turns event rows into stored events,
 * taking each payload either inline from the row or from chunk rows joined in sequence order. The
 * other callbacks hide an edit screen's progress and cancel a pending runnable, or set shared
 * picker limits and start photo selection. They also pass AppLovin MAX rewarded revenue and AdMob
 * interstitial revenue to the matching reporters.
 */
package app.ads;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

import app.purchase.EntryLauncher;
import app.layout.StartEditHelper;
import ads.interstitial.InterstitialAdsHelper;
import ads.max.MaxIlrdReporter;
import ads.max.MaxRewardedAdProvider;
import transport.PayloadEncoding;
import imageloader.CameraPickerFactory;
import imageloader.GlideImageLoader;
import persistence.EventStore;
import persistence.StoredEvent;
import photo.mediafilter.MediaFilterState;
import app.picker.PhotoSelectLauncher;
import transport.EventContext;
import transport.EventPayload;
import transport.EventRecord;

import java.util.HashMap;
import java.util.List;

/**
 * Shared callback holder; what the three captured values are depends on which callback is invoked.
 */
public final class ActionDispatcher implements OnPaidEventListener, MaxAdRevenueListener,
        com.applovin.impl.mediation.debugger.ui.d.d.a_2, EventStore.Function, StartEditHelper.ReadyCallback,
        InterstitialAdsHelper.InterstitialListener {
    /**
     * The three values are untyped, so a wrong order or type only fails as a ClassCastException
     * when a callback runs, not at construction.
     */
    public final Object dataSource;
    public final Object output;
    public final Object extra;

    public ActionDispatcher(Object dataSource, Object output, Object extra) {
        this.dataSource = dataSource;
        this.output = output;
        this.extra = extra;
    }

    /**
     * Drains the cursor, appends one StoredEvent per row to the captured list, and returns null,
     * so the caller reads the list afterward. Columns are read by position (0 id, 1 name, 2 event
     * time, 3 uptime, 4 encoding, 5 inline bytes, 6 code, 7 inline flag), so the query behind the
     * cursor must select them in this order.
     */
    @Override
    public final Object apply(Object object) {
        EventStore eventStore = (EventStore) dataSource;
        List events = (List) output;
        EventContext eventContext = (EventContext) extra;
        Cursor cursor = (Cursor) object;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Any non-zero value counts as inline; zero sends the payload read to the
            // event_payloads table.
            boolean payloadInline = cursor.getInt(7) != 0;
            EventRecord.Builder builder = new EventRecord.Builder();
            builder.metadata = new HashMap<>();
            builder.setName(cursor.getString(1));
            builder.eventTime = cursor.getLong(2);
            builder.uptime = cursor.getLong(3);
            // In both branches a null encoding name falls back to EventStore.DEFAULT_ENCODING.
            if (payloadInline) {
                String encodingName = cursor.getString(4);
                builder.setPayload(new EventPayload(
                        encodingName == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName),
                        cursor.getBlob(5)));
            } else {
                // The payload is stored in separate rows and is read in sequence order
                String encodingName = cursor.getString(4);
                // Runs one extra query per non-inline row, filtered by this row's id and ordered
                // by sequence_num, so the chunk order comes from the database.
                builder.setPayload(new EventPayload(
                        encodingName == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName),
                        (byte[]) EventStore.withCursor(eventStore.getDatabase()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                        new String[]{String.valueOf(id)}, null, null, "sequence_num"),
                                rows -> {
                                    // The chunks are joined in sequence order into one array.
                                    Cursor chunkCursor = (Cursor) rows;
                                    java.util.ArrayList<byte[]> chunks = new java.util.ArrayList<>();
                                    // Two passes: the first sums lengths, the second copies. For
                                    // chunks of 3 and 5 bytes, totalLength is 8 and the second
                                    // chunk lands at offset 3. With no chunk rows the result is an
                                    // empty array, not null.
                                    int totalLength = 0;
                                    while (chunkCursor.moveToNext()) {
                                        byte[] chunk = chunkCursor.getBlob(0);
                                        chunks.add(chunk);
                                        totalLength += chunk.length;
                                    }
                                    byte[] payloadBytes = new byte[totalLength];
                                    int offset = 0;
                                    for (byte[] chunk : chunks) {
                                        System.arraycopy(chunk, 0, payloadBytes, offset, chunk.length);
                                        offset += chunk.length;
                                    }
                                    return payloadBytes;
                                })));
            }
            // The NULL check comes first, so a missing code leaves the builder's code unset
            // instead of being read through getInt.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            EventRecord event = builder.build();
            // Every stored event carries its row id and the same context captured at construction.
            events.add(new StoredEvent(id, eventContext, event));
        }
        return null;
    }

    /**
     * The boolean is ignored. Both outcomes hide the full-screen progress and remove the runnable
     * from the handler, so a post of it that has not yet run is cancelled.
     */
    @Override
    public final void onResult(boolean b) {
        BaseEditActivity activity = (BaseEditActivity) dataSource;
        Handler handler = (Handler) output;
        Runnable runnable = (Runnable) extra;
        activity.hideFullProgress();
        handler.removeCallbacks(runnable);
    }

    /**
     * Writes the shared MediaFilterState fields and marks them initialized before starting the
     * picker, so the values in place at start come from this call; lastError is given the tip
     * text.
     */
    @Override
    public final void onReady() {
        EntryLauncher launcher = (EntryLauncher) dataSource;
        Activity activity = (Activity) output;
        PhotoSelectStartSource source = (PhotoSelectStartSource) extra;
        // The range 1 to 16 appears both in the tip and in minItems and maxItems below, so the
        // text and the limits must change together.
        String tip = activity.getString(R.string.tip_select_photos_range, 1, 16);
        PhotoSelectLauncher selectLauncher = CameraPickerFactory.createAlbumCamera(activity, GlideImageLoader.getInstance());
        MediaFilterState.minItems = 1;
        MediaFilterState.maxItems = 16;
        MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
        MediaFilterState.lastError = tip;
        MediaFilterState.initialized = true;
        selectLauncher.start(source, StartupSelectMode.NORMAL, launcher.startType, false);
    }

    /**
     * The captured string is the placement scene, passed to the reporter together with the
     * provider's adEvents.
     */
    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        MaxRewardedAdProvider provider = (MaxRewardedAdProvider) dataSource;
        Activity activity = (Activity) output;
        String scenes = (String) extra;
        MaxIlrdReporter.reportIlrd(activity, AdType.RewardedVideo, maxAd, scenes, provider.adEvents);
    }

    /**
     * Does nothing; the other callbacks carry the work.
     */
    @Override
    public final void onAdShowed() {
    }

    /**
     * Forwards the click and the three captured values to a static helper, in the order that
     * helper takes them.
     */
    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 unit,
            com.applovin.impl.mediation.debugger.ui.d.c netDetail) {
        com.applovin.impl.mediation.debugger.ui.a.d.c((com.applovin.impl.mediation.debugger.ui.a.d) dataSource,
                (List) output, (com.applovin.impl.sdk.o_2) extra, unit, netDetail);
    }

    /**
     * Matches the interstitial provider's construction order (provider, ad, scenes). The unit id
     * and response info are read from the ad when the event fires.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdmobInterstitialProvider provider = (AdmobInterstitialProvider) dataSource;
        InterstitialAd ad = (InterstitialAd) output;
        String scenes = (String) extra;
        AdmobIlrdReporter.reportIlrd(provider.context, AdType.Interstitial, ad.getAdUnitId(), ad.getResponseInfo(),
                adValue, scenes, provider.listeners);
    }
}
