/*
 * Collects the file and locale helpers used for push data: deleting directory trees, opening and
 * quietly closing file streams, reading and writing JSON files as UTF-8, and reducing the device
 * language, country and time zone to short bucketed labels. readJsonFile and writeJsonFile go
 * through openInputStream and openOutputStream for their checks and through closeQuietly for
 * cleanup. deleteDirectoryContents and deleteFileOrDirectory call each other recursively to remove
 * a tree. The locale helpers fold any value outside a fixed list into "misc".
 */
package push;

import androidx.annotation.NonNull;

import app.core.Logger2;
import app.util2.FormatUtils;
import app.util2.LocaleHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushUtils {
    /**
     * Shared by both closeQuietly overloads to log close failures rather than throw them.
     */
    public static final Logger2 LOGGER = new Logger2("PushUtils");

    /**
     * Throws IllegalArgumentException for a missing path or a non-directory. A null listing, for
     * example from an I/O error, becomes an IOException.
     */
    public static void deleteDirectoryContents(@NonNull File dir) throws IOException {
        if (!dir.exists()) {
            throw new IllegalArgumentException(dir + " does not exist");
        } else if (!dir.isDirectory()) {
            throw new IllegalArgumentException(dir + " is not a directory");
        } else {
            File[] files = dir.listFiles();
            if (files == null) {
                throw new IOException("Failed to list contents of " + dir);
            } else {
                // Keeps deleting the remaining entries after a failure and rethrows only the last
                // IOException once every entry has been tried.
                IOException exception = null;
                File[] entries = files;
                int count = files.length;

                for(int index = 0; index < count; ++index) {
                    File file = entries[index];

                    try {
                        deleteFileOrDirectory(file);
                    } catch (IOException e) {
                        exception = e;
                    }
                }

                if (exception != null) {
                    throw exception;
                }
            }
        }
    }


    /**
     * Accepts null, and logs rather than rethrows a close error, so it can run in a finally block
     * without hiding the original exception.
     */
    public static void closeQuietly(FileInputStream fileInputStream) {
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                LOGGER.error("closeQuietly : " + e.getMessage(), null);
            }
        }

    }

    public static void closeQuietly(FileOutputStream fileOutputStream) {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                LOGGER.error("closeQuietly : " + e.getMessage(), null);
            }
        }

    }

    /**
     * A path that doesn't exist is not a directory, so it takes the file branch and ends in
     * FileNotFoundException. A missing directory is never reached in the first branch.
     */
    public static void deleteFileOrDirectory(@NonNull File file) throws IOException {
        if (file.isDirectory()) {
            if (file.exists()) {
                // The path is treated as a link when its canonical form differs from its absolute
                // form. A path without a parent is compared directly.
                boolean isInTheSameDir = false;
                if(file.getParent() == null) {
                    isInTheSameDir = !file.getCanonicalFile().equals(file.getAbsoluteFile());
                }else {
                    File parentDirFile = file.getParentFile();
                    if (parentDirFile == null) {
                        isInTheSameDir = false;
                    }else {
                        // Resolving the parent canonically first means only the last path
                        // component can make canonical and absolute differ. A directory reached
                        // through a linked parent is therefore not mistaken for a link itself.
                        File parentCanonicalDir = parentDirFile.getCanonicalFile();
                        File targetFile = new File(parentCanonicalDir, file.getName());
                        isInTheSameDir = !targetFile.getCanonicalFile().equals(targetFile.getAbsoluteFile());
                    }
                }

                if (!isInTheSameDir) {                                  // only recurse into directories that are not symbolic links
                    deleteDirectoryContents(file);
                }

                // A link is removed here without touching its target. A real directory can only be
                // removed after its contents have been deleted.
                if (!file.delete()) {
                    String errorMessage = "Unable to delete directory " + file + ".";
                    throw new IOException(errorMessage);
                }
            }
        } else {
            // Existence is recorded before delete() so that a failed delete can report a missing
            // file separately from one that couldn't be removed.
            boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                String message = "Unable to delete file: " + file;
                throw new IOException(message);
            }
        }
    }

    public static List<String> getSupportedLanguages() {
        return Arrays.asList("en", "ar", "de", "es", "fr", "in", "it", "ja", "ko", "ms", "pt", "ru", "th", "vi", "tr", "hi", "zh");
    }

    @NonNull
    public static String getLanguageCode() {

        // The default locale's language is trimmed and lowercased before the lookup. A language
        // outside the list, for example "nl", becomes "misc".
        String currentLanguage = Locale.getDefault().getLanguage().trim().toLowerCase();
        if (!getSupportedLanguages().contains(currentLanguage)) {
            currentLanguage = "misc";
        }else if (currentLanguage.startsWith("zh")) {
            // Only Chinese is refined further, into a language_country value taken from
            // LocaleHelper's locale and passed through FormatUtils.defaultIfEmpty.
            currentLanguage =   FormatUtils.defaultIfEmpty(LocaleHelper.getLocale().getLanguage() + "_" + LocaleHelper.getLocale().getCountry());
        }

        return currentLanguage;
    }

    @NonNull
    public static String normalizeCountryCode(@NonNull String countryCode) {
        final List<String> targetCountryList = Arrays.asList("in", "id", "iq", "pk", "kr", "us", "jp",
                "bd", "br", "mx", "sa", "eg", "th", "my", "ph", "vn",
                "ae", "tw", "cn", "tr", "gb", "lk", "fr", "co", "de", "ru", "es", "au", "pt", "ca");
        // The input is normalized before the lookup, so " US " becomes "us", while an unlisted
        // code such as "nz" becomes "misc".
        countryCode = countryCode.trim().toLowerCase();
        if (!targetCountryList.contains(countryCode)) {
            countryCode = "misc";
        }

        return countryCode;
    }

    @NonNull
    public static String getTimeZoneOffsetName() {
        TimeZone timezone = TimeZone.getDefault();
        final long currentTimeMillis = System.currentTimeMillis();

        // The offset is taken at the current instant, so it includes daylight saving time when
        // that is in effect.
        int millisecondsFromGMT = timezone.getOffset(currentTimeMillis);
        // Integer division truncates toward zero and drops half-hour parts. For example, +5:30
        // (19,800,000 ms) gives 5 and "tz_gmt_plus_5", -3:30 (-12,600,000 ms) gives -3 and
        // "tz_gmt_minus_3", and GMT gives "tz_gmt_plus_0".
        int hoursFromGMT = millisecondsFromGMT / (60 * 60 * 1000);
        StringBuilder timezoneFriendlyName = new StringBuilder();
        timezoneFriendlyName.append("tz_gmt_");
        if(hoursFromGMT >= 0) {
            timezoneFriendlyName.append("plus_");
            timezoneFriendlyName.append(hoursFromGMT);
        } else {
            timezoneFriendlyName.append("minus_");
            timezoneFriendlyName.append(-hoursFromGMT);
        }

        return timezoneFriendlyName.toString();
    }

    /**
     * Checks existence, then directory, then readability, so the exception message names the first
     * condition that fails.
     */
    public static FileInputStream openInputStream(File file) throws IOException {
        if(!file.exists()) {
            throw new FileNotFoundException("File \'" + file + "\' does not exist");
        }

        if(file.isDirectory()) {
            throw new IOException("File \'" + file + "\' exists but is a directory");
        }

        if(!file.canRead()) {
            throw new IOException("File \'" + file + "\' cannot be read");
        }

        return new FileInputStream(file);
    }

    /**
     * An existing file must be a writable regular file. For a new file, any missing parent
     * directories are created first, and a failed mkdirs aborts the call.
     */
    public static FileOutputStream openOutputStream(File file) throws IOException {
        if(file.exists()) {
            if(file.isDirectory()) {
                throw new IOException("File \'" + file + "\' exists but is a directory");
            }

            if(!file.canWrite()) {
                throw new IOException("File \'" + file + "\' cannot be written to");
            }
        } else {
            File parentFile = file.getParentFile();
            if(parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                throw new IOException("File \'" + file + "\' could not be created");
            }
        }

        // Opened without append, so an existing file is truncated.
        return new FileOutputStream(file);
    }

    public static JSONObject readJsonFile(File jsonFile) throws IOException, JSONException {
        JSONObject result;
        byte[] byteArray;

        FileInputStream fileInputStream = null;
        final Charset charset = Charset.forName("UTF-8");

        try {
            fileInputStream = openInputStream(jsonFile);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The whole file is buffered in memory in 4096-byte chunks and only decoded as UTF-8
            // once it has been fully read.
            final byte[] ioByteArray = new byte[4096];
            int bytesRead;
            while ((bytesRead = fileInputStream.read(ioByteArray)) != -1) {
                output.write(ioByteArray, 0, bytesRead);
            }

            byteArray = output.toByteArray();
        }finally {
            // The stream is closed before decoding and parsing, so a JSONException is thrown with
            // no file handle still open.
            closeQuietly(fileInputStream);
        }

        String jsonString = new String(byteArray, charset);
        result = new JSONObject(jsonString);
        return result;
    }

    public static void writeJsonFile(File destinationFile, JSONObject json) throws IOException  {
        // The bytes are encoded before the file is opened, so the destination is only created or
        // truncated just before the write. A write IOException still propagates, because
        // closeQuietly swallows only close errors.
        byte[] byteArray = json.toString().getBytes(StandardCharsets.UTF_8);
        FileOutputStream outputStream = null;
        try {
            outputStream = openOutputStream(destinationFile);
            outputStream.write(byteArray);
        }finally {
            closeQuietly(outputStream);
        }
    }
}
