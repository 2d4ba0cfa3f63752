/*
 * Writes a plain-text report about the app and device into the task's target file. execute first
 * creates the file with touch, opens a stream on it and stores the stream in outputStream. It then
 * writes the version, OS, locale, model and manufacturer lines, and finally calls writeExtraInfo
 * so subclasses can add lines through writeLine. writeLine only writes while execute holds that
 * stream open, because the finally block closes it and clears the field.
 */
package appinfo.log;

import android.content.Context;
import android.os.Build;

import app.helper.DataHelper;
import app.core.Logger2;
import app.util2.FileProviderUtils;
import app.util2.FileTasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Report app info to file
 */
public class AppInfoReport extends FileTasks.Task {

    public static final Logger2 logger = new Logger2("AppInfoPrinter");

    public FileOutputStream outputStream;
    public final Context appContext;

    public AppInfoReport(Context context, File targetFile) {
        super(context, targetFile);
        appContext = context.getApplicationContext();
    }

    /**
     * Outside execute the stream is null, so the line is dropped. An IOException on one line is
     * swallowed, so the remaining lines are still attempted.
     */
    public final void writeLine(String line) {
        try {
            if (outputStream != null) {
                appendLine(outputStream, line);
            }
        } catch (IOException ignored) {
        }
    }

    // Subclasses override this to write extra lines.
    public void writeExtraInfo() {
        throw null;
    }

    @Override
    public final void execute() throws IOException {
        // If touch fails, the failure is logged and no stream is opened.
        if (!touch(file)) {
            logger.error("Fail to touch file, path: " + file.getAbsolutePath(), null);
            return;
        }

        outputStream = new FileOutputStream(file);

        try {
            Context context = appContext;
            String pn = context.getPackageName();
            FileProviderUtils.PackageVersion appVersion = FileProviderUtils.getPackageVersion(context, pn);
            // The build-version line is left out when getPackageVersion returns null.
            if (appVersion != null) {
                writeLine("Build Version: " + appVersion.versionName + " (" + appVersion.versionCode + ")");
            }
            writeLine("OS Version: " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")");
            writeLine("Language: " + Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
            writeLine("Model: " + Build.MODEL);
            writeLine("Manufacture: " + Build.MANUFACTURER);
            writeExtraInfo();

        } finally {
            if (outputStream != null) {
                DataHelper.closeQuietly(outputStream);
                // Clearing the field makes any later writeLine call a no-op.
                outputStream = null;
            }
        }
    }
}
