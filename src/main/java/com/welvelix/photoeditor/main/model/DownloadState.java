/*
 * Holds three states whose ordinals 0, 1 and 2 are the stored values.
 */
package com.welvelix.photoeditor.main.model;

/**
 * Download state of a store resource. Items store the ordinal, so the order must stay.
 */
public enum DownloadState {
    UN_DOWNLOAD, DOWNLOADING, DOWNLOADED
}
