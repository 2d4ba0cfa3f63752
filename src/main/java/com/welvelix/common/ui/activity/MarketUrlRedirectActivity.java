/*
 * Reads the intent's data URI and finishes at once when there is none. Otherwise it resolves the
 * URI on a new background thread and posts the result to the UI thread as a TaskRunnable with kind
 * 14, together with a RedirectCallback that holds this activity. resolve walks the redirect chain
 * by hand, one connection per hop. It returns the last address it reached, even when a hop fails.
 */
package com.welvelix.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.max.TaskRunnable;
import app.core.Logger2;

/**
 * Opens a promotion link (the intent's data) that redirects to a store page: follows the
 * web redirects off the main thread, then views the last address (TaskRunnable kind 14) and
 * closes.
 */
public class MarketUrlRedirectActivity extends AppCompatActivity {

    public static final Logger2 logger = new Logger2("MarketUrlRedirectActivity");
    private static final int MAX_REDIRECTS = 10;

    /** Receives the resolved address on the main thread. */
    public static final class RedirectCallback {
        public static final int DEFAULT_STATE = 0;
        public final MarketUrlRedirectActivity activity;

        public RedirectCallback(MarketUrlRedirectActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data == null) {
            finish();
            return;
        }
        final String url = data.toString();
        final RedirectCallback callback = new RedirectCallback(this);
        // Network calls must stay off the main thread; only the resolved string crosses back
        // through runOnUiThread.
        new Thread(() -> {
            String resolved = resolve(url);
            runOnUiThread(new TaskRunnable(14, callback, resolved));
        }).start();
    }

    /** The address url finally leads to; stops at the first one that is not a web redirect. */
    private static String resolve(String url) {
        String current = url;
        for (int i = 0; i < MAX_REDIRECTS && current.startsWith("http"); i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(current).openConnection();
                // Redirects are followed by hand so that each Location header can be read and
                // non-web targets are caught before any attempt to open them.
                connection.setInstanceFollowRedirects(false);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                // A status outside 300 to 399, or a redirect without a Location header, ends the
                // chain at the current address.
                if (code < 300 || code >= 400 || location == null) {
                    break;
                }
                // A store link (market://...) ends the chain; web addresses may be relative.
                current = location.contains("://") && !location.startsWith("http")
                        ? location : new URL(new URL(current), location).toString();
            } catch (IOException e) {
                // On a network error the last address reached so far is returned, never null.
                logger.error("Exception when resolve url", e);
                break;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return current;
    }
}
