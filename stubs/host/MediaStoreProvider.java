/*
 * Stand-in for the device's MediaStore (the system MediaProvider behind the "media" authority),
 * which Android devices provide and Robolectric does not. A run or test registers it as a device
 * would have it:
 *     Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
 * Each query walks the files really on external storage (Environment.getExternalStorageDirectory()),
 * loads them into an in-memory SQLite table with the MediaStore columns computed from each file,
 * and runs the caller's projection, selection, selection args and sort order on it, so files made
 * or removed since the last query show at once.
 * Tables: external images, video, audio (media) and the generic files table, plus single items
 * (".../<_id>"). Tags that only a media scanner reads come from MediaMetadataRetriever when it
 * knows them, else null; album falls back to the folder name and artist to "<unknown>", as the
 * device's scanner does.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    /**
     * Only these columns exist, so a projection, selection or sort order that names any other
     * MediaStore column, such as volume_name, makes the SQLite query throw, where the device's
     * provider would answer.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
            + " title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER,"
            + " date_modified INTEGER, bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT,"
            + " is_music INTEGER, album TEXT, album_id INTEGER, artist TEXT, artist_id INTEGER,"
            + " composer TEXT, duration INTEGER, width INTEGER, height INTEGER, resolution TEXT";
    private static final String[] INSERT_ORDER = {"_id", "_data", "_display_name", "title",
            "mime_type", "media_type", "_size", "date_added", "date_modified", "bucket_id",
            "bucket_display_name", "relative_path", "is_music", "album", "album_id", "artist",
            "artist_id", "composer", "duration", "width", "height", "resolution"};
    private static final String INSERT = "INSERT INTO files (" + String.join(",", INSERT_ORDER)
            + ") VALUES (" + String.join(",", Collections.nCopies(INSERT_ORDER.length, "?")) + ")";

    /** _id of each path seen, kept for the provider's life so ids stay the same between queries. */
    private final Map<String, Long> ids = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Target target = target(uri);
        SQLiteDatabase db = scan();
        try (Cursor c = db.query(target.table, projection, where(target, selection), selectionArgs,
                null, null, sortOrder)) {
            MatrixCursor result = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row[i] = c.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: row[i] = c.getDouble(i); break;
                        case Cursor.FIELD_TYPE_STRING: row[i] = c.getString(i); break;
                        case Cursor.FIELD_TYPE_BLOB: row[i] = c.getBlob(i); break;
                        default: row[i] = null;
                    }
                }
                result.addRow(row);
            }
            return result;
        } finally {
            db.close();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only query works here: delete, insert, update and getType all throw, where the device's
        // MediaStore carries them out and getType returns the item's MIME type.
        throw new UnsupportedOperationException("delete is not supported by the MediaStore stand-in: " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert is not supported by the MediaStore stand-in: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update is not supported by the MediaStore stand-in: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("getType is not supported by the MediaStore stand-in: " + uri);
    }

    /** Table and item id named by content://media/<volume>/(file|images/media|video/media|audio/media)[/<id>]. */
    private static final class Target {
        String table;
        String id;
    }

    private static Target target(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.size() < 2) throw new UnsupportedOperationException("Unknown or unsupported URL: " + uri);
        String volume = s.get(0);
        // Only the external volumes are served, so the internal volume, which a device has, gets
        // the same not-found error as an unknown volume name.
        if (!volume.equals(MediaStore.VOLUME_EXTERNAL) && !volume.equals(MediaStore.VOLUME_EXTERNAL_PRIMARY)) {
            throw new IllegalArgumentException("Volume " + volume + " not found");
        }
        Target t = new Target();
        int idAt;
        if (s.get(1).equals("file")) {
            t.table = "files";
            idAt = 2;
        } else if (s.size() >= 3 && s.get(2).equals("media")
                && Arrays.asList("images", "video", "audio").contains(s.get(1))) {
            int mediaType = s.get(1).equals("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : s.get(1).equals("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            t.table = "(SELECT * FROM files WHERE media_type = " + mediaType + ")";
            idAt = 3;
        } else {
            // The album, artist, genre, playlist, download and thumbnail tables that MediaStore
            // serves all end up here as unsupported.
            throw new UnsupportedOperationException("Unknown or unsupported URL: " + uri);
        }
        if (s.size() > idAt + 1) throw new UnsupportedOperationException("Unknown or unsupported URL: " + uri);
        if (s.size() == idAt + 1) t.id = String.valueOf(Long.parseLong(s.get(idAt)));
        return t;
    }

    private static String where(Target target, String selection) {
        if (target.id == null) return selection;
        String byId = "_id = " + target.id;
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    /** A fresh table of every file now on external storage. */
    private SQLiteDatabase scan() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + COLUMNS + ")");
        File root = Environment.getExternalStorageDirectory();
        db.beginTransaction();
        try {
            walk(db, root, root, false);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return db;
    }

    private void walk(SQLiteDatabase db, File root, File dir, boolean noMedia) {
        File[] children = dir.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        noMedia = noMedia || new File(dir, ".nomedia").exists();
        for (File f : children) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                String rel = root.toURI().relativize(f.toURI()).getPath();
                if (!rel.equals("Android/data/") && !rel.equals("Android/obb/")) walk(db, root, f, noMedia);
            } else {
                db.execSQL(INSERT, row(root, f, noMedia));
            }
        }
    }

    private Object[] row(File root, File f, boolean noMedia) {
        String path = f.getPath();
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        int mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        if (mime != null && !noMedia) {
            if (mime.startsWith("image/")) mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            else if (mime.startsWith("video/")) mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            else if (mime.startsWith("audio/")) mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        }
        File parent = f.getParentFile();
        long modified = f.lastModified() / 1000;
        // date_added here is the file's creation time, or its modified time when that cannot be
        // read, not the time the device's scanner added the row.
        long added = modified;
        try {
            added = Files.readAttributes(f.toPath(), BasicFileAttributes.class).creationTime().toMillis() / 1000;
        } catch (IOException ignored) {
        }
        String relative = root.toURI().relativize(parent.toURI()).getPath();

        String title = dot < 0 ? name : name.substring(0, dot);
        String album = null, artist = null, composer = null, resolution = null;
        Long albumId = null, artistId = null, duration = null, width = null, height = null;
        Integer isMusic = null;
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            Map<Integer, String> tags = tags(path);
            if (tags.get(MediaMetadataRetriever.METADATA_KEY_TITLE) != null) {
                title = tags.get(MediaMetadataRetriever.METADATA_KEY_TITLE);
            }
            duration = number(tags.get(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
                album = tags.get(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                if (album == null) album = parent.getName();
                artist = tags.get(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                if (artist == null) artist = MediaStore.UNKNOWN_STRING;
                composer = tags.get(MediaMetadataRetriever.METADATA_KEY_COMPOSER);
                albumId = hashId(album + "\n" + parent.getPath().toLowerCase(Locale.ROOT));
                artistId = hashId(artist);
                // Every audio file counts as music here, whereas the device's scanner leaves
                // is_music off for files in ringtone, alarm and notification folders.
                isMusic = 1;
            } else {
                width = number(tags.get(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = number(tags.get(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                if (width != null && height != null) resolution = width + "\u00d7" + height;
            }
        }
        return new Object[]{id(path), path, name, title, mime, mediaType, f.length(), added, modified,
                (long) parent.getPath().toLowerCase(Locale.ROOT).hashCode(), parent.getName(), relative,
                isMusic, album, albumId, artist, artistId, composer, duration, width, height, resolution};
    }

    private synchronized long id(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = nextId++;
            ids.put(path, id);
        }
        return id;
    }

    private static long hashId(String key) {
        long h = key.hashCode() & 0xffffffffL;
        return h == 0 ? 1 : h;
    }

    private static Long number(String s) {
        try {
            return s == null ? null : Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<Integer, String> tags(String path) {
        Map<Integer, String> tags = new HashMap<>();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            for (int key : new int[]{MediaMetadataRetriever.METADATA_KEY_TITLE,
                    MediaMetadataRetriever.METADATA_KEY_ALBUM, MediaMetadataRetriever.METADATA_KEY_ARTIST,
                    MediaMetadataRetriever.METADATA_KEY_COMPOSER, MediaMetadataRetriever.METADATA_KEY_DURATION,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT}) {
                String value = mmr.extractMetadata(key);
                if (value != null && !value.isEmpty()) tags.put(key, value);
            }
        } catch (RuntimeException unreadable) {
            // A file the retriever cannot read keeps no tags, as the device's scanner does.
        } finally {
            try {
                mmr.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        return tags;
    }
}
