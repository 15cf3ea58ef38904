/*
 * Extracts zip archives into a directory and compresses files and folders into a zip, reporting
 * progress as whole percents through an ActionCallback. Extraction sums entry sizes first, then
 * streams each entry through extractEntry, whose per-chunk byte counts feed a shared one-element
 * counter that the report methods turn into a percent. Compression sums input sizes, then walks
 * each input recursively in addToZip, sending chunk counts through ZipProgressForwarder. Both
 * directions poll the shared cancelled flag; the callback gets 100 after a full run and -1 after
 * an exception or a cancel seen at the top of the entry or file loop.
 */
package app.media;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.callback.ActionCallback;

public class ZipUtils {
    /**
     * Volatile so a value set on another thread is seen by the copy loops; unzip and zipFiles
     * clear it when they start.
     */
    public static volatile boolean cancelled;

    /**
     * Returns true only when the path ends up as a directory: an existing plain file gives false,
     * and a missing path is created together with its parents.
     */
    public static boolean ensureDirectory(File fileEntry) {
        if (fileEntry == null) return false;
        if (fileEntry.exists()) return fileEntry.isDirectory();
        return fileEntry.mkdirs();
    }

    /**
     * Creates missing parent directories before the file; an existing directory at this path gives
     * false, and an IOException is printed and turned into false.
     */
    public static boolean ensureFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        if (!ensureDirectory(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isBlank(String fileDirPath) {
        if (fileDirPath == null) return true;
        for (int i = 0, len = fileDirPath.length(); i < len; ++i) {
            if (!Character.isWhitespace(fileDirPath.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Adds the chunk to the running total and reports the new percent, e.g. 2,500 of 10,000 bytes
     * gives 25. Only changed values below 100 are sent, so 100 comes solely from the caller's
     * final consume(100); a zero total makes the float division infinite or NaN, which casts to
     * Integer.MAX_VALUE or 0.
     */
    public static void reportUnzipAllProgress(long[] workDone, long totalBytes,
                                              ActionCallback<Integer> onProgress,
                                              AtomicInteger lastPercent, Integer count) {
        workDone[0] += count;
        int percent = (int) (workDone[0] * 100.0f / totalBytes);
        Log.i("XXX", "" + percent);
        if (onProgress != null) {
            if (lastPercent.get() != percent && percent < 100) {
                lastPercent.set(percent);
                onProgress.consume(percent);
            }
        }
    }

    /**
     * Same arithmetic for the filtered path; the total still counts every entry, including those
     * the filter skips, so the percent reported here can stay below the share actually extracted.
     */
    public static void reportUnzipFilteredProgress(long[] workDone, long totalBytes,
                                                   ActionCallback<Integer> onProgress,
                                                   AtomicInteger lastPercent, Integer count) {
        workDone[0] += count;
        int percent = (int) (workDone[0] * 100.0f / totalBytes);
        Log.i("XXX", "" + percent);
        if (onProgress != null) {
            if (lastPercent.get() != percent && percent < 100) {
                lastPercent.set(percent);
                onProgress.consume(percent);
            }
        }
    }

    /**
     * Same arithmetic without logging, reached through ZipProgressForwarder during compression.
     */
    public static void reportCompressProgress(long[] workDone, long totalBytes,
                                              ActionCallback<Integer> onProgress,
                                              AtomicInteger lastPercent, Integer count) {
        workDone[0] += count;
        int percent = (int) (workDone[0] * 100.0f / totalBytes);
        if (onProgress != null) {
            if (lastPercent.get() != percent && percent < 100) {
                lastPercent.set(percent);
                onProgress.consume(percent);
            }
        }
    }

    /**
     * Tek bir entry'yi [destDir] altına çıkarır; klasör ya da dosya
     * oluşturulamazsa veya işlem iptal edilirse false döner.
     */
    public static boolean extractEntry(File destDir, List<File> unzippedFiles, ZipFile zipfile,
                                       ZipEntry entry, String name,
                                       ActionCallback<Integer> progressCallback) throws IOException {
        File file = new File(destDir, name);
        // An entry whose canonical path lies outside destDir is skipped but reported as success,
        // so extraction goes on with the next entry.
        if (!isInsideDirectory(destDir, file)) {
            return true;
        }
        // The file is recorded before it is created, so a failed or cancelled entry still appears
        // in the returned list.
        unzippedFiles.add(file);
        if (entry.isDirectory()) {
            return ensureDirectory(file);
        }
        if (!ensureFile(file)) return false;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(zipfile.getInputStream(entry));
            out = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[10 * 1024];
            while (true) {
                int count = in.read(buffer);
                if (count == -1) break;
                out.write(buffer, 0, count);
                // The cancel check follows the write, so the chunk already read is written before
                // stopping, and no progress is reported for it.
                if (cancelled) {
                    in.close();
                    out.close();
                    return false;
                }
                if (progressCallback != null) {
                    // Counts bytes from the entry's uncompressed stream, matching the uncompressed
                    // sizes the caller summed.
                    progressCallback.consume(count);
                }
            }
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
        return true;
    }

    /**
     * Compares canonical paths so .. segments and symbolic links are resolved first; the trailing
     * separator stops a sibling such as /data/out2 from matching /data/out.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * Clears cancelled and extracts every entry with no name filter.
     */
    public static List<File> unzip(File zipFileData, File outPutPath, ActionCallback<Integer> callback) throws IOException {
        cancelled = false;
        return unzipFiltered(zipFileData, outPutPath, null, callback);
    }

    /**
     * Returns null for a null argument or a cancel seen between entries, otherwise the files
     * recorded so far, even after a failed or cancelled entry or an exception. Unlike unzip it
     * does not clear cancelled, so a flag left set stops it at the first entry.
     */
    public static List<File> unzipFiltered(File zipFileData, File outPutPath, String entryNameFilter, ActionCallback<Integer> callback) throws IOException {
        if (zipFileData == null || outPutPath == null) {
            return null;
        }
        List<File> unzippedFiles = new ArrayList<>();
        ZipFile zipfile = new ZipFile(zipFileData);
        Enumeration<? extends ZipEntry> e = zipfile.entries();
        // First pass sums uncompressed entry sizes so every percent uses the same denominator.
        long totalSize = 0;
        while (e.hasMoreElements()) {
            ZipEntry zipEntry = e.nextElement();
            totalSize += zipEntry.getSize();
        }

        // One-element array so the progress lambdas can add to a total shared across entries.
        final long[] unzippedSize = {0};

        e = zipfile.entries();
        ZipEntry zipEntry;
        // A blank filter takes this branch and extracts every entry.
        if (isBlank(entryNameFilter)) {
            try {
                while (e.hasMoreElements()) {
                    if (cancelled) {
                        zipfile.close();
                        if (callback != null) callback.consume(-1);
                        return null;
                    }
                    zipEntry = e.nextElement();
                    zipEntry.getSize();
                    // Backslashes become slashes first, so a name written with ..\ is caught by
                    // the same check.
                    String name = zipEntry.getName().replace("\\", "/");
                    if (name.contains("../")) {
                        continue;
                    }
                    // A fresh holder per entry means the first percent of an entry can repeat the
                    // last one reported for the previous entry.
                    AtomicInteger lastPercent = new AtomicInteger();
                    long totalSizeFinal = totalSize;
                    if (!extractEntry(
                            outPutPath, unzippedFiles, zipfile, zipEntry, name,
                            value -> reportUnzipAllProgress(unzippedSize, totalSizeFinal, callback, lastPercent, value))) {
                        // A false result, from cancellation or a failed create, ends extraction
                        // with the files recorded so far and no final callback.
                        return unzippedFiles;
                    }
                }
                if (callback != null) callback.consume(100);
            } catch (Exception exception) {
                if (callback != null) callback.consume(-1);
            } finally {
                zipfile.close();
            }
            return unzippedFiles;
        }

        try {
            while (e.hasMoreElements()) {
                if (cancelled) {
                    zipfile.close();
                    if (callback != null) callback.consume(-1);
                    return null;
                }
                zipEntry = e.nextElement();
                String name = zipEntry.getName().replace("\\", "/");
                if (name.contains("../")) {
                    continue;
                }
                // Plain substring match anywhere in the normalised name, e.g. the filter lyrics/
                // matches album/lyrics/a.txt.
                if (!name.contains(entryNameFilter)) {
                    continue;
                }
                AtomicInteger lastPercent = new AtomicInteger();
                long totalSizeFinal = totalSize;
                if (!extractEntry(
                        outPutPath, unzippedFiles, zipfile, zipEntry, name,
                        value -> reportUnzipFilteredProgress(unzippedSize, totalSizeFinal, callback, lastPercent, value))) {
                    return unzippedFiles;
                }
            }
            if (callback != null) callback.consume(100);
        } catch (Exception exception) {
            if (callback != null) callback.consume(-1);
        } finally {
            zipfile.close();
        }
        return unzippedFiles;
    }

    /**
     * Returns true only after every input is written; it returns false for null arguments, a
     * cancel, a failed addToZip or an exception, and once the stream is open the finally block
     * finishes and closes it on each path.
     */
    public static boolean zipFiles(Collection<File> filesToZip, File zipFile, ActionCallback<Integer> onProgress) throws IOException {
        if (filesToZip != null && zipFile != null) {
            cancelled = false;
            ZipOutputStream zip = null;
            try {
                zip = new ZipOutputStream(new FileOutputStream(zipFile));
                final long[] workDone = {0};
                long totalBytes = 0;
                for (File file: filesToZip) {
                    totalBytes += FileUtilsKt.sizeOf(file);
                }
                for (File file: filesToZip) {
                    if (cancelled) {
                        if (onProgress != null) onProgress.consume(-1);
                        return false;
                    }
                    AtomicInteger lastPercent = new AtomicInteger();
                    // Every forwarder shares workDone, so the percent covers all inputs together,
                    // while lastPercent is new for each input.
                    ActionCallback<Integer> callback = new ZipProgressForwarder(workDone, totalBytes, onProgress, lastPercent);
                    if (!addToZip(file, "", zip, null, callback)) {
                        // Only a failed addToZip deletes the archive; a cancel caught at the top
                        // of this loop leaves the partly written file in place.
                        zipFile.delete();
                        return false;
                    }
                }
                if (onProgress != null) onProgress.consume(100);
                return true;
            } catch (Exception e) {
                if (onProgress != null) onProgress.consume(-1);
            } finally {
                if (zip != null) {
                    zip.finish();
                    zip.close();
                }
            }
        }
        return false;
    }

    /**
     * Entry point used by ZipProgressForwarder; it passes its arguments unchanged to
     * reportCompressProgress.
     */
    public static void forwardCompressProgress(long[] workDone, long totalBytes,
                                               ActionCallback<Integer> onProgress,
                                               AtomicInteger lastPercent, Integer count) {
        reportCompressProgress(workDone, totalBytes, onProgress, lastPercent, count);
    }

    public static boolean addToZip(File file, String rootPath, final ZipOutputStream zip, String comment, ActionCallback<Integer> onProgress) throws IOException {
        // Entry names nest under rootPath with the platform separator, e.g. a folder music holding
        // a.mp3 gives music and then music/a.mp3; a blank rootPath adds no prefix.
        String entryName = rootPath + (isBlank(rootPath) ? "" : File.separator) + file.getName();
        if (file.isDirectory()) {
            // A null listing, such as from an unreadable folder, is handled like an empty one.
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child: files) {
                    if (!addToZip(child, entryName, zip, comment, onProgress)) return false;
                }
            } else {
                // An empty folder gets an entry ending in / so it is kept in the archive.
                ZipEntry entry = new ZipEntry(entryName + "/");
                entry.setComment(comment);
                zip.putNextEntry(entry);
                zip.closeEntry();
            }
        } else {
            InputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                ZipEntry entry = new ZipEntry(entryName);
                entry.setComment(comment);
                zip.putNextEntry(entry);
                final int BUFFER = 10 * 1024;
                byte[] buffer = new byte[BUFFER];
                int count;
                while ((count = in.read(buffer, 0, BUFFER)) != -1) {
                    // On cancel the entry holds only the chunks written so far, and false is
                    // passed up through every recursive call.
                    if (cancelled) {
                        zip.closeEntry();
                        in.close();
                        return false;
                    }
                    zip.write(buffer, 0, count);
                    if (onProgress != null) {
                        onProgress.consume(count);
                    }
                }
            } finally {
                if (zip != null) {
                    zip.closeEntry();
                }
                if (in != null) {
                    in.close();
                }
            }
        }
        return true;
    }
}
