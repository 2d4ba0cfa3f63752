// Stand-in for Firebase datatransport's SQLite event store, as the merged dispatcher cases reach it: an in-memory database that records and sends nothing.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Collections;
import java.util.function.Supplier;

import priority.PriorityValues;

import transport.Destination;
import transport.Event;
import transport.PayloadEncoding;

public class EventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    /** Turns a cursor, a database or a row into a result. */
    public interface Function {
        Object apply(Object argument);
    }

    /** The store's time source, in milliseconds. */
    public interface Clock {
        long getTime();
    }

    /** One metadata pair of a stored event. */
    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final StoreConfig config;
    public final Clock clock;
    public final Supplier<String> namespaceProvider;
    private SQLiteDatabase database;

    public EventStore(StoreConfig config, Clock clock, Supplier<String> namespaceProvider) {
        this.config = config;
        this.clock = clock;
        this.namespaceProvider = namespaceProvider;
    }

    /** An in-memory database with the store's tables; nothing reaches the disk. */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras BLOB)");
            database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, payload_encoding TEXT, inline BOOLEAN NOT NULL DEFAULT 1)");
            database.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
            database.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))");
            database.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
            database.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
            database.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.getTime()});
        }
        return database;
    }

    /** The row id of the destination's context, or null when it has none. */
    public static Long findContextId(SQLiteDatabase database, Destination destination) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        String priorityValue = String.valueOf(PriorityValues.toInt(destination.getPriority()));
        String[] args;
        if (destination.getExtras() != null) {
            selection.append(" and extras = ?");
            args = new String[]{destination.getBackendName(), priorityValue, Base64.encodeToString(destination.getExtras(), 0)};
        } else {
            selection.append(" and extras is null");
            args = new String[]{destination.getBackendName(), priorityValue};
        }
        return (Long) withCursor(database.query("transport_contexts", new String[]{"_id"}, selection.toString(), args, null, null, null),
                rows -> ((Cursor) rows).moveToNext() ? Long.valueOf(((Cursor) rows).getLong(0)) : null);
    }

    /** Applies the function to the cursor and closes it. */
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Records nothing: the stand-in keeps no events for upload. */
    public void persist(Destination destination, Event event) {
    }

    /** Loads nothing: no event is kept for upload. */
    public Iterable<StoredEvent> loadBatch(Destination destination) {
        return Collections.emptyList();
    }

    /** No context waits for an upload. */
    public Iterable<transport.TransportContext> loadActiveContexts() {
        return Collections.emptyList();
    }

    /** Whether the destination has events waiting; none is ever kept. */
    public Boolean hasPendingEventsFor(Destination destination) {
        Long contextId = findContextId(getDatabase(), destination);
        if (contextId == null) {
            return Boolean.FALSE;
        }
        return (Boolean) withCursor(getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                rows -> Boolean.valueOf(((Cursor) rows).moveToNext()));
    }

    /** Deletes events older than seven days; answers how many went. */
    public int cleanUp() {
        long cutoff = clock.getTime() - 604800000L;
        return getDatabase().delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
    }

    /** Clears the drop counts and starts a new metrics window now. */
    public void resetClientMetrics() {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.delete("log_event_dropped", null, null);
            db.execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = ?", new Object[]{clock.getTime()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Counts nothing: no drop report is ever sent. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
    }
}
