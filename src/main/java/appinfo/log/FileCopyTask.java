/*
 * Copies sourceFile onto targetFile when the task executes; targetFile is also handed to the base
 * task. A missing source skips the copy, and an IOException during the copy is swallowed, so
 * execute reports no failure to its caller.
 */
package appinfo.log;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import app.util2.FileUtils;
import app.util2.FileTasks;

/**
 * Copy file from source file, to target file
 */
public final class FileCopyTask extends FileTasks.Task {
    public final File targetFile;
    public final File sourceFile;

    public FileCopyTask(Context context, @NonNull File sourceFile, @NonNull File targetFile) {
        super(context, targetFile);
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
    }

    @Override
    public void execute() {
        try {
            if (sourceFile.exists()) {
                FileUtils.copyFile(sourceFile, targetFile);
            }
        } catch (IOException ignored) {
        }
    }
}
