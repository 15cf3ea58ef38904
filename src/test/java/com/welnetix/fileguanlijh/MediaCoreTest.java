/*
 * Checks the media helpers against real files. make writes zero-filled files of a given byte size
 * under external storage. With host.MediaStoreProvider registered for the "media" authority,
 * MediaStoreQuery's per-type sizes, recent total, extension and APK lists and album grouping must
 * match those files. ApkChecker is checked as a pure classifier of paths. ZipUtils is
 * round-tripped through the cache directory while its progress values are collected. Every test
 * ends with TestApp.reset.
 */
package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.AlbumNameResolver;
import app.media.ApkChecker;
import app.media.MediaStoreQuery;
import app.media.ZipUtils;

/** MediaStore queries and sizes on files made on external storage, the type table, zip and unzip. */
@RunWith(RobolectricTestRunner.class)
public class MediaCoreTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    /**
     * The path is relative to external storage and the parents are created first; since the bytes
     * are all zero, the file's length in bytes equals size.
     */
    private static File make(String path, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    @Test
    public void mediaStoreSizesAndListsCountTheFilesOnStorage() throws Exception {
        // Registered before any file is made, so each query made below goes through this provider.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        make("Pictures/a.jpg", 100);
        make("Movies/b.mp4", 200);
        make("Music/c.mp3", 300);
        make("Documents/d.pdf", 400);
        make("Download/e.zip", 500);
        make("Download/f.apk", 600);

        // Each category matches exactly one file, so each size equals that file's byte count.
        assertEquals(100, MediaStoreQuery.getImageSize(app));
        assertEquals(200, MediaStoreQuery.getVideoSize(app));
        assertEquals(300, MediaStoreQuery.getAudioSize(app));
        assertEquals(400, MediaStoreQuery.getDocumentSize(app));
        assertEquals(500, MediaStoreQuery.getZipSize(app));
        assertEquals(600, MediaStoreQuery.getApkSize(app));
        // 100+200+300+400+500+600 = 2100, so the recent total taken with argument 1 includes all
        // six files just written.
        assertEquals(2100, MediaStoreQuery.getRecentSize(app, 1));
        assertEquals("d.pdf", MediaStoreQuery.getFilesByExtension(app, "pdf", "_data").get(0).getDisplayName());
        assertEquals("f.apk", MediaStoreQuery.getApkFiles(app, "_data").get(0).getDisplayName());

        // There is one audio file, so there is one album with one song, and the album's path is
        // that song's path.
        List<AlbumNameResolver.AlbumEntry> albums = MediaStoreQuery.getAlbums(app);
        assertEquals(1, albums.size());
        assertEquals(1, albums.get(0).getCount());
        assertTrue(albums.get(0).getSongs().get(0).getPath().endsWith("Music/c.mp3"));
        assertEquals(albums.get(0).getPath(), albums.get(0).getSongs().get(0).getPath());
    }

    @Test
    public void typeTableClassifiesByExtension() {
        // The upper-case "MP4" still maps to "video", and "ZIP" below comes back as lower-case
        // "zip", so matching ignores case.
        assertEquals("video", ApkChecker.getCategory("/x/clip.MP4"));
        assertTrue(ApkChecker.isImage("a.jpeg"));
        assertTrue(ApkChecker.isApk("/d/app.apk"));
        assertTrue(ApkChecker.isDocumentFile("report.docx"));
        assertFalse(ApkChecker.isDocumentFile("song.mp3"));
        assertEquals("zip", ApkChecker.getExtension("/d/a.ZIP"));
        // The only dot is in a directory name, so the extension comes from the last path segment
        // alone and is empty here.
        assertEquals("", ApkChecker.getExtension("/d/dir.v2/readme"));
        // A file with no extension is not marked for scanning.
        assertFalse(ApkChecker.isFileNeedScan("/d/readme"));
    }

    @Test
    public void zipsAFolderAndUnzipsItWithProgress() throws Exception {
        File dir = new File(app.getCacheDir(), "box");
        byte[] one = new byte[20 * 1024];
        // One non-zero byte makes one.bin differ from two.bin, so the final byte comparison shows
        // the right entry reached the right file.
        one[7] = 7;
        dir.mkdirs();
        Files.write(new File(dir, "one.bin").toPath(), one);
        Files.write(new File(dir, "two.bin").toPath(), new byte[20 * 1024]);
        File zip = new File(app.getCacheDir(), "box.zip");

        List<Integer> zipped = new ArrayList<>();
        // Progress values arrive as integers; the last must be 100, and more than two values means
        // progress came in steps for the two 20 KB files.
        assertTrue(ZipUtils.zipFiles(Collections.singletonList(dir), zip, zipped::add));
        assertEquals(Integer.valueOf(100), zipped.get(zipped.size() - 1));
        assertTrue(zipped.size() > 2);

        List<Integer> unzipped = new ArrayList<>();
        File out = new File(app.getCacheDir(), "out");
        // The two extracted files are returned, and entries keep the zipped folder's name, so
        // one.bin lands under out/box.
        assertEquals(2, ZipUtils.unzip(zip, out, unzipped::add).size());
        assertEquals(Integer.valueOf(100), unzipped.get(unzipped.size() - 1));
        assertArrayEquals(one, Files.readAllBytes(new File(out, "box/one.bin").toPath()));
    }
}
