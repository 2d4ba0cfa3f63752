// Stand-in for Twitter Kit's TweetComposer: its Builder hands text and an image to the Twitter app, or to the
// tweet web intent when the app is absent; the stand-in itself reaches no network.
package com.twitter.sdk.android.tweetcomposer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class TweetComposer {
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    private TweetComposer() {
    }

    /**
     * Unlike Twitter Kit's Builder, this one has no url() and no public createIntent(), so show()
     * is the only way out.
     */
    public static final class Builder {
        private final Context context;
        private String text;
        private Uri imageUri;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public Builder text(String text) {
            if (text == null) {
                throw new IllegalArgumentException("text must not be null.");
            }
            if (this.text != null) {
                throw new IllegalStateException("text already set.");
            }
            this.text = text;
            return this;
        }

        public Builder image(Uri imageUri) {
            if (imageUri == null) {
                throw new IllegalArgumentException("imageUri must not be null.");
            }
            if (this.imageUri != null) {
                throw new IllegalStateException("imageUri already set.");
            }
            this.imageUri = imageUri;
            return this;
        }

        /** The intent for the Twitter app, or null when it is not installed. */
        Intent createTwitterIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(TWITTER_PACKAGE);
            intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            PackageManager pm = context.getPackageManager();
            return pm.queryIntentActivities(intent, 0).isEmpty() ? null : intent;
        }

        /** The web intent for composing a tweet. */
        Intent createWebIntent() {
            String url = "https://twitter.com/intent/tweet?text=" + Uri.encode(text == null ? "" : text);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        public void show() {
            Intent intent = createTwitterIntent();
            if (intent == null) {
                intent = createWebIntent();
            }
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Nothing can compose a tweet on this device.
            }
        }
    }
}
