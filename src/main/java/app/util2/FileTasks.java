/*
 * Base for jobs that each produce a single file. A Task pairs a Context with its target file, and
 * a subclass puts its writing in execute. The static touch prepares the file and its folders, and
 * appendLine adds text a line at a time.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Tasks that each write one file.
 */
public final class FileTasks {

    private FileTasks() {
    }

    public abstract static class Task {
        public final Context context;
        public final File file;

        public Task(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        public abstract void execute() throws IOException;

        /**
         * Makes sure the file exists, with its folders; false when it cannot be created.
         */
        public static boolean touch(File file) {
            File parent = file.getParentFile();
            // A bare file name has no parent and skips folder creation; a missing folder that
            // mkdirs cannot make ends with false.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            try {
                // An existing file is left as it is, not emptied, so touch is safe to call before
                // appending.
                return file.exists() || file.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }

        public static void appendLine(OutputStream outputStream, String line) throws IOException {
            // Lines always end in "\n" and are encoded as UTF-8, whatever the platform's separator
            // or default charset.
            outputStream.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }
}
