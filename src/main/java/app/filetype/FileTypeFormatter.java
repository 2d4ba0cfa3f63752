/*
 * Static helpers that turn a MIME type into a type code and turn the scanner's filter indexes into
 * display labels; the only state is the constant tables and the icon map, filled once at class
 * load. getFileType tries exact MIME strings first and then top-level prefixes, so a subtype that
 * has no case of its own still lands in its family. The label methods take boxed Integers, so
 * callers must pass a non-null index.
 */
package app.filetype;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import app.util2.FormatUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * File types of the big-file scanner and the labels of its three filters.
 * <p>
 * getFileType sorts a MIME type into a type code: 1 APK, 2 audio, 5 archive, 9 image, 10 PDF,
 * 11 slides, 12 video, 13 word processing, 14 spreadsheet, 15 text, 16 anything else. The type
 * filter (0 all, 1 image, 2 video, 3 audio, 4 document, 5 archive, 6 APK, 7 other) groups these
 * codes. The size filter's index picks a minimum size from SIZE_THRESHOLDS, the time filter's
 * index a minimum age from AGE_THRESHOLDS (index 0: any age).
 */
public final class FileTypeFormatter {

    /**
     * Binary megabyte, 1 048 576 bytes; being long, it keeps every product in SIZE_THRESHOLDS in
     * long arithmetic.
     */
    public static final long MB = 1024L * 1024L;
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86 400 000.
     */
    public static final long DAY = 86400000L;

    /**
     * Indexed by the size filter, valid indexes 0..4: index 2 gives 100 × 1 048 576 = 104 857 600
     * bytes, and index 4 gives 1 GiB.
     */
    public static final long[] SIZE_THRESHOLDS = {10 * MB, 50 * MB, 100 * MB, 500 * MB, 1024 * MB};
    /**
     * Indexed by the time filter; index 0 is zero, so every file passes, and index 5 is 365 × 86
     * 400 000 = 31 536 000 000 ms, which is past int range and so must be long.
     */
    public static final long[] AGE_THRESHOLDS = {0L, 7 * DAY, 30 * DAY, 90 * DAY, 180 * DAY, 365 * DAY};

    /**
     * Icons for MIME types that have their own; others fall back to their top-level type.
     */
    public static final ArrayMap<String, Integer> mimeIconMap = new ArrayMap<>();

    static {
        mimeIconMap.put("text/plain", R.drawable.ic_vector_doc_txt);
        // The APK type has no icon of its own and shares the default document icon.
        mimeIconMap.put("application/vnd.android.package-archive", R.drawable.ic_vector_doc_default);
    }

    /**
     * Private, so the class is used only through its static members.
     */
    private FileTypeFormatter() {
    }

    public static int getFileType(@Nullable String mimeType) {
        if (mimeType == null) {
            return 16;
        }
        // A Java string switch compares with equals, so matching is case-sensitive:
        // "Application/PDF" misses every case and ends at 16.
        switch (mimeType) {
            case "application/vnd.android.package-archive":
                return 1;
            case "application/zip":
            case "application/x-zip-compressed":
            case "application/rar":
            case "application/x-rar-compressed":
            case "application/vnd.rar":
            case "application/x-7z-compressed":
            case "application/gzip":
            case "application/x-gzip":
            case "application/x-tar":
                return 5;
            case "application/pdf":
                return 10;
            case "application/vnd.ms-powerpoint":
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return 11;
            case "application/msword":
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return 13;
            case "application/vnd.ms-excel":
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return 14;
            default:
                break;
        }
        // The prefix checks run only when no exact case matched; text/plain reaches 15 here.
        if (mimeType.startsWith("audio/")) {
            return 2;
        }
        if (mimeType.startsWith("image/")) {
            return 9;
        }
        if (mimeType.startsWith("video/")) {
            return 12;
        }
        if (mimeType.startsWith("text/")) {
            return 15;
        }
        return 16;
    }

    /**
     * Maps a type-filter index to its label; 0, or any value outside 1..7, yields the "all"
     * string.
     */
    public static String getTypeLabel(Integer typeFilter, Context context) {
        switch (typeFilter) {
            case 1:
                return context.getString(R.string.text_file_type_image);
            case 2:
                return context.getString(R.string.text_file_type_video);
            case 3:
                return context.getString(R.string.text_file_type_audio);
            case 4:
                return context.getString(R.string.text_file_type_document);
            case 5:
                return context.getString(R.string.text_file_type_archive);
            case 6:
                return context.getString(R.string.text_file_type_apk);
            case 7:
                return context.getString(R.string.text_file_type_other);
            default:
                return context.getString(R.string.all);
        }
    }

    /**
     * Formats the threshold at that index as a size string and never reads context; for example,
     * index 1 formats 52 428 800 bytes. An index outside 0..4 throws.
     */
    public static String getSizeLabel(Integer sizeFilter, Context context) {
        return FormatUtils.formatSize(SIZE_THRESHOLDS[sizeFilter]);
    }

    /**
     * Uses plurals with the quantity equal to the format argument, so index 3 reads as 3 months.
     * The labels line up with AGE_THRESHOLDS: index 4 is 180 days, shown as 6 months. Index 0, or
     * any value outside 1..5, gives "all".
     */
    public static String getTimeLabel(Integer timeFilter, Context context) {
        switch (timeFilter) {
            case 1:
                return context.getResources().getQuantityString(R.plurals.week_number, 1, 1);
            case 2:
                return context.getResources().getQuantityString(R.plurals.month_number, 1, 1);
            case 3:
                return context.getResources().getQuantityString(R.plurals.month_number, 3, 3);
            case 4:
                return context.getResources().getQuantityString(R.plurals.month_number, 6, 6);
            case 5:
                return context.getResources().getQuantityString(R.plurals.year_number, 1, 1);
            default:
                return context.getString(R.string.all);
        }
    }
}
