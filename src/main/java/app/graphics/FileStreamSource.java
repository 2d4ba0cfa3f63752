/*
 * StreamSource over a File; each openStream opens a new FileInputStream, and the read closes it
 * through try-with-resources.
 */
package app.graphics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A shape file on disk.
 */
public class FileStreamSource extends StreamSource {
    private final File file;

    public FileStreamSource(File file) {
        this.file = file;
    }

    @Override
    protected InputStream openStream() throws IOException {
        return new FileInputStream(file);
    }
}
