/*
 * Declares exactly two units, where DAY has ordinal 0 and WEEK has ordinal 1.
 */
package com.welvelix.photoeditor.main.business.resourcedownload;

/**
 * The unit of a resource update interval.
 */
public enum ResourceDownloadUnit {
    DAY,
    WEEK
}
