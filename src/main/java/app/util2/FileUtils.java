/*
 * Copies, compares and deletes files, and tells the FileOperationListener objects in the shared
 * static listeners list when each copy or delete starts and ends. copyFile validates the paths,
 * free space and that the target is absent, then moves the data through FileChannel in small
 * steps. It then verifies the result with compareFiles and, depending on size, regionEquals
 * samples or a full byte-by-byte read, deleting the target and throwing if the check fails.
 * deleteFile and deleteRecursively wrap File.delete with notifyDeleteStart and notifyDeleteEnd.
 * Every method is static, so the listeners list is shared by all callers.
 */
package app.util2;

import app.core.CrashReporter;
import app.core.Logger2;
import app.helper.DataHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class FileUtils {
    public static final Logger2 logger = Logger2.forClass(FileUtils.class);
    /**
     * Listeners are stored raw, and each element is cast to FileOperationListener when iterated,
     * so any other element type makes those loops throw ClassCastException.
     */
    public static final ArrayList listeners;

    static {
        Arrays.sort(new int[]{34, 60, 62, 124, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
                21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 58, 42, 63, 92, 47});
        listeners = new ArrayList<>();
        new HashSet<>(Arrays.asList(new String[]{"jpg", "jpeg", "png", "bmp", "gif", "raw", "webp"}));
        new HashSet<>(Arrays.asList(new String[]{"rm", "rmvb", "wmv", "mkv", "flv", "avi", "3g2", "3gp", "3gpp", "asx",
                "m4v", "mov", "mp4", "srt", "swf", "vob", "asf", "mpg", "m3u8"}));
        new HashSet<>(Arrays.asList(new String[]{"ogg", "mp3", "wav", "wma", "gsm", "au", "amr"}));
    }

    /**
     * Reports whether the 10 bytes starting at offset are identical in both files. Both files must
     * hold offset + 10 bytes: a 10-byte file passes at offset 0, but offset 1 gives 11 > 10, which
     * logs and returns false. A second file that is too short is also sent to CrashReporter.
     */
    public static boolean regionEquals(File file, File file2, long offset) throws IOException {
        Logger2 logger2 = FileUtils.logger;
        if (0x0A + offset > file.length()) {
            logger2.error("offset + length is large than the length of file1:" + file.getAbsolutePath() + ", offset: " + offset + ", length: 10, file1 length: " + file.length(), null);
            return false;
        }
        if (0x0A + offset > file2.length()) {
            String message = "offset + length is large than the length of file2:" + file2.getAbsolutePath() + ", offset: "
                    + offset + ", length: 10, file2 length: " + file2.length();
            logger2.error(message, null);
            CrashReporter.getInstance().reportException(new IllegalArgumentException(message));
            return false;
        }
        RandomAccessFile firstFile = null;
        RandomAccessFile secondFile = null;
        boolean equal;
        try {
            firstFile = new RandomAccessFile(file, "r");
            secondFile = new RandomAccessFile(file2, "r");
            byte[] bytes1 = new byte[0x0A];
            byte[] bytes2 = new byte[0x0A];
            // Offset 0 needs no seek because a newly opened RandomAccessFile already starts at
            // position 0.
            if (offset > 0) {
                firstFile.seek(offset);
                secondFile.seek(offset);
            }
            firstFile.read(bytes1);
            secondFile.read(bytes2);
            equal = true;
            for (int i = 0; i < 0x0A; i++) {
                if (bytes1[i] != bytes2[i]) {
                    equal = false;
                    break;
                }
            }
        } catch (Throwable throwable) {
            if (firstFile != null) {
                firstFile.close();
            }
            if (secondFile != null) {
                secondFile.close();
            }
            throw throwable;
        }
        firstFile.close();
        secondFile.close();
        return equal;
    }

    /**
     * Copies sourceFile to a new targetFile and verifies the copy, throwing IOException when any
     * check or step fails; an existing target is never overwritten.
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        if (sourceFile == null) {
            throw new NullPointerException("Source file must not be null");
        }
        if (targetFile == null) {
            throw new NullPointerException("Destination file must not be null");
        }
        String copyMessage = "==> Copy : " + sourceFile.toString() + " -> " + targetFile.toString();
        FileUtils.logger.info("event: " + copyMessage);
        if (!sourceFile.exists()) {
            throw new FileNotFoundException(sourceFile.getAbsolutePath() + " doesn't exist");
        }
        if (sourceFile.isDirectory()) {
            throw new IOException("Source '" + sourceFile + "' exists but is a directory");
        }
        if (sourceFile.getCanonicalPath().equals(targetFile.getCanonicalPath())) {
            throw new IOException("Source '" + sourceFile + "' and destination '" + targetFile + "' are the same");
        }
        // Missing parent directories are created before the free-space check, which reads usable
        // space from that parent.
        if (targetFile.getParentFile() != null && targetFile.getParentFile().exists() == false && targetFile.getParentFile().mkdirs() == false) {
            throw new IOException("Destination '" + targetFile + "' directory cannot be created");
        }
        String parent = targetFile.getParent();
        long usableBytesLeftSpace;
        if (!new File(parent).exists()) {
            usableBytesLeftSpace = 0L;
        } else {
            File parentDir = new File(parent);
            usableBytesLeftSpace = parentDir.getUsableSpace();
            parentDir.getTotalSpace();
        }
        long srcFileLength = sourceFile.length();
        // Needs at least as many usable bytes as the source length, so a zero-length source passes
        // even when usable space is 0.
        if (usableBytesLeftSpace < srcFileLength) {
            StringBuilder sb = new StringBuilder();
            sb.append("No enough space for ");
            sb.append(targetFile.getParent());
            sb.append(", its available size is: ");
            String sizeText;
            // Formats the free space in 1024-based units. 500 gives "500 B". 1536 gives exponent
            // (int)(log 1536 / log 1024) = 1, unit 'K', and 1536 / 1024, so "1.5 KB". 0 gives just
            // "0".
            if (usableBytesLeftSpace != 0L) {
                if (usableBytesLeftSpace < 1024) {
                    sizeText = usableBytesLeftSpace + " B";
                } else {
                    double size = usableBytesLeftSpace;
                    double unitBase = 1024;
                    int exponent = (int) (Math.log(size) / Math.log(unitBase));
                    String unit = "" + "KMGTPE".charAt(exponent - 1);
                    sizeText = String.format(LocaleHelper.getLocale(), "%.1f %sB", Double.valueOf(size / Math.pow(unitBase, exponent)), unit);
                }
            } else {
                sizeText = "0";
            }
            sb.append(sizeText);
            throw new IOException(sb.toString());
        }
        // An existing target is refused rather than overwritten, and a directory at that path gets
        // its own message.
        if (targetFile.exists()) {
            if (targetFile.isDirectory()) {
                throw new IOException("Destination '" + targetFile + "' exists and is a directory.");
            }
            throw new IOException("Destination '" + targetFile + "' exists.");
        }
        File parentFile = targetFile.getParentFile();
        if (parentFile == null || !((parentFile.exists() && parentFile.isDirectory())
                || parentFile.isDirectory() || parentFile.mkdirs())) {
            throw new IOException("Failed to ensure the parent directory of the file:" + targetFile);
        }
        // onCopyStart fires only after every precondition has passed, so a rejected copy sends no
        // start event.
        ArrayList arrayList = FileUtils.listeners;
        for (Object listener : arrayList) {
            ((FileOperationListener) listener).onCopyStart();
        }
        FileUtils.logger.debug("Copy, " + sourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
        if (targetFile.exists()) {
            throw new IOException("Destination '" + targetFile + "' exists.");
        }
        // This 256 KiB buffer is used only once the position is beyond Integer.MAX_VALUE.
        ByteBuffer byteBuffer = ByteBuffer.allocate(0x40000);
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        boolean hasByteCountZeroIssue = false;
        try {
            fileInputStream = new FileInputStream(sourceFile);
            fileOutputStream = new FileOutputStream(targetFile);
            inputChannel = fileInputStream.getChannel();
            outputChannel = fileOutputStream.getChannel();
            long size = inputChannel.size();
            long position = 0L;
            boolean forced = false;
            // The transferFrom path moves at most 4096 bytes per step, so a 10000-byte source goes
            // in steps of 4096, 4096 and 1808.
            while (position < size) {
                long count = size - position;
                if (count > 4096L) {
                    count = 4096L;
                }
                try {
                    long transferred;
                    // Up to Integer.MAX_VALUE, transferFrom copies directly between the channels
                    // at the same position in both files.
                    if (position <= 2147483647L) {
                        transferred = outputChannel.transferFrom(inputChannel, position, count);
                    } else {
                        // Past Integer.MAX_VALUE the copy goes through the byte buffer
                        if (!forced) {
                            outputChannel.force(true);
                            forced = true;
                        }
                        inputChannel.read(byteBuffer, position);
                        ((Buffer) byteBuffer).flip();
                        transferred = outputChannel.write(byteBuffer, position);
                        outputChannel.force(true);
                        // compact keeps any bytes the write did not consume at the front of the
                        // buffer for the next step.
                        byteBuffer.compact();
                    }
                    // A zero-byte step is logged once and ends the copy loop; the flag is logged
                    // again after the copy.
                    if (transferred <= 0L) {
                        if (!hasByteCountZeroIssue) {
                            FileUtils.logger.error("hasByteCountZeroIssue", null);
                        }
                        hasByteCountZeroIssue = true;
                        break;
                    }
                    position += transferred;
                } catch (ClosedByInterruptException ex) {
                    // An interrupt closes the channels, so the partial target is deleted and the
                    // loop ends without rethrowing.
                    FileUtils.logger.debug("Cancel copy by interrupt");
                    if (targetFile.exists()) {
                        deleteFile(targetFile);
                    }
                    break;
                } catch (IllegalArgumentException ex) {
                    // Illegal transfer arguments become an IOException after the partial target is
                    // removed.
                    if (targetFile.exists()) {
                        deleteFile(targetFile);
                    }
                    throw new IOException(ex);
                }
            }
            // Flushes and syncs the descriptor so the data is on storage before it is read back
            // for verification.
            fileOutputStream.flush();
            fileOutputStream.getFD().sync();
        } catch (Exception ex) {
            // Any other failure also removes the partial target before the exception propagates;
            // the finally block then closes both channels and both streams.
            if (targetFile.exists()) {
                deleteFile(targetFile);
            }
            throw ex;
        } finally {
            DataHelper.closeQuietly(outputChannel);
            DataHelper.closeQuietly(fileOutputStream);
            DataHelper.closeQuietly(inputChannel);
            DataHelper.closeQuietly(fileInputStream);
        }
        if (hasByteCountZeroIssue) {
            FileUtils.logger.error("hasByteCountZeroIssue", null);
        }
        FileUtils.logger.debug("contentEqualsRoughly, file 1: " + sourceFile + ", file2:" + targetFile);
        // compareFiles gives 0 for different lengths (not equal) and 1 for the same canonical file
        // (equal). It gives -1 for distinct files of equal length, which is the case that needs
        // the content checks below.
        int compareResult = compareFiles(sourceFile, targetFile);
        boolean contentEquals;
        if (compareResult >= 0) {
            contentEquals = compareResult != 0;
        } else if (sourceFile.length() != targetFile.length()) {
            FileUtils.logger.debug("length not equal, file1:" + sourceFile.length() + ", file2:" + targetFile.length());
            contentEquals = false;
        } else if (sourceFile.length() >= 50L) {
            // Large files are compared by three 10-byte samples: start, end and middle
            if (!regionEquals(sourceFile, targetFile, 0L) || !regionEquals(sourceFile, targetFile, sourceFile.length() - 10L)) {
                contentEquals = false;
            } else {
                // For files of 50 bytes or more, only these 30 sampled bytes are checked. For a
                // 100-byte file the samples start at 0, 90 and 100 / 2 - 5 = 45.
                contentEquals = regionEquals(sourceFile, targetFile, sourceFile.length() / 2L - 5L);
            }
        } else {
            // Files under 50 bytes are compared in full, after compareFiles is asked again.
            int secondResult = compareFiles(sourceFile, targetFile);
            if (secondResult < 0) {
                FileInputStream firstStream = null;
                FileInputStream secondStream = null;
                try {
                    firstStream = new FileInputStream(sourceFile);
                    secondStream = new FileInputStream(targetFile);
                    InputStream firstInput = new BufferedInputStream(firstStream);
                    InputStream secondInput = new BufferedInputStream(secondStream);
                    int read = firstInput.read();
                    // Advances both streams together until a byte differs or the first file ends.
                    // The files match only if both end together, so a mismatch at the third byte
                    // leaves read at that value and yields false.
                    while (read != -1 && read == secondInput.read()) {
                        read = firstInput.read();
                    }
                    contentEquals = read == -1 && secondInput.read() == -1;
                } finally {
                    DataHelper.closeQuietly(firstStream);
                    DataHelper.closeQuietly(secondStream);
                }
            } else {
                contentEquals = secondResult != 0;
            }
        }
        // A failed check deletes the copy, so an unverified target is not left behind.
        if (!contentEquals) {
            deleteFile(targetFile);
            throw new IOException("targetFile is not content equal with srcFile");
        }
        // onCopyEnd fires only after the copy has passed verification.
        for (Object listener : arrayList) {
            ((FileOperationListener) listener).onCopyEnd();
        }
    }

    /**
     * Listeners always get onDeleteStart, but onDeleteEnd only when File.delete returns true.
     */
    public static void deleteFile(File file) {
        notifyDeleteStart(file);
        if (file.delete()) {
            notifyDeleteEnd(file);
        }
    }

    /**
     * Deletes a file, or a directory and everything under it depth first. It returns true when the
     * path is already absent or was removed. The first entry that cannot be deleted stops the walk
     * and returns false, leaving the remaining entries in place.
     */
    public static boolean deleteRecursively(File file) {
        Logger2 logger2 = FileUtils.logger;
        logger2.debug("==> deleteRecursively: " + file);
        if (file.exists() == false) {
            return true;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            File childFile;
            // listFiles returns null on an I/O error. The children are then skipped, and the
            // directory delete below fails if the directory still holds entries.
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    childFile = files[i];
                    if (childFile.isFile()) {
                        notifyDeleteStart(childFile);
                        if (childFile.delete() == false) {
                            StringBuilder stringBuilder = new StringBuilder("Fail to delete file, path: ");
                            stringBuilder.append(childFile.getAbsolutePath());
                            logger2.error(stringBuilder.toString(), null);
                            return false;
                        }
                        notifyDeleteEnd(childFile);
                    } else if (!deleteRecursively(childFile)) {
                        return false;
                    }
                }
            }
        }
        // The path itself is removed last, once its children are gone, since File.delete cannot
        // remove a non-empty directory.
        notifyDeleteStart(file);
        boolean delete = file.delete();
        if (delete) {
            notifyDeleteEnd(file);
        } else {
            StringBuilder stringBuilder = new StringBuilder("Fail to delete file, path: ");
            stringBuilder.append(file.getAbsolutePath());
            logger2.error(stringBuilder.toString(), null);
        }
        return delete;
    }

    /**
     * Throws on a null argument, a missing path or a directory. For example, two distinct 20-byte
     * files give -1, one path reached by two spellings gives 1, and files of 20 and 21 bytes give
     * 0.
     */
    public static int compareFiles(File fileFirst, File fileSecond) throws IOException {
        if (fileFirst == null) {
            throw new NullPointerException("File1 must not be null");
        }
        if (fileSecond == null) {
            throw new NullPointerException("File2 must not be null");
        }
        if (!fileFirst.exists()) {
            throw new FileNotFoundException(fileFirst + " is not found");
        }
        if (!fileSecond.exists()) {
            throw new FileNotFoundException(fileSecond + " is not found");
        }
        if (!fileFirst.isDirectory() && !fileSecond.isDirectory()) {
            if (fileFirst.length() != fileSecond.length()) {
                FileUtils.logger.debug("length not equal, file1:" + fileFirst.length() + ", file2:" + fileSecond.length());
                return 0;
            }
            // Equal length alone does not show identity, so the canonical paths decide between 1
            // and -1.
            return fileFirst.getCanonicalFile().equals(fileSecond.getCanonicalFile()) ? 1 : -1;
        }
        throw new IOException("Can't compare directories, only files");
    }

    /**
     * Calls onDeleteStart on each listener in list order, on the calling thread.
     */
    public static void notifyDeleteStart(File file) {
        ArrayList list = FileUtils.listeners;
        for (Object listener : list) {
            ((FileOperationListener) listener).onDeleteStart();
        }
    }

    public static void notifyDeleteEnd(File file) {
        ArrayList list = FileUtils.listeners;
        for (Object listener : list) {
            ((FileOperationListener) listener).onDeleteEnd();
        }
    }

    /**
     * The callbacks take no arguments. onCopyStart comes before the data transfer and onCopyEnd
     * after a verified copy. onDeleteStart comes before each delete attempt and onDeleteEnd after
     * a successful one.
     */
    public interface FileOperationListener {
        void onCopyEnd();

        void onCopyStart();

        void onDeleteEnd();

        void onDeleteStart();
    }
}
