/*
 * Reads a raw resource into a String or copies it byte for byte into a file. Each method nests try
 * blocks that mirror try-with-resources: on any Throwable the inner stream is closed and then the
 * outer one, and close failures are added as suppressed. Only IOException is caught at the top,
 * where it becomes null or false. An unknown resource id makes openRawResource throw
 * Resources.NotFoundException, a runtime exception that reaches the caller.
 */
package app.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class RawResourceIo {

    /**
     * Lines are joined without separators because readLine strips line terminators, so a resource
     * with lines "a" and "b" yields "ab"; an empty resource yields "". Bytes are decoded with the
     * platform default charset.
     */
    @Nullable
    public static String readRawString(@RawRes int id, @NonNull Context context) {
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().openRawResource(id));
            try {
                BufferedReader reader = new BufferedReader(in);
                try {
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        String readString = reader.readLine();
                        if (readString != null) {
                            builder.append(readString);
                        } else {
                            String sb = builder.toString();
                            reader.close();
                            in.close();
                            return sb;
                        }
                    }
                } catch (Throwable error) {
                    try {
                        reader.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            } catch (Throwable outerError) {
                try {
                    in.close();
                } catch (Throwable outerCloseError) {
                    outerError.addSuppressed(outerCloseError);
                }
                throw outerError;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true once every byte is written. Any IOException returns false and is logged,
     * including a target whose parent directory does not exist. An existing target file is
     * truncated and overwritten.
     */
    public static boolean copyRawToFile(@NonNull Context context, @RawRes int id, @NonNull File toFile) {
        try {
            InputStream in = new BufferedInputStream(context.getResources().openRawResource(id));
            try {
                // If opening the target file fails, the outer catch still closes the resource
                // stream before the IOException reaches the top handler.
                OutputStream out = new BufferedOutputStream(new FileOutputStream(toFile));
                try {
                    byte[] buffer = new byte[2048];
                    int length;
                    // Only length bytes of each read are written, so the last partial chunk is not
                    // padded. A 5000-byte resource is written as 2048, 2048 and 904 bytes.
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                    // Flushing pushes the buffered tail to the file before true is returned.
                    out.flush();
                    out.close();
                    in.close();
                    return true;
                } catch (Throwable error) {
                    try {
                        out.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            } catch (Throwable outerError) {
                try {
                    in.close();
                } catch (Throwable outerCloseError) {
                    outerError.addSuppressed(outerCloseError);
                }
                throw outerError;
            }
        } catch (IOException e) {
            Log.e("JsonParseUtils", "transformRawToFile ===> " + e.getMessage());
            return false;
        }
    }

    /**
     * Behaves like readRawString: lines are joined without separators, IOException gives null, and
     * an unknown id still throws.
     */
    @Nullable
    public static String readRawStringSafe(@RawRes int id, @NonNull Context context) {
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().openRawResource(id));
            try {
                BufferedReader reader = new BufferedReader(in);
                try {
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        String readString = reader.readLine();
                        if (readString != null) {
                            builder.append(readString);
                        } else {
                            String sb = builder.toString();
                            reader.close();
                            in.close();
                            return sb;
                        }
                    }
                } catch (Throwable error) {
                    try {
                        reader.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            } catch (Throwable outerError) {
                try {
                    in.close();
                } catch (Throwable outerCloseError) {
                    outerError.addSuppressed(outerCloseError);
                }
                throw outerError;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
