/*
 * Mutable record that the similar-photo scan fills in step by step: only file is fixed at
 * construction, and every other field stays zero or null until the scan sets it. compareTo reads
 * lastModified alone, so two photos with the same time compare as equal. HashJob does not override
 * equals or hashCode, so collections holding it match by object identity.
 */
package app.model;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * One photo in the similar-photo scan: its file and media data, and what the scan computes for
 * it (a working bitmap, recycled when the scan ends, a perceptual hash, a sharpness variance and
 * the hash distance of its last match), and the thumbnail the grid shows while the photo loads.
 * Photos order by time, oldest first.
 */
public final class HashJob implements Comparable<HashJob> {
    public final File file;
    public long size;
    public long lastModified;
    public int width;
    public int height;
    public Uri uri;
    public Bitmap bitmap;
    public Bitmap thumbnail;
    public byte[] hash;
    /** Variance of the Laplacian of the photo: the higher, the sharper. */
    public int variance;
    public int distance;

    public HashJob(File file) {
        this.file = file;
    }

    /**
     * The hash as hex digits, or an empty string before it is computed.
     */
    public final String getHash() {
        StringBuilder builder = new StringBuilder();
        if (hash != null) {
            for (byte b : hash) {
                // b & 0xFF gives a value from 0 to 255, so each byte prints as exactly two
                // lowercase hex digits; an 8-byte hash gives a 16-character string.
                builder.append(String.format("%02x", b & 0xFF));
            }
        }
        return builder.toString();
    }

    public final String getDebugInfo() {
        return "Variance: " + variance + "\nDistance: " + distance + "\nHash: " + getHash();
    }

    @Override
    public final int compareTo(HashJob other) {
        return Long.compare(lastModified, other.lastModified);
    }
}
