/*
 * Builds a store details query from the package id and an optional referrer. It tries the store
 * app first through openUrlInMarket. Only when that fails does it fall back to the web details
 * page in whatever app handles it. Both intents add FLAG_ACTIVITY_NEW_TASK, so the calls also work
 * from a context that is not an activity.
 */
package com.welvelix.common.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens app pages in the Play Store app, or in a browser where the store is missing.
 */
public final class MarketHost {

    private static final String MARKET_PACKAGE = "com.android.vending";

    private MarketHost() {
    }

    /**
     * Opens the store page of packageName. source, medium and campaign, where given, go to the
     * store as the install referrer.
     */
    public static void openMarket(Context context, String packageName, String source, String medium, String campaign) {
        String query = "id=" + packageName;
        StringBuilder referrer = new StringBuilder();
        appendParam(referrer, "utm_source", source);
        appendParam(referrer, "utm_medium", medium);
        appendParam(referrer, "utm_campaign", campaign);
        if (referrer.length() > 0) {
            // The referrer is encoded as a whole, so its inner & and = stay inside one query
            // value. With source "app" and medium "banner" the query ends
            // &referrer=utm_source%3Dapp%26utm_medium%3Dbanner.
            query += "&referrer=" + Uri.encode(referrer.toString());
        }
        if (openUrlInMarket(context, "market://details?" + query)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?" + query));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Neither the store nor a browser is there; nothing opens.
        }
    }

    /** Opens url in the Play Store app; false when the store app cannot take it. */
    public static boolean openUrlInMarket(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Pinning the package stops the intent from resolving to another app. When the store is
        // missing, startActivity throws ActivityNotFoundException and the method returns false.
        intent.setPackage(MARKET_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static void appendParam(StringBuilder builder, String name, String value) {
        // Null or empty values are left out, and & goes only between parameters, so with all three
        // empty no referrer is sent at all.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append('&');
        }
        builder.append(name).append('=').append(value);
    }
}
