/*
 * Formats byte counts for display and replaces empty strings with defaults.
 */
package app.util2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.Logger2;

public final class FormatUtils {

    private static final Logger2 LOG = Logger2.forClass(FormatUtils.class);


    /**
     * 把文件长度转化成带单位的形式,例如`18235 --> 17.8 KB`
     */
    public static String formatSize(long size) {
        if (size == 0) {
            return "0 KB";
        }
        // Negative sizes also land here and print as bytes.
        if (size < 1024) {
            return size + " B";
        }
        double value = (double) size;
        // exp is the whole power of 1024 below size: 5,000,000 gives exp 2, prefix 'M' and "4.8
        // MB"; Long.MAX_VALUE reaches exp 6, the last letter, 'E'.
        int exp = (int) (Math.log(value) / Math.log(1024));
        String prefix = "" + "KMGTPE".charAt(exp - 1);
        return String.format(LocaleHelper.getLocale(), "%.1f %sB", value / Math.pow(1024, exp), prefix);
    }

    @NonNull
    public static String defaultIfEmpty(String value) {
        return ifEmpty(value, "");
    }

    @NonNull
    public static String ifEmpty(String value, @NonNull String defaultValue) {
        // Null and "" both give defaultValue.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
