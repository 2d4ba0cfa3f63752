/*
 * A single callback object serves four unrelated interfaces by storing an int selector and three
 * untyped slots, which each method casts to the types it expects. Whoever constructs it must fill
 * the slots to match the method that will be called, since a mismatch throws ClassCastException at
 * the cast. As an ad revenue listener it forwards banner revenue to MaxIlrdReporter. As a store
 * function, apply uses type to pick one of three database jobs: write an event, run a statement
 * followed by a query and cleanup, or turn dropped-event rows into a metrics report. The remaining
 * methods forward a debugger click and persist a messaging token.
 */
package ads.max;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;

import app.ads.TaggedListener;
import com.google.firebase.FirebaseApp;
import broadcast.IntentProcessor;
import com.velvotra.core.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import metrics.GlobalStats;
import metrics.MetricsReport;
import metrics.SourceMetrics;
import metrics.StorageStats;
import metrics.TimeWindow;
import translog.TransportLog;
import persistence.EventStore;
import persistence.StoreConfig;
import persistence.TimeWindowReader;
import priority.PriorityValues;
import transport.Destination;
import transport.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DelegatingCallback implements MaxAdRevenueListener,
        com.applovin.impl.mediation.debugger.ui.d.d.a_2, EventStore.Function, SuccessContinuation {

    /**
     * Selects the branch in apply; the other interface methods ignore it.
     */
    public final int type;
    public final Object extra;
    public final Object payload;
    public final Object owner;

    public DelegatingCallback(Object extra, int type, Object payload, Object owner) {
        this.type = type;
        this.extra = extra;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Takes its arguments in a different order: the String goes into owner and the trailing int
     * becomes type.
     */
    public DelegatingCallback(Object extra, String extra2, Object payload, int i) {
        this.type = i;
        this.extra = extra;
        this.owner = extra2;
        this.payload = payload;
    }

    @Override // EventStore.Function
    public Object apply(Object argument) {
        // Boxed zero, written as the initial next_request_ms of a new context and the initial
        // num_attempts of a new event.
        Integer num = 0;
        Object ownerObject = this.owner;
        Object payloadObject = this.payload;
        Object extraObject = this.extra;
        switch (this.type) {
            case 2: {
                EventStore store = (EventStore) extraObject;
                Event event = (Event) payloadObject;
                Destination destination = (Destination) ownerObject;
                SQLiteDatabase database = (SQLiteDatabase) argument;
                // Storage in use is page_count times page_size. At or above the configured maximum
                // the event is not written, one CACHE_FULL drop is recorded for its transport, and
                // -1 is returned in place of a row id.
                if (store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() >= store.config.getMaxStorageSize()) {
                    store.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
                    return -1L;
                }
                // Reuses the existing context row for this destination, or inserts one with its
                // backend name, numeric priority and, when present, its extras as Base64 text, and
                // then uses the new row id.
                Long contextId = EventStore.findContextId(database, destination);
                long longValue;
                if (contextId != null) {
                    longValue = contextId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", destination.getBackendName());
                    contextValues.put("priority", Integer.valueOf(PriorityValues.toInt(destination.getPriority())));
                    contextValues.put("next_request_ms", num);
                    if (destination.getExtras() != null) {
                        contextValues.put("extras", Base64.encodeToString(destination.getExtras(), 0));
                    }
                    longValue = database.insert("transport_contexts", null, contextValues);
                }
                int maxBlobSize = store.config.getMaxBlobSizePerRow();
                byte[] payloadBytes = event.getPayload().bytes;
                // A payload no longer than maxBlobSize is stored in the events row itself.
                boolean inline = payloadBytes.length <= maxBlobSize ? true : false;
                ContentValues contentValues = new ContentValues();
                contentValues.put("context_id", Long.valueOf(longValue));
                contentValues.put("transport_name", event.getTransportName());
                contentValues.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
                contentValues.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
                contentValues.put("payload_encoding", event.getPayload().encoding.name);
                contentValues.put("code", event.getCode());
                contentValues.put("num_attempts", num);
                contentValues.put("inline", Boolean.valueOf(inline));
                // A larger payload leaves an empty array here, and its bytes go to event_payloads
                // keyed by the new event id.
                contentValues.put("payload", inline ? payloadBytes : new byte[0]);
                long insert = database.insert("events", null, contentValues);
                if (!inline) {
                    // Payloads larger than one row are split into numbered chunks
                    int chunkCount = (int) Math.ceil(((double) payloadBytes.length) / ((double) maxBlobSize));
                    // Sequence numbers start at 1, and chunk k covers bytes (k-1)*maxBlobSize up
                    // to k*maxBlobSize, capped at the payload end. For 2500 bytes and a limit of
                    // 1000, chunkCount is ceil(2.5) = 3, giving chunks of 1000, 1000 and 500
                    // bytes.
                    int sequence = 1;
                    while (sequence <= chunkCount) {
                        byte[] chunk = Arrays.copyOfRange(payloadBytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payloadBytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(insert));
                        chunkValues.put("sequence_num", Integer.valueOf(sequence));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                        sequence++;
                    }
                }
                // Each metadata entry becomes its own row tied to the event id.
                for (Map.Entry<String, String> entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(insert));
                    metadataValues.put("name", entry.getKey());
                    metadataValues.put("value", entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                // On success the result is the events row id.
                return Long.valueOf(insert);
            }
            // Runs three steps in order on the given database: the statement from owner, then the
            // query from payload read through a TaggedListener, then removal of every event with
            // 16 or more attempts. Because the query runs first, it still sees those rows. Always
            // returns null.
            case 3: {
                EventStore store = (EventStore) extraObject;
                String statement = (String) ownerObject;
                String query = (String) payloadObject;
                SQLiteDatabase database = (SQLiteDatabase) argument;
                store.getClass();
                database.compileStatement(statement).execute();
                EventStore.withCursor(database.rawQuery(query, null), new TaggedListener(store, 8));
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            // Handles any other type, including 0. It reads cursor rows of source name, reason
            // number and count, groups them into the caller's map by source, and completes the
            // builder into a MetricsReport.
            default: {
                EventStore store = (EventStore) extraObject;
                Map map = (Map) payloadObject;
                MetricsReport.Builder builder = (MetricsReport.Builder) ownerObject;
                Cursor cursor = (Cursor) argument;
                store.getClass();
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    int reasonNumber = cursor.getInt(1);
                    // Maps the stored number to a drop reason by comparing it against each known
                    // reason; a number matching none is logged and kept as REASON_UNKNOWN rather
                    // than rejected.
                    LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
                    if (reasonNumber != reason.getNumber()) {
                        LogEventDropped.Reason messageTooOld = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                        if (reasonNumber == messageTooOld.getNumber()) {
                            reason = messageTooOld;
                        } else {
                            LogEventDropped.Reason cacheFull = LogEventDropped.Reason.CACHE_FULL;
                            if (reasonNumber == cacheFull.getNumber()) {
                                reason = cacheFull;
                            } else {
                                LogEventDropped.Reason payloadTooBig = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                                if (reasonNumber == payloadTooBig.getNumber()) {
                                    reason = payloadTooBig;
                                } else {
                                    LogEventDropped.Reason maxRetries = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                                    if (reasonNumber == maxRetries.getNumber()) {
                                        reason = maxRetries;
                                    } else {
                                        LogEventDropped.Reason invalidPayload = LogEventDropped.Reason.INVALID_PAYLOD;
                                        if (reasonNumber == invalidPayload.getNumber()) {
                                            reason = invalidPayload;
                                        } else {
                                            LogEventDropped.Reason serverError = LogEventDropped.Reason.SERVER_ERROR;
                                            if (reasonNumber == serverError.getNumber()) {
                                                reason = serverError;
                                            } else {
                                                TransportLog.debug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonNumber));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    long count = cursor.getLong(2);
                    // The first row for a source creates its list and later rows for that source
                    // append to it, so counts for different reasons stay separate entries.
                    if (!map.containsKey(string)) {
                        map.put(string, new ArrayList());
                    }
                    ((List) map.get(string)).add(new LogEventDropped(count, reason));
                }
                // Every entry in the map, including any the caller put there beforehand, becomes
                // one SourceMetrics with a read-only view of its list.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    builder.sourceMetrics.add(new SourceMetrics((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
                }
                // The time window is read from global_log_event_state inside a transaction using
                // the current clock time; endTransaction runs in finally, so the transaction is
                // closed even if the read throws.
                long now = store.clock.getTime();
                SQLiteDatabase db = store.getDatabase();
                db.beginTransaction();
                TimeWindow timeWindow;
                try {
                    timeWindow = (TimeWindow) EventStore.withCursor(db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new TimeWindowReader(now));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                builder.timeWindow = timeWindow;
                // Current size is computed as in the insert branch, while the limit reported here
                // comes from StoreConfig.DEFAULT.
                long storageSize = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long maxStorageSize = StoreConfig.DEFAULT.maxStorageSize;
                builder.globalMetrics = new GlobalStats(new StorageStats(storageSize, maxStorageSize));
                builder.appNamespace = store.namespaceProvider.get();
                return new MetricsReport(builder.timeWindow, Collections.unmodifiableList(builder.sourceMetrics), builder.globalMetrics, builder.appNamespace);
            }
        }
    }

    /**
     * Used by BannerAdLoader with type 0: extra is the provider, payload is the banner container
     * and owner is the scene. The container's context and the provider's dispatcher go into the
     * ILRD report.
     */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        MaxBannerAdProvider adProvider = (MaxBannerAdProvider) this.extra;
        ViewGroup container = (ViewGroup) this.payload;
        String scene = (String) this.owner;
        MaxIlrdReporter.reportIlrd(container.getContext(), AdType.Banner, ad, scene, adProvider.config);
    }

    /**
     * Unpacks the three slots and passes them, with the clicked holder and the selected unit, to a
     * static method of that same class.
     */
    @Override // com.applovin.impl.mediation.debugger.ui.d.d.a_2
    public void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 adHolder, com.applovin.impl.mediation.debugger.ui.d.c selectedAdUnit) {
        com.applovin.impl.mediation.debugger.ui.a.c screen = (com.applovin.impl.mediation.debugger.ui.a.c) this.extra;
        com.applovin.impl.sdk.o_2 mediationDebuggerManager = (com.applovin.impl.sdk.o_2) this.payload;
        com.applovin.impl.mediation.debugger.b.a.a_2 mediationAdapter = (com.applovin.impl.mediation.debugger.b.a.a_2) this.owner;
        com.applovin.impl.mediation.debugger.ui.a.c.a(screen, mediationDebuggerManager, mediationAdapter, adHolder, selectedAdUnit);
    }

    /**
     * Receives the fetched token as obj and always yields a completed task holding that same
     * token.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.extra;
        String scope = (String) this.owner;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.payload;
        String token = (String) obj;
        com.google.firebase.messaging.a_2 tokenStore = FirebaseMessaging.d(firebaseMessaging.d_3);
        FirebaseApp app = firebaseMessaging.a;
        app.ensureActive();
        // The default app uses an empty key prefix; any other app uses its storage key.
        String keyPrefix = "[DEFAULT]".equals(app.name) ? "" : app.getStorageKey();
        String version = firebaseMessaging.l.getVersion();
        // The timestamped entry is encoded and committed while holding the store's lock, so this
        // write is serialized with other code locking the same store; a null encoding writes
        // nothing.
        synchronized (tokenStore) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(System.currentTimeMillis(), token, version);
            if (encoded != null) {
                SharedPreferences.Editor edit = tokenStore.a.edit();
                // Key example: for the default app and scope S, the key is |T|S|*.
                edit.putString(keyPrefix + "|T|" + scope + "|*", encoded);
                edit.commit();
            }
        }
        // No cached entry, or a token different from the cached one, counts as a new token. Only
        // the default app then processes a NEW_TOKEN intent carrying it, and the debug line is
        // written only when that log level is enabled.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            FirebaseApp currentApp = firebaseMessaging.a;
            currentApp.ensureActive();
            if ("[DEFAULT]".equals(currentApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    currentApp.ensureActive();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + currentApp.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentProcessor(firebaseMessaging.d_3).process(intent);
            }
        }
        return Tasks.forResult(token);
    }
}
